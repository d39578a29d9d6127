#!/usr/bin/env bash
# Build step: unpacks the AARs that Maven copied to target/aars, puts their classes on the class
# path (target/classes, or target/test-classes for test AARs) and links the app's and the AARs'
# resources with Debian's aapt into target/resources.ap_ and the R classes.
# Usage: build/android-res.sh <framework-res.apk>
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
res=(-S src/main/res)
pkgs=com.dravetix.core
for scope in main test; do
    out=$T/classes
    [ "$scope" = test ] && out=$T/test-classes
    mkdir -p "$out"
    for aar in $(find "$T/aars/$scope" -name '*.aar' | sort); do
        d=$T/aar/$(basename "$aar" .aar)
        rm -rf "$d" && mkdir -p "$d" && unzip -qo "$aar" -d "$d"
        for jar in "$d"/classes.jar "$d"/libs/*.jar; do
            [ -f "$jar" ] && unzip -qo "$jar" -d "$out"
        done
        if [ "$scope" = main ] && [ -d "$d/res" ]; then
            # Debian's aapt wants <item type="id"> where newer AARs write <id>.
            { grep -rl '<id name=' "$d/res" || true; } | xargs -r sed -i 's/<id name=/<item type="id" name=/g'
            res+=(-S "$d/res")
            pkgs+=:$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2)
        fi
    done
done
mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$1" "${res[@]}" \
    -A src/main/assets --custom-package com.dravetix.phonelocation --extra-packages "$pkgs" \
    -J $T/generated-sources/r -F $T/resources.ap_
# The app keeps its generated Manifest class as source.
find $T/generated-sources/r -name Manifest.java -delete

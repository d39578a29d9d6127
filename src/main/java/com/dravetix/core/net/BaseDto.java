/*
 * Request-body base that fills app channel, market, package, name and version, plus the device
 * model, brand and manufacturer, each read when an instance is constructed.
 */
package com.dravetix.core.net;

import android.os.Build;

import com.dravetix.core.utils.PublicUtils;

public class BaseDto {

    public String agencyChannel = PublicUtils.metadata("AGENCY_CHANNEL");
    public String appMarket = PublicUtils.metadata("APP_MARKET");
    public String appPackage = PublicUtils.getAppPackage();
    public String appName = PublicUtils.getAppName();
    public String appVersion = PublicUtils.getAppInfo().versionName;
    public int appVersionCode = PublicUtils.getVersionCode();
    public String deviceName = Build.MODEL;
    public String deviceBrand = Build.BRAND;
    public String deviceManufacturer = Build.MANUFACTURER;
    /**
     * Fixed platform and application tags, the same on every instance.
     */
    public String devicePlatform = "ANDROID";
    public String application = "DINGWEI";

}

/*
 * Stand-in for the Baidu map SDK (not served here; the map is a renderer): keeps the map's state and
 * puts markers and the info window on the MapView as plain views.
 */
package com.baidu.mapapi.map;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class BaiduMap {
    private final MapView view;
    private MapStatus mapStatus = new MapStatus.Builder().build();
    private View infoWindow;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public MapStatus getMapStatus() {
        return mapStatus;
    }

    public void animateMapStatus(MapStatusUpdate update) {
        mapStatus = update.status;
    }

    public void addOverlay(OverlayOptions options) {
        if (options instanceof MarkerOptions) {
            ImageView marker = new ImageView(view.getContext());
            marker.setImageResource(((MarkerOptions) options).icon.resourceId);
            view.addView(marker, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        }
    }

    public void showInfoWindow(InfoWindow window) {
        view.removeView(infoWindow);
        infoWindow = window.view;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER);
        params.topMargin = window.yOffset * 2;
        view.addView(infoWindow, params);
    }

    public void clear() {
        view.removeAllViews();
        infoWindow = null;
    }
}

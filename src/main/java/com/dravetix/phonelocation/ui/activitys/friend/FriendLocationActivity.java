/*
 * Shows a friend's last known position on a Baidu map. initView takes the user name from the
 * injected userVO and asks HomeViewModel for that friend's last location. The observer builds a
 * LatLng from the result, centres the map on it at zoom 18 with a single marker, and opens an info
 * window with the address. onCreate fetches the MapView and BaiduMap that every later step uses,
 * and the MapView's lifecycle is forwarded in onResume, onPause and onDestroy.
 */
package com.dravetix.phonelocation.ui.activitys.friend;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ZoomControls;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.wuhenzhizao.titlebar.utils.ScreenUtils;
import com.dravetix.core.net.common.dto.LastLocationDto;
import com.dravetix.core.net.common.vo.LocationHistory;
import com.dravetix.core.net.common.vo.UserVO;
import com.dravetix.core.utils.ToastUtils;
import com.dravetix.phonelocation.BaseActivity;
import com.dravetix.phonelocation.R;
import com.dravetix.phonelocation.databinding.ActivityFriendLocationBinding;
import com.dravetix.phonelocation.ui.viewmodel.HomeViewModel;

@Route(path = "/location/act/friend_message")
public class FriendLocationActivity extends BaseActivity<ActivityFriendLocationBinding, HomeViewModel> {

    /**
     * Set by the ARouter autowired injector from the "userVO" extra. It stays null if that
     * injection does not fill it.
     */
    @Autowired
    UserVO userVO;

    private MapView mMapView = null;
    private BaiduMap mBaiduMap;
    private LatLng latLng;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_friend_location;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMapView = findViewById(R.id.bmapView);
        mBaiduMap = mMapView.getMap();
        mapConfig();
    }

    @Override
    protected void initView() {
        // On a null userVO no request is made, so the map keeps its default view.
        if (userVO == null) {
            ToastUtils.showToast("好友信息错误");
            return;
        }

        String friendMobile = userVO.getUserName();
        // The title uses the same user name that the lookup sends.
        String friendName = userVO.getUserName();
        // An empty user name returns before the title is set or any request is sent.
        if (TextUtils.isEmpty(friendMobile)) {
            return;
        }
        setTitle(friendName);
        LastLocationDto dto = new LastLocationDto(friendMobile);
        viewModel.getFriendLastLocation(dto);
    }

    @Override
    protected void initObservers() {
        viewModel.progressDialogLiveData.observe(this, aBoolean -> {
            if (aBoolean) {
                showProgressDialog();
            } else {
                hideProgressDialog();
            }
        });

        viewModel.friendLastLocationLiveData.observe(this, data -> {
            if (data.success()) {
                LocationHistory locationHistory = data.getData();
                // The getter names are spelled as UserVO's LocationHistory defines them. A failed
                // response never reaches here because of the success check above.
                double lat = locationHistory.getLatituide();
                double lng = locationHistory.getLogituide();
                latLng = new LatLng(lat, lng);
                startBreatheAnimation(latLng);
                addInfoWindow(locationHistory.getAddress(), latLng);
            } else {
                ToastUtils.showToast(data.getMessage());
            }
        });
    }

    private void addInfoWindow(String address, LatLng item) {
        View view = LayoutInflater.from(context).inflate(R.layout.infowindow_home, null, false);
        TextView tvContent = view.findViewById(R.id.tvContent);
        SpannableStringBuilder textN = new SpannableStringBuilder();
        textN.append(address);
        tvContent.setText(textN);
        // The offset of -60dp, converted to pixels, positions the window relative to the point so
        // it does not sit on the marker.
        InfoWindow openInfoWindow = new InfoWindow(view, item, (int) ScreenUtils.dp2Px(context, -60f));
        mBaiduMap.showInfoWindow(openInfoWindow);
    }

    private void startBreatheAnimation(LatLng point) {
        // 构建MapStatus
        MapStatus.Builder builder = new MapStatus.Builder();
        // Zoom level 18 is a close street-level view centred exactly on the friend's point.
        builder.target(point).zoom(18.0f);
        // 改变地图状态
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        // 构建Marker图标
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.location_icon);
        // 构建MarkerOption，用于在地图上添加Marker
        MarkerOptions option = new MarkerOptions().position(point).icon(bitmap);
        // Clearing before adding means each new result leaves exactly one marker. The observer
        // calls this before addInfoWindow, so the new info window is not affected by the clear.
        mBaiduMap.clear();
        // 在地图上添加Marker，并显示
        mBaiduMap.addOverlay(option);
    }

    @Override
    public void onResume() {
        super.onResume();
        //在activity执行onResume时必须调用mapView. onResume ()
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        //在Activity执行onPause时必须调用mapview. onPause()
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //在activity执行onDestroy时必须调用mapView.onDestroy()
        mMapView.onDestroy();
    }

    private void mapConfig() {
        // 隐藏地图上第二个子控件（图标或缩放控件）
        View child = mMapView.getChildAt(1);
        // The type check limits the hiding to an icon or zoom control. Any other view at index 1
        // is left visible.
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }
        //隐藏缩放控件
        mMapView.showZoomControls(false);
    }
}

/*
 * Centres the map on each location fix, uploads the fix, and handles the query dialog and the
 * navigation bar. Once location permission is granted, the shared location service in BasicApp
 * calls locationListener with each fix. showLocation redraws the map, and uploadLocation either
 * uploads a new address or refreshes the time of the stored one, keeping the address, time and
 * city-free flag in SPUtils. HomeViewModel's results come back through the observers set up in
 * observe. onDestroyView undoes the listener, the service, the bus registration and the map.
 */
package com.dravetix.phonelocation.ui.fragmengs;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.dravetix.core.constants.FeatureEnum;
import com.dravetix.core.net.common.dto.AddLocationDto;
import com.dravetix.core.net.common.dto.LastLocationDto;
import com.dravetix.core.net.common.dto.RequestFriendDto;
import com.dravetix.core.net.common.event.RequestLocationHomeEvent;
import com.dravetix.core.utils.CacheUtils;
import com.dravetix.core.utils.NavigationUtils;
import com.dravetix.core.utils.ToastUtils;
import com.dravetix.phonelocation.AppConfig;
import com.dravetix.phonelocation.BasicApp;
import com.dravetix.phonelocation.Constant;
import com.dravetix.phonelocation.InterfaceManager.LocationInterface;
import com.dravetix.phonelocation.R;
import com.dravetix.phonelocation.customize.dialog.QueryPhoneDialog;
import com.dravetix.phonelocation.databinding.FragmentMianLocationBinding;
import com.dravetix.phonelocation.ui.viewmodel.HomeViewModel;
import com.dravetix.phonelocation.utils.Navigations;
import com.dravetix.phonelocation.utils.PermissionUtil;
import com.dravetix.phonelocation.utils.SPUtils;
import com.wuhenzhizao.titlebar.utils.ScreenUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The home screen: the user's own location on the map, uploaded to the server, the phone query
 * dialog, and the links to the other screens.
 */
public class MainLocationFragment extends Fragment {
    private FragmentMianLocationBinding binding;
    private HomeViewModel viewModel;
    private BaiduMap baiduMap;
    /**
     * The city last sent to isCityFree. It is null until the first fix that has a city, so that
     * fix always asks.
     */
    private String city;

    /**
     * Each fix redraws the map first, then uploads.
     */
    private final BDAbstractLocationListener locationListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            showLocation(location);
            uploadLocation(location);
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_mian_location, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Scoped to this fragment rather than its activity.
        viewModel = new ViewModelProvider(this).get(HomeViewModel.class);
        baiduMap = binding.bmapView.getMap();
        binding.nav.tvFriend.setOnClickListener(v -> Navigations.goActFriend());
        binding.nav.tvAddFriend.setOnClickListener(v -> Navigations.goActAddFriend());
        binding.nav.tvSos.setOnClickListener(v -> Navigations.goActSos());
        binding.nav.tvSafes.setOnClickListener(v -> Navigations.goActSafes());
        binding.nav.tvMine.setOnClickListener(v -> Navigations.goActMine());
        binding.tvQuery.setOnClickListener(v -> showQueryDialog());
        // The observers use the view's lifecycle, so they go away with the view and are added
        // again if the view is recreated.
        observe();
        // Paired with the unregister in onDestroyView. EventBus throws if the same subscriber
        // registers twice, so the two calls must stay matched.
        EventBus.getDefault().register(this);

        // The listener is registered only on consent, so after a refusal nothing is drawn or
        // uploaded.
        PermissionUtil.requestFragmentPermission(this, PermissionUtil.locationPermissionDescribe, PermissionUtil.locationPermission,
                new PermissionUtil.OnGrantedListener() {
                    @Override
                    public void onConsent() {
                        BasicApp.getInstance().locationService.registerListener(locationListener);
                        BasicApp.getInstance().locationService.start();
                    }

                    @Override
                    public void onReject() {
                        ToastUtils.showToast("未授予定位权限，无法显示您的位置");
                    }
                });
    }

    private void observe() {
        viewModel.cityFreeLiveData.observe(getViewLifecycleOwner(), response -> {
            if (response.success()) {
                // Only a successful answer updates the flag, so a failed call keeps the stored
                // value. Null data counts as not free.
                SPUtils.setParam(Constant.SAVE_IS_CITY_FREE, Boolean.TRUE.equals(response.getData()));
            }
        });
        viewModel.addFriendLiveData.observe(getViewLifecycleOwner(), response -> {
            // The first three entries of the array pair with success, code 101 and code 102. Any
            // other code shows the server's own message.
            String[] results = getResources().getStringArray(R.array.add_friend_result);
            if (response.success()) {
                ToastUtils.showToast(results[0]);
            } else if (response.getCode() == 101) {
                ToastUtils.showToast(results[1]);
            } else if (response.getCode() == 102) {
                ToastUtils.showToast(results[2]);
            } else {
                ToastUtils.showToast(response.getMessage());
            }
        });
        viewModel.checkIsFriendLiveData.observe(getViewLifecycleOwner(), response -> ToastUtils.showToast(response.getMessage()));
    }

    /**
     * The map centres on the fix with the marker, and the info window shows its address.
     */
    private void showLocation(BDLocation location) {
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        // Zoom 18 is applied on every fix, so a zoom the user picked is reset by the next fix.
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(latLng).zoom(18.0f).build()));
        // Clearing first removes the previous marker and window, so only the latest fix is marked.
        baiduMap.clear();
        baiduMap.addOverlay(new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromResource(R.mipmap.location_icon)));
        TextView window = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.infowindow_home, null, false);
        window.setText(location.getAddrStr());
        // The window sits 60 dp, converted to pixels for this screen, from the point on the y
        // axis.
        baiduMap.showInfoWindow(new InfoWindow(window, latLng, (int) ScreenUtils.dp2Px(requireContext(), -60f)));
    }

    /**
     * A new address is uploaded; the address last stored only has its time refreshed. A new city
     * asks the server whether it is free.
     */
    private void uploadLocation(BDLocation location) {
        String address = location.getAddrStr();
        // A null address never matches, so it always uploads and is stored as an empty string. For
        // example, two fixes five seconds apart at the same address send one upload and then one
        // time refresh.
        if (address != null && address.equals(SPUtils.getParam(Constant.SAVE_ADDRESS, ""))) {
            // A cached login is required here.
            viewModel.updateLocationTime(new LastLocationDto(CacheUtils.getLoginData().getUserName()));
        } else {
            viewModel.uploadLocation(new AddLocationDto(location.getLatitude(), location.getLongitude(), address, location.getCity()));
            // The address is stored as soon as the upload is requested, whatever the request's
            // result.
            SPUtils.setParam(Constant.SAVE_ADDRESS, address == null ? "" : address);
        }
        // The time is stored on every fix, in either branch.
        SPUtils.setParam(Constant.SAVE_TIME, System.currentTimeMillis());
        // Only a non-empty city that differs from the last one asks the server, so the query runs
        // once per change of city, not on every fix.
        if (!TextUtils.isEmpty(location.getCity()) && !location.getCity().equals(city)) {
            city = location.getCity();
            viewModel.isCityFree(city);
        }
    }

    /**
     * A friend query locates that number when the app charges, behind the paywall, and adds it as
     * a friend when the app is free. A phone query asks whether the number can be added.
     */
    private void showQueryDialog() {
        new QueryPhoneDialog(requireContext()).setListener(new QueryPhoneDialog.QueryListener() {
            @Override
            public void onFriendQuery(String phone) {
                // The order matters. A free app adds the friend without looking at the paid
                // feature; only a charging app checks LOCATION and sends users without it to
                // payment.
                if (!AppConfig.isToll()) {
                    viewModel.addFriend(phone, "");
                } else if (!CacheUtils.canUse(FeatureEnum.LOCATION)) {
                    NavigationUtils.goActPay(requireActivity());
                } else {
                    LocationInterface.requestGetLocationHome(phone, 0);
                }
            }

            @Override
            public void onPhoneQuery(String phone) {
                viewModel.checkIsFriend(new RequestFriendDto(phone, ""));
            }
        }).show();
    }

    /**
     * MAIN thread mode delivers the toast on the main thread, whatever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRequestLocationHome(RequestLocationHomeEvent event) {
        ToastUtils.showToast(event.getMessage());
    }

    @Override
    public void onResume() {
        super.onResume();
        // The map view needs the fragment's resume and pause passed on to it.
        binding.bmapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.bmapView.onPause();
    }

    @Override
    public void onDestroyView() {
        // This stops the shared location service outright, not just this listener, so any other
        // listener on it stops hearing fixes too.
        EventBus.getDefault().unregister(this);
        BasicApp.getInstance().locationService.unregisterListener(locationListener);
        BasicApp.getInstance().locationService.stop();
        // The map is destroyed before super, while the binding still holds it.
        binding.bmapView.onDestroy();
        super.onDestroyView();
    }
}

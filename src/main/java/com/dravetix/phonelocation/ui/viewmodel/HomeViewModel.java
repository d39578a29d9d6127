/*
 * Serves the home screen's location and friend requests the same way FriendViewModel does: work
 * runs on the network IO executor, calls CommonApiService, and posts each response to its own
 * LiveData. Two lookups, getFriendLastLocation and checkIsFriend, also wrap the call in the
 * inherited progress flag, posting true before and false after so the screen can show a dialog.
 * Unlike FriendViewModel, uploadLocation and updateLocationTime here post their responses.
 */
package com.dravetix.phonelocation.ui.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.dravetix.core.base.AppExecutors;
import com.dravetix.core.base.BaseViewModel;
import com.dravetix.core.net.ApiResponse;
import com.dravetix.core.net.DataResponse;
import com.dravetix.core.net.HttpUtils;
import com.dravetix.core.net.common.CommonApiService;
import com.dravetix.core.net.common.dto.AddLocationDto;
import com.dravetix.core.net.common.dto.IsCityFreeDto;
import com.dravetix.core.net.common.dto.LastLocationDto;
import com.dravetix.core.net.common.dto.RequestFriendDto;
import com.dravetix.core.net.common.vo.LocationHistory;

public class HomeViewModel extends BaseViewModel {

    /**
     * Each field holds the latest raw response of one request type, or null before its first call
     * completes.
     */
    public final MutableLiveData<ApiResponse> uploadLocationLiveData = new MutableLiveData<>();
    public final MutableLiveData<ApiResponse> updateLocationTimeLiveData = new MutableLiveData<>();
    public final MutableLiveData<ApiResponse> checkIsFriendLiveData = new MutableLiveData<>();
    public final MutableLiveData<DataResponse<LocationHistory>> friendLastLocationLiveData = new MutableLiveData<>();
    public final MutableLiveData<ApiResponse> addFriendLiveData = new MutableLiveData<>();
    public final MutableLiveData<DataResponse<Boolean>> cityFreeLiveData = new MutableLiveData<>();


    /**
     * Unlike the FriendViewModel version, the reply is kept and posted to uploadLocationLiveData.
     */
    public void uploadLocation(AddLocationDto dto) {
        AppExecutors.runNetworkIO(() -> {
            ApiResponse response = HttpUtils.getService(CommonApiService.class).addLocation(dto);
            uploadLocationLiveData.postValue(response);
        });
    }

    public void updateLocationTime(LastLocationDto dto){
        AppExecutors.runNetworkIO(() -> {
            ApiResponse response = HttpUtils.getService(CommonApiService.class).updateLocationTime(dto);
            updateLocationTimeLiveData.postValue(response);
        });
    }

    public void getFriendLastLocation(LastLocationDto dto) {
        // Posted on the caller's thread before the request is queued, so the dialog appears even
        // while the executor is busy with other work.
        progressDialogLiveData.postValue(true);
        AppExecutors.runNetworkIO(() -> {
            DataResponse<LocationHistory> response = HttpUtils.getService(CommonApiService.class).lastLocation(dto);
            // false is posted before the result, so observers see the dialog flag drop and then
            // receive the location.
            progressDialogLiveData.postValue(false);
            friendLastLocationLiveData.postValue(response);
        });
    }

    /**
     * Calls isNotFriend with the given dto, showing the progress flag around it, and posts the
     * reply to checkIsFriendLiveData.
     */
    public void checkIsFriend(RequestFriendDto dto) {
        progressDialogLiveData.postValue(true);
        AppExecutors.runNetworkIO(() -> {
            ApiResponse response = HttpUtils.getService(CommonApiService.class).isNotFriend(dto);
            progressDialogLiveData.postValue(false);
            checkIsFriendLiveData.postValue(response);
        });
    }

    /**
     * Unlike checkIsFriend, this request posts no progress flag, so any loading indicator is up to
     * the caller.
     */
    public void addFriend(String phone, String valueMark) {
        AppExecutors.runNetworkIO(() -> {
            RequestFriendDto dto = new RequestFriendDto(phone, valueMark);
            ApiResponse response = HttpUtils.getService(CommonApiService.class).requestFriend(dto);
            addFriendLiveData.postValue(response);
        });
    }

    /**
     * Same request as FriendViewModel.isCityFree, but the result goes to this model's own
     * cityFreeLiveData.
     */
    public void isCityFree(String cityName){
        AppExecutors.runNetworkIO(() -> {
            IsCityFreeDto dto = new IsCityFreeDto(cityName);
            DataResponse<Boolean> response = HttpUtils.getService(CommonApiService.class).isCityFree(dto);
            cityFreeLiveData.postValue(response);
        });
    }

}

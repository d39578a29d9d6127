/*
 * Runs the friend and location requests for its screens. Each public method moves the work onto
 * the network IO executor, builds the request DTO, calls CommonApiService synchronously and, in
 * seven of the nine methods, posts the response to its own LiveData for the UI to observe.
 * postValue hands the value to the main thread, so observers may see only the latest result when
 * the same method is called several times in quick succession. Unlike HomeViewModel, it never
 * touches the progress flag.
 */
package com.dravetix.phonelocation.ui.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.dravetix.core.base.AppExecutors;
import com.dravetix.core.base.BaseViewModel;
import com.dravetix.core.bean.JPushBean;
import com.dravetix.core.net.ApiResponse;
import com.dravetix.core.net.DataResponse;
import com.dravetix.core.net.HttpUtils;
import com.dravetix.core.net.PagedList;
import com.dravetix.core.net.common.CommonApiService;
import com.dravetix.core.net.common.dto.AddLocationDto;
import com.dravetix.core.net.common.dto.DeleteFriendDto;
import com.dravetix.core.net.common.dto.FriendListDto;
import com.dravetix.core.net.common.dto.IsCityFreeDto;
import com.dravetix.core.net.common.dto.LastLocationDto;
import com.dravetix.core.net.common.dto.ProcessRequestFriendDto;
import com.dravetix.core.net.common.dto.RequestFriendDto;
import com.dravetix.core.net.common.dto.UpdateFriendRemarkDto;
import com.dravetix.core.net.common.vo.UserVO;

public class FriendViewModel extends BaseViewModel {

    /**
     * Each field receives the raw response of one request type and holds null until its first call
     * completes.
     */
    public final MutableLiveData<DataResponse<PagedList<UserVO>>> friendListLiveData = new MutableLiveData<>();
    public final MutableLiveData<ApiResponse> updateFriendRemarkLiveData = new MutableLiveData<>();
    public final MutableLiveData<ApiResponse> addFriendLiveData = new MutableLiveData<>();
    public final MutableLiveData<ApiResponse> deleteFriendLiveData = new MutableLiveData<>();
    public final MutableLiveData<ApiResponse> processRequestLiveData = new MutableLiveData<>();
    public final MutableLiveData<DataResponse<Boolean>> cityFreeLiveData = new MutableLiveData<>();
    public final MutableLiveData<DataResponse<PagedList<JPushBean>>> requestListLiveData = new MutableLiveData<>();

    /**
     * The response is discarded, so callers cannot tell whether the upload succeeded.
     */
    public void uploadLocation(AddLocationDto dto) {
        AppExecutors.runNetworkIO(() -> {
            HttpUtils.getService(CommonApiService.class).addLocation(dto);
        });
    }

    /**
     * The city name is wrapped in an IsCityFreeDto, and the Boolean reply goes to
     * cityFreeLiveData.
     */
    public void isCityFree(String cityName){
        AppExecutors.runNetworkIO(() -> {
            IsCityFreeDto dto = new IsCityFreeDto(cityName);
            DataResponse<Boolean> response = HttpUtils.getService(CommonApiService.class).isCityFree(dto);
            cityFreeLiveData.postValue(response);
        });
    }

    /**
     * As in uploadLocation, the response is dropped and nothing is posted.
     */
    public void updateLocationTime(LastLocationDto dto) {
        AppExecutors.runNetworkIO(() -> {
            HttpUtils.getService(CommonApiService.class).updateLocationTime(dto);
        });
    }

    /**
     * page goes into FriendListDto unchanged; the caller keeps track of which page comes next.
     */
    public void getFriendList(int page) {
        AppExecutors.runNetworkIO(() -> {
            FriendListDto dto = new FriendListDto(page);
            DataResponse<PagedList<UserVO>> response = HttpUtils.getService(CommonApiService.class).friendList(dto);
            friendListLiveData.postValue(response);
        });
    }

    /**
     * id and friendRemark go unchanged into UpdateFriendRemarkDto; the result lands in
     * updateFriendRemarkLiveData.
     */
    public void updateFriendRemark(String id, String friendRemark) {
        AppExecutors.runNetworkIO(() -> {
            UpdateFriendRemarkDto dto = new UpdateFriendRemarkDto(id, friendRemark);
            ApiResponse response = HttpUtils.getService(CommonApiService.class).updateFriendRemark(dto);
            updateFriendRemarkLiveData.postValue(response);
        });
    }

    /**
     * phone and valueMark go into a RequestFriendDto sent to requestFriend; the reply lands in
     * addFriendLiveData.
     */
    public void addFriend(String phone, String valueMark) {
        AppExecutors.runNetworkIO(() -> {
            RequestFriendDto dto = new RequestFriendDto(phone, valueMark);
            ApiResponse response = HttpUtils.getService(CommonApiService.class).requestFriend(dto);
            addFriendLiveData.postValue(response);
        });
    }

    /**
     * The id is wrapped in a DeleteFriendDto; the reply goes to deleteFriendLiveData.
     */
    public void deleteFriend(String id) {
        AppExecutors.runNetworkIO(() -> {
            DeleteFriendDto dto = new DeleteFriendDto(id);
            ApiResponse response = HttpUtils.getService(CommonApiService.class).deleteFriend(dto);
            deleteFriendLiveData.postValue(response);
        });
    }

    /**
     * requestId and isSave go unchanged into ProcessRequestFriendDto; the reply goes to
     * processRequestLiveData.
     */
    public void processRequest(long requestId, boolean isSave) {
        AppExecutors.runNetworkIO(() -> {
            ProcessRequestFriendDto dto = new ProcessRequestFriendDto(requestId, isSave);
            ApiResponse response = HttpUtils.getService(CommonApiService.class).processRequest(dto);
            processRequestLiveData.postValue(response);
        });
    }

    /**
     * Uses the same FriendListDto paging as getFriendList, but calls request_list and posts pages
     * of JPushBean to requestListLiveData.
     */
    public void requestFriendList(int page) {
        AppExecutors.runNetworkIO(() -> {
            FriendListDto dto = new FriendListDto(page);
            DataResponse<PagedList<JPushBean>> response = HttpUtils.getService(CommonApiService.class).request_list(dto);
            requestListLiveData.postValue(response);
        });
    }



}

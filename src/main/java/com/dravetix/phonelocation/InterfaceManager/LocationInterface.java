/*
 * Sends location uploads, last-location lookups and location-request messages to CommonApiService,
 * each as one task on AppExecutors.runNetworkIO with results reported through EventBus. A response
 * whose code equals Constant.TOKEN_CODE turns into a TokenEvent in every method but
 * updateLocationTime, which reads success() and discards it. The two request methods build
 * identical events from the response code and message and differ only in the event class they
 * post.
 */
package com.dravetix.phonelocation.InterfaceManager;

import android.util.Log;

import com.dravetix.core.base.AppExecutors;
import com.dravetix.core.net.ApiResponse;
import com.dravetix.core.net.DataResponse;
import com.dravetix.core.net.HttpUtils;
import com.dravetix.core.net.common.CommonApiService;
import com.dravetix.core.net.common.dto.AddLocationDto;
import com.dravetix.core.net.common.dto.AskForFriendLocationDto;
import com.dravetix.core.net.common.dto.LastLocationDto;
import com.dravetix.core.net.common.dto.ReplyAskForFriendLocationDto;
import com.dravetix.core.net.common.event.RequestLocationEvent;
import com.dravetix.core.net.common.event.RequestLocationHomeEvent;
import com.dravetix.core.net.common.event.TokenEvent;
import com.dravetix.core.net.common.vo.LocationHistory;
import com.dravetix.phonelocation.Constant;

import org.greenrobot.eventbus.EventBus;

@SuppressWarnings("all")
public class LocationInterface {

    public static void addLocation(AddLocationDto addLocationDto) {
        AppExecutors.runNetworkIO(new Runnable() {
            @Override
            public void run() {
                ApiResponse addLocationResp = HttpUtils.getService(CommonApiService.class).addLocation(addLocationDto);
                // Success and non-token failure only write the success flag to the debug log under
                // the tag addLocation; nothing is posted for them.
                if (addLocationResp.success()) {
                    Log.d("addLocation", "addLocation = " + addLocationResp.success());
                } else {
                    if (addLocationResp.getCode() == Constant.TOKEN_CODE) {
                        EventBus.getDefault().post(new TokenEvent());
                    } else {
                        Log.d("addLocation", "addLocation = " + addLocationResp.success());
                    }
                }

            }
        });
    }

    public static void lastLocation(final LastLocationDto lastLocationDto) {
        AppExecutors.runNetworkIO(new Runnable() {
            @Override
            public void run() {
                DataResponse<LocationHistory> lastlocationresp = HttpUtils.getService(CommonApiService.class).lastLocation(lastLocationDto);
                if (lastlocationresp.success()) {
                    EventBus.getDefault().post(lastlocationresp.getData());
                } else {
                    // A failure that is not a token failure posts a fresh LocationHistory, so
                    // subscribers receive a LocationHistory on both success and failure and must
                    // tell them apart by its contents.
                    if (lastlocationresp.getCode() == Constant.TOKEN_CODE) {
                        EventBus.getDefault().post(new TokenEvent());
                    } else {
                        // 返回空对象
                        EventBus.getDefault().post(new LocationHistory());
                    }
                }

            }
        });
    }

    public static void updateLocationTime(final LastLocationDto lastLocationDto) {
        AppExecutors.runNetworkIO(new Runnable() {
            @Override
            public void run() {
                // The result of success() is not used, so failures, including token failures, are
                // silent.
                HttpUtils.getService(CommonApiService.class).updateLocationTime(lastLocationDto).success();
            }
        });
    }

    public static void requestGetLocation(String friend, int type) {
        AppExecutors.runNetworkIO(() -> {
            ApiResponse locationResponse = HttpUtils.getService(CommonApiService.class).askForFriendLocation(new AskForFriendLocationDto(friend, type));
            // Code and message are copied before the token check, but on a token failure this
            // event is dropped and only the TokenEvent is posted.
            RequestLocationEvent requestLocationEvent = new RequestLocationEvent();
            requestLocationEvent.setCode(locationResponse.getCode());
            requestLocationEvent.setMessage(locationResponse.getMessage());
            if (locationResponse.getCode() == Constant.TOKEN_CODE) {
                EventBus.getDefault().post(new TokenEvent());
            } else {
                // Success and ordinary failures both arrive as this event; subscribers read its
                // code to decide which.
                EventBus.getDefault().post(requestLocationEvent);
            }

        });
    }

    /**
     * Same flow as requestGetLocation, posting a RequestLocationHomeEvent in place of a
     * RequestLocationEvent.
     */
    public static void requestGetLocationHome(String friend, int type) {
        AppExecutors.runNetworkIO(() -> {
            ApiResponse locationResponse = HttpUtils.getService(CommonApiService.class).askForFriendLocation(new AskForFriendLocationDto(friend, type));
            RequestLocationHomeEvent requestLocationEvent = new RequestLocationHomeEvent();
            requestLocationEvent.setCode(locationResponse.getCode());
            requestLocationEvent.setMessage(locationResponse.getMessage());
            if (locationResponse.getCode() == Constant.TOKEN_CODE) {
                EventBus.getDefault().post(new TokenEvent());
            } else {
                EventBus.getDefault().post(requestLocationEvent);
            }

        });
    }

    public static void replyGetLocation(String sender, int type, boolean agree) {

        AppExecutors.runNetworkIO(() -> {
            ApiResponse replyResponse = HttpUtils.getService(CommonApiService.class).replyAskForFriendLocation(new ReplyAskForFriendLocationDto(sender, type, agree));
            // Only a token failure has a visible effect; a successful reply or any other failure
            // posts nothing.
            if (replyResponse.getCode() == Constant.TOKEN_CODE) {
                EventBus.getDefault().post(new TokenEvent());
            }
        });
    }


}

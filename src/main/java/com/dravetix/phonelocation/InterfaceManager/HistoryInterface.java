/*
 * Fetches a page of location history through CommonApiService and delivers it over EventBus,
 * posting a TokenEvent instead when the failure code matches Constant.TOKEN_CODE.
 */
package com.dravetix.phonelocation.InterfaceManager;

import com.dravetix.core.base.AppExecutors;
import com.dravetix.core.net.DataResponse;
import com.dravetix.core.net.HttpUtils;
import com.dravetix.core.net.PagedList;
import com.dravetix.core.net.common.CommonApiService;
import com.dravetix.core.net.common.dto.QueryLocationHistoryDto;
import com.dravetix.core.net.common.event.TokenEvent;
import com.dravetix.core.net.common.vo.LocationHistory;
import com.dravetix.phonelocation.Constant;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

@SuppressWarnings("all")
public class HistoryInterface {

    /**
     * The page content list is posted: the server page on success, an empty list on a non-900
     * failure.
     */
    public static void history(QueryLocationHistoryDto historyDto) {
        AppExecutors.runNetworkIO(new Runnable() {
            @Override
            public void run() {
                DataResponse<PagedList<LocationHistory>> historyListResp = HttpUtils.getService(CommonApiService.class).history(historyDto);
                if (historyListResp.success()) {
                    // Only the page's content is posted, so the total-page information in the
                    // PagedList does not reach subscribers.
                    EventBus.getDefault().post(historyListResp.getData().getContent());
                } else {
                    if (Constant.TOKEN_CODE == historyListResp.getCode()) {
                        EventBus.getDefault().post(new TokenEvent());
                    } else {
                        // The empty ArrayList keeps the failure path delivering a list as the
                        // success path does, so a list subscriber can clear its display instead of
                        // waiting.
                        EventBus.getDefault().post(new ArrayList<LocationHistory>());
                    }
                }


            }
        });
    }
}

/*
 * Loads purchasable products and refreshes the cached login data's feature list, both as tasks on
 * AppExecutors.runNetworkIO.
 */
package com.dravetix.phonelocation.InterfaceManager;

import com.dravetix.core.base.AppExecutors;
import com.dravetix.core.constants.FeatureEnum;
import com.dravetix.core.net.BaseDto;
import com.dravetix.core.net.DataResponse;
import com.dravetix.core.net.HttpUtils;
import com.dravetix.core.net.common.CommonApiService;
import com.dravetix.core.net.common.dto.ProductListDto;
import com.dravetix.core.net.common.vo.LoginVO;
import com.dravetix.core.net.common.vo.ProductVO;
import com.dravetix.core.net.common.vo.UserFeatureVO;
import com.dravetix.core.utils.CacheUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@SuppressWarnings("all")
public class PayInterface {

    public static void getProductList() {
        AppExecutors.runNetworkIO(() -> {
            // The product query is fixed to FeatureEnum.LOCATION.
            ProductListDto productListDto = new ProductListDto(FeatureEnum.LOCATION);
            DataResponse<List<ProductVO>> productListResponse = HttpUtils.getService(CommonApiService.class).productList(productListDto);
            // Neither success() nor the response code is checked: non-null data is posted, and
            // null data becomes an empty ArrayList, so a List subscriber gets one post per
            // completed call and token failures raise no TokenEvent.
            List<ProductVO> data = productListResponse.getData();
            if (data != null) {
                EventBus.getDefault().post(data);
            } else {
                EventBus.getDefault().post(new ArrayList<>());
            }

        });
    }

    public static void resetLoginData(String purchaseOrderSn) {
        AppExecutors.runNetworkIO(new Runnable() {
            @Override
            public void run() {
                DataResponse<List<UserFeatureVO>> listDataResponse = HttpUtils.getService(CommonApiService.class).userFeatures(new BaseDto());
                // Read, modify and write back: the cached LoginVO takes whatever getData()
                // returned as its feature list, without a success() check, and setLoginData stores
                // the modified object.
                LoginVO loginData = CacheUtils.getLoginData();
                loginData.setUserFeatures(listDataResponse.getData());
                CacheUtils.setLoginData(loginData);
            }
        });
    }
}

/*
 * Fetches the product list and confirms orders against the common API service. Each method queues
 * its blocking request on the network executor and hands the response to its own LiveData with
 * postValue, because the call runs off the main thread. Observers receive the value on the main
 * thread. If several responses are posted before it runs, only the latest one is delivered.
 */
package com.dravetix.core.ui.login;

import androidx.lifecycle.MutableLiveData;

import com.dravetix.core.base.AppExecutors;
import com.dravetix.core.base.BaseViewModel;
import com.dravetix.core.constants.FeatureEnum;
import com.dravetix.core.constants.PayTypeEnum;
import com.dravetix.core.net.ApiResponse;
import com.dravetix.core.net.DataResponse;
import com.dravetix.core.net.HttpUtils;
import com.dravetix.core.net.common.CommonApiService;
import com.dravetix.core.net.common.dto.ConfirmOrderDto;
import com.dravetix.core.net.common.dto.ProductListDto;
import com.dravetix.core.net.common.vo.ConfirmOrderVO;
import com.dravetix.core.net.common.vo.ProductVO;

import java.util.List;
import java.util.Map;

public class CommonProductViewModel extends BaseViewModel {
    public final MutableLiveData<DataResponse<List<ProductVO>>> productListLiveData = new MutableLiveData<>();
    public final MutableLiveData<DataResponse<ConfirmOrderVO>> confirmOrderLiveData = new MutableLiveData<>();
    public final MutableLiveData<DataResponse<ConfirmOrderVO>> wxConfirmOrderLiveData = new MutableLiveData<>();
    public final MutableLiveData<Map<String, String>> alipayResultLiveData = new MutableLiveData<>();
    public final MutableLiveData<ApiResponse> orderStatusLiveData = new MutableLiveData<>();


    public void loadProducts(FeatureEnum fe) {
        AppExecutors.runNetworkIO(() -> {
            DataResponse<List<ProductVO>> response = HttpUtils.getService(CommonApiService.class).productList(new ProductListDto(fe));
            productListLiveData.postValue(response);
        });
    }

    public void confirmOrder(PayTypeEnum pte, ConfirmOrderDto dto) {
        AppExecutors.runNetworkIO(() -> {
            DataResponse<ConfirmOrderVO> response = HttpUtils.getService(CommonApiService.class).confirmOrder(dto);
            confirmOrderLiveData.postValue(response);
        });
    }

    /**
     * Sends the same confirmOrder request as confirmOrder but posts to wxConfirmOrderLiveData, so
     * a screen can tell which of its two flows a response belongs to.
     */
    public void wxConfirmOrder(PayTypeEnum pte, ConfirmOrderDto dto) {
        AppExecutors.runNetworkIO(() -> {
            DataResponse<ConfirmOrderVO> response = HttpUtils.getService(CommonApiService.class).confirmOrder(dto);
            wxConfirmOrderLiveData.postValue(response);
        });
    }
}

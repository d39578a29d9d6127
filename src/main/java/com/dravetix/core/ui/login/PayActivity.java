/*
 * Shows the location products as a checkable list, and on confirm sends the chosen product's id
 * and pay type to the view model. Each server answer comes back on its own LiveData, observed in
 * initObservers. The product list fills the adapter. An Alipay order is paid on a background
 * thread, and its result returns through a further LiveData. A WeChat order goes straight to the
 * WeChat SDK. Only the Alipay path posts PaySuccessEvent and closes the screen here.
 */
package com.dravetix.core.ui.login;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alipay.sdk.app.PayTask;
import com.dravetix.core.R;
import com.dravetix.core.base.AppExecutors;
import com.dravetix.core.base.BaseLibraryActivity;
import com.dravetix.core.bean.CheckableBean;
import com.dravetix.core.constants.FeatureEnum;
import com.dravetix.core.constants.PayTypeEnum;
import com.dravetix.core.databinding.ActivityPayBinding;
import com.dravetix.core.net.common.dto.ConfirmOrderDto;
import com.dravetix.core.net.common.event.PaySuccessEvent;
import com.dravetix.core.net.common.vo.ConfirmOrderVO;
import com.dravetix.core.net.common.vo.ProductVO;
import com.dravetix.core.utils.NavigationUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The pay screen: the products that unlock locating, one chosen; the order is confirmed on the
 * server and handed to the chosen pay SDK. Alipay answers here; WeChat answers through the app's
 * WXPayEntryActivity.
 */
@Route(path = NavigationUtils.PAY)
public class PayActivity extends BaseLibraryActivity<ActivityPayBinding, CommonProductViewModel> {
    /** Alipay's resultStatus for a paid order. */
    private static final String ALIPAY_PAID = "9000";
    /**
     * Holds the products wrapped as CheckableBean; confirm reads the checked state back from its
     * list.
     */
    private CommonProductAdapter adapter;
    /**
     * Set only when an Alipay order is confirmed, and read by the Alipay result observer for
     * PaySuccessEvent. The WeChat path passes its order number in the request instead.
     */
    private String orderSn;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay;
    }

    @Override
    protected void initView() {
        setTitle("开通" + FeatureEnum.LOCATION.getDesc());
        adapter = new CommonProductAdapter(this);
        viewBinding.rvProducts.setLayoutManager(new LinearLayoutManager(this));
        viewBinding.rvProducts.setAdapter(adapter);
        viewBinding.tvConfirm.setOnClickListener(v -> confirm());
        // The answer arrives on productListLiveData, which initObservers subscribes to.
        viewModel.loadProducts(FeatureEnum.LOCATION);
    }

    /**
     * Finds the checked product, builds the order request and sends it through the view model call
     * that matches the pay type. With nothing checked it shows a toast and sends nothing.
     */
    private void confirm() {
        ProductVO chosen = null;
        // The loop does not stop at the first match, so if several beans were checked the last one
        // would be sent.
        for (CheckableBean<ProductVO> bean : adapter.getList()) {
            if (bean.isChecked()) {
                chosen = bean.getData();
            }
        }
        if (chosen == null) {
            showToast("请选择要购买的商品");
            return;
        }
        // Any state other than the WeChat button being checked falls back to Alipay.
        PayTypeEnum payType = viewBinding.rbWxpay.isChecked() ? PayTypeEnum.WXPAY : PayTypeEnum.ALIPAY;
        ConfirmOrderDto dto = new ConfirmOrderDto(chosen.getId(), payType);
        // The two calls answer on different LiveData (wxConfirmOrderLiveData and
        // confirmOrderLiveData), because the two SDKs need different order data.
        if (payType == PayTypeEnum.WXPAY) {
            viewModel.wxConfirmOrder(payType, dto);
        } else {
            viewModel.confirmOrder(payType, dto);
        }
    }

    @Override
    protected void initObservers() {
        // The first product starts chosen.
        viewModel.productListLiveData.observe(this, response -> {
            if (!response.success()) {
                showToast(response.getMessage());
                return;
            }
            // An empty product list still reaches the adapter, which clears it.
            List<CheckableBean<ProductVO>> beans = new ArrayList<>();
            for (ProductVO product : response.getData()) {
                // beans.isEmpty() is true only while the first product is added. With three
                // products, the checked flags come out true, false, false.
                beans.add(new CheckableBean<>(product, beans.isEmpty()));
            }
            adapter.setList(beans);
        });
        viewModel.confirmOrderLiveData.observe(this, response -> {
            if (!response.success()) {
                showToast(response.getMessage());
                return;
            }
            // Stored before paying so that the result observer, which runs later, can name the
            // order.
            orderSn = response.getData().getOrderSn();
            // payInfo is handed unchanged to payV2. Because the call runs off the main thread, its
            // result map is sent back with postValue and not setValue.
            String payInfo = response.getData().getPayInfo();
            // Alipay's payV2 blocks until the payment ends, so it runs off the main thread.
            AppExecutors.runNetworkIO(() -> viewModel.alipayResultLiveData.postValue(new PayTask(this).payV2(payInfo, true)));
        });
        viewModel.wxConfirmOrderLiveData.observe(this, response -> {
            if (!response.success()) {
                showToast(response.getMessage());
                return;
            }
            // A false from payByWechat means the request never reached WeChat. A true only means
            // it was sent; the outcome is reported elsewhere.
            if (!payByWechat(response.getData())) {
                showToast("未能打开微信，支付未完成");
            }
        });
        viewModel.alipayResultLiveData.observe(this, result -> {
            // Calling equals on the constant is null-safe, so a result without resultStatus counts
            // as not paid. The screen then stays open for another try.
            if (ALIPAY_PAID.equals(result.get("resultStatus"))) {
                // The event is posted before finish, carrying the order number saved when the
                // order was confirmed.
                EventBus.getDefault().post(new PaySuccessEvent(orderSn));
                showToast("支付成功");
                finish();
            } else {
                showToast("支付未完成");
            }
        });
    }

    /**
     * Registers the server-given appId with the WeChat API, then copies each signed field of the
     * order into a PayReq. It returns whether sendReq sent the request.
     */
    private boolean payByWechat(ConfirmOrderVO order) {
        IWXAPI api = WXAPIFactory.createWXAPI(this, order.getAppId());
        api.registerApp(order.getAppId());
        PayReq req = new PayReq();
        req.appId = order.getAppId();
        req.partnerId = order.getPartnerId();
        req.prepayId = order.getPrepayId();
        req.packageValue = order.getPackageValue();
        req.nonceStr = order.getNonceStr();
        req.timeStamp = order.getTimeStamp();
        req.sign = order.getSign();
        // The order number travels in extData, because this path does not store it in orderSn.
        req.extData = order.getOrderSn();
        return api.sendReq(req);
    }
}

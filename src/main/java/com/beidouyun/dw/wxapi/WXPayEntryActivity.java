/*
 * Receives the result of a WeChat payment. Each intent that reaches the activity, whether at
 * creation or as a new intent while it is running, is handed to the WeChat API, which calls back
 * onReq or onResp here. A successful pay response posts a PaySuccessEvent on the default EventBus
 * and shows a toast; any other error code shows a different toast.
 */
package com.beidouyun.dw.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dravetix.core.net.common.event.PaySuccessEvent;
import com.dravetix.core.utils.ToastUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat returns a payment's result here, the class that WeChat looks up by the application id.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, null).handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that a later getIntent call returns this newest one rather
        // than the launch intent.
        setIntent(intent);
        WXAPIFactory.createWXAPI(this, null).handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only pay responses are acted on; responses of any other type skip straight to finish.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                // The cast holds because the type check above matched; extData is passed on as the
                // event's orderSn.
                EventBus.getDefault().post(new PaySuccessEvent(((PayResp) resp).extData));
                ToastUtils.showToast("支付成功");
            } else {
                ToastUtils.showToast("支付未完成");
            }
        }
        // Finishes after every response, whatever its type or result, so the activity never
        // lingers on screen.
        finish();
    }
}

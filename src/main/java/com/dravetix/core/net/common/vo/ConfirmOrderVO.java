package com.dravetix.core.net.common.vo;

/**
 * An order made on the server, with what the chosen pay SDK needs to pay it: Alipay's order
 * string (payInfo), or WeChat's pay request fields.
 */
public class ConfirmOrderVO {
    private String orderSn;
    private String payInfo;
    private String appId;
    private String partnerId;
    private String prepayId;
    private String packageValue;
    private String nonceStr;
    private String timeStamp;
    private String sign;

    public String getOrderSn() {
        return orderSn;
    }

    public String getPayInfo() {
        return payInfo;
    }

    public String getAppId() {
        return appId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getSign() {
        return sign;
    }
}

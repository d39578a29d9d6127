package com.dravetix.core.constants;

public enum PayTypeEnum {
    ALIPAY("支付宝"), WXPAY("微信支付");

    private final String desc;

    PayTypeEnum(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }
}

/*
 * The pay methods an order can name in ConfirmOrderDto.
 */
package com.dravetix.core.constants;

public enum PayTypeEnum {
    ALIPAY, WXPAY
}

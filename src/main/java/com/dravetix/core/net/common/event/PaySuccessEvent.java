package com.dravetix.core.net.common.event;

/**
 * Posted when a pay SDK reports an order paid: the user's features are fetched again.
 */
public class PaySuccessEvent {
    private final String orderSn;

    public PaySuccessEvent(String orderSn) {
        this.orderSn = orderSn;
    }

    public String getOrderSn() {
        return orderSn;
    }
}

package com.dravetix.core.net.common.dto;

import com.dravetix.core.net.BaseDto;
import com.dravetix.core.constants.PayTypeEnum;

/**
 * Orders a product, to be paid with the given pay type.
 */
public class ConfirmOrderDto extends BaseDto {
    public long productId;
    public PayTypeEnum payType;

    public ConfirmOrderDto(long productId, PayTypeEnum payType) {
        this.productId = productId;
        this.payType = payType;
    }
}

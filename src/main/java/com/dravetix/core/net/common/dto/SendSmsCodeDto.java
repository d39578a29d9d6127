/*
 * Carries the phone number that an SMS code request names.
 */
package com.dravetix.core.net.common.dto;

import com.dravetix.core.net.BaseDto;

public class SendSmsCodeDto extends BaseDto {
    public String phone;

    public SendSmsCodeDto(String phone) {
        this.phone = phone;
    }
}

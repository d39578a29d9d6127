/*
 * Carries the account, password, phone number and SMS code. The constructor takes them in that
 * same order.
 */
package com.dravetix.core.net.common.dto;

import com.dravetix.core.net.BaseDto;

public class RegisterBySmsCodeDto extends BaseDto {
    public String account;
    public String password;
    public String phone;
    public String smsCode;

    public RegisterBySmsCodeDto(String account, String password, String phone, String smsCode) {
        this.account = account;
        this.password = password;
        this.phone = phone;
        this.smsCode = smsCode;
    }
}

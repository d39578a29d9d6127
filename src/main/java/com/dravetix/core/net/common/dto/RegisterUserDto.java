/*
 * Carries the user name and password for registration, in constructor order.
 */
package com.dravetix.core.net.common.dto;

import com.dravetix.core.net.BaseDto;

public class RegisterUserDto extends BaseDto {
    public String userName;
    public String password;

    public RegisterUserDto(String userName, String password) {
        this.userName = userName;
        this.password = password;
    }
}

/*
 * Sends a username-and-password registration request on the network executor and posts the server
 * response to registerLiveData. RegisterActivity observes it to either close the screen or show
 * the error message.
 */
package com.dravetix.core.ui.login;

import androidx.lifecycle.MutableLiveData;

import com.dravetix.core.base.AppExecutors;
import com.dravetix.core.base.BaseViewModel;
import com.dravetix.core.net.ApiResponse;
import com.dravetix.core.net.HttpUtils;
import com.dravetix.core.net.common.CommonApiService;
import com.dravetix.core.net.common.dto.RegisterUserDto;

public class RegisterViewModel extends BaseViewModel {
    public final MutableLiveData<ApiResponse> registerLiveData = new MutableLiveData<>();

    public void register(String username, String password) {
        AppExecutors.runNetworkIO(() -> {
            ApiResponse response = HttpUtils.getService(CommonApiService.class).register(new RegisterUserDto(username, password));
            registerLiveData.postValue(response);
        });
    }
}

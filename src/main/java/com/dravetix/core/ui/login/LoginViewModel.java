/*
 * Runs the login, registration, SMS-code and remote-config requests on the network executor and
 * publishes each server response through a LiveData. On a successful login, the returned login
 * data and the credentials are stored in CacheUtils before the response is posted, so an observer
 * reacting to that success can already read the cache.
 */
package com.dravetix.core.ui.login;

import androidx.lifecycle.MutableLiveData;

import com.dravetix.core.base.AppExecutors;
import com.dravetix.core.base.BaseViewModel;
import com.dravetix.core.net.ApiResponse;
import com.dravetix.core.net.BaseDto;
import com.dravetix.core.net.DataResponse;
import com.dravetix.core.net.HttpUtils;
import com.dravetix.core.net.common.CommonApiService;
import com.dravetix.core.net.common.dto.ApplicationDto;
import com.dravetix.core.net.common.dto.RegisterBySmsCodeDto;
import com.dravetix.core.net.common.dto.RegisterUserDto;
import com.dravetix.core.net.common.dto.SendSmsCodeDto;
import com.dravetix.core.net.common.vo.LoginVO;
import com.dravetix.core.utils.CacheUtils;

import java.util.Map;

public class LoginViewModel extends BaseViewModel {
    public final MutableLiveData<DataResponse<LoginVO>> loginLiveData = new MutableLiveData<>();
    public final MutableLiveData<ApiResponse> registerLiveData = new MutableLiveData<>();
    public final MutableLiveData<ApiResponse> sendSmsLiveData = new MutableLiveData<>();
    public final MutableLiveData<DataResponse<Map<String, String>>> configsLiveData = new MutableLiveData<>();

    public void login(String username, String password) {
        // The device-user request runs in its own task and its result is discarded. Login does not
        // wait for it, so nothing here orders it before the login call.
        AppExecutors.runNetworkIO(() -> HttpUtils.getService(CommonApiService.class).newDeviceUser(new ApplicationDto()));

        AppExecutors.runNetworkIO(() -> {
            DataResponse<LoginVO> response = HttpUtils.getService(CommonApiService.class).login(new RegisterUserDto(username, password));
            // Credentials are cached only for a successful response. A failed response is still
            // posted unchanged.
            if (response.success()) {
                CacheUtils.setLoginData(response.getData());
                CacheUtils.setUserNamePassword(username, password);
            }
            loginLiveData.postValue(response);
        });
    }

    public void register(String username, String password) {
        AppExecutors.runNetworkIO(() -> {
            ApiResponse response = HttpUtils.getService(CommonApiService.class).register(new RegisterUserDto(username, password));
            registerLiveData.postValue(response);
        });
    }

    /**
     * The account is passed as both the first and the third DTO argument. The result goes to the
     * same registerLiveData as register, so an observer cannot tell which registration path
     * produced a response.
     */
    public void registerBySmsCode(String account, String password, String smsCode) {
        AppExecutors.runNetworkIO(() -> {
            RegisterBySmsCodeDto dto = new RegisterBySmsCodeDto(account, password, account, smsCode);
            ApiResponse response = HttpUtils.getService(CommonApiService.class).registerBySmsCode(dto);
            registerLiveData.postValue(response);
        });
    }

    public void sendSms(String phone) {
        AppExecutors.runNetworkIO(() -> {
            SendSmsCodeDto dto = new SendSmsCodeDto(phone);
            ApiResponse response = HttpUtils.getService(CommonApiService.class).sendSmsCode(dto);
            sendSmsLiveData.postValue(response);
        });
    }

    public void getConfigs() {
        AppExecutors.runNetworkIO(() -> {
            DataResponse<Map<String, String>> response = HttpUtils.getService(CommonApiService.class).configs(new BaseDto());
            configsLiveData.postValue(response);

        });
    }
}

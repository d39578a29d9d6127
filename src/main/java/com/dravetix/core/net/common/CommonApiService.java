/*
 * Declares the backend's Retrofit endpoints for accounts, SMS registration, orders and products,
 * location reporting and history, friends, config and file transfer. Every method is a POST to an
 * absolute path, so Retrofit keeps only the base URL's host and replaces its path. Return types
 * decide the adapter: ApiResponse and DataResponse<T> go through CommonCallAdapterFactory,
 * Call<ResponseBody> comes back raw, and Observable relies on another registered factory.
 */
package com.dravetix.core.net.common;

import com.dravetix.core.bean.JPushBean;
import com.dravetix.core.net.ApiResponse;
import com.dravetix.core.net.BaseDto;
import com.dravetix.core.net.DataResponse;
import com.dravetix.core.net.PagedList;
import com.dravetix.core.net.common.dto.AddLocationDto;
import com.dravetix.core.net.common.dto.ApplicationDto;
import com.dravetix.core.net.common.dto.AskForFriendLocationDto;
import com.dravetix.core.net.common.dto.ConfirmOrderDto;
import com.dravetix.core.net.common.dto.DeleteFriendDto;
import com.dravetix.core.net.common.dto.DeleteUserBySelfDto;
import com.dravetix.core.net.common.dto.DownloadFileDto;
import com.dravetix.core.net.common.dto.FriendListDto;
import com.dravetix.core.net.common.dto.IsCityFreeDto;
import com.dravetix.core.net.common.dto.LastLocationDto;
import com.dravetix.core.net.common.dto.OrderStatusDto;
import com.dravetix.core.net.common.dto.ProcessRequestFriendDto;
import com.dravetix.core.net.common.dto.ProductListDto;
import com.dravetix.core.net.common.dto.QueryLocationHistoryDto;
import com.dravetix.core.net.common.dto.RegisterBySmsCodeDto;
import com.dravetix.core.net.common.dto.RegisterUserDto;
import com.dravetix.core.net.common.dto.ReplyAskForFriendLocationDto;
import com.dravetix.core.net.common.dto.RequestFriendDto;
import com.dravetix.core.net.common.dto.SendSmsCodeDto;
import com.dravetix.core.net.common.dto.UpdateFriendRemarkDto;
import com.dravetix.core.net.common.vo.ConfirmOrderVO;
import com.dravetix.core.net.common.vo.LocationHistory;
import com.dravetix.core.net.common.vo.LoginVO;
import com.dravetix.core.net.common.vo.OrderVO;
import com.dravetix.core.net.common.vo.ProductVO;
import com.dravetix.core.net.common.vo.TokenInfoVO;
import com.dravetix.core.net.common.vo.UserFeatureVO;
import com.dravetix.core.net.common.vo.UserVO;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface CommonApiService {

    /**
     * ApiResponse carries no typed payload; the three account calls here share RegisterUserDto,
     * and the two returning LoginVO differ only by path.
     */
    @POST("/xly/webcloud/user/register")
    ApiResponse register(@Body RegisterUserDto registerUserDto);

    @POST("/xly/webcloud/user/register_login")
    DataResponse<LoginVO> registerLogin(@Body RegisterUserDto registerUserDto);

    @POST("/xly/webcloud/user/login")
    DataResponse<LoginVO> login(@Body RegisterUserDto registerUserDto);

    @POST("/xly/webcloud/deviceuser/newuser")
    ApiResponse newDeviceUser(@Body ApplicationDto applicationDto);

    /**
     * Both SMS endpoints return only ApiResponse, so no data beyond the status comes back.
     */
    @POST("/xly/webcloud/user/send_register_sms_code")
    ApiResponse sendSmsCode(@Body SendSmsCodeDto sendSmsCodeDto);

    @POST("/xly/webcloud/user/register_by_sms_code")
    ApiResponse registerBySmsCode(@Body RegisterBySmsCodeDto registerBySmsCodeDto);

    /**
     * Takes a plain BaseDto, so the body holds only the app and device fields filled at
     * construction; configs and aliOssTokenInfo do the same.
     */
    @POST("/xly/webcloud/user/user_features")
    DataResponse<List<UserFeatureVO>> userFeatures(@Body BaseDto dto);

    @POST("/xly/webcloud/order/order_status")
    DataResponse<OrderVO> orderStatus(@Body OrderStatusDto orderStatusDto);

    @POST("/xly/webcloud/product/list")
    DataResponse<List<ProductVO>> productList(@Body ProductListDto dto);

    @POST("/xly/webcloud/location/add_location")
    ApiResponse addLocation(@Body AddLocationDto addLocationDto);

    @POST("/xly/webcloud/friend/process_request")
    ApiResponse processRequest(@Body ProcessRequestFriendDto dto);

    @POST("/xly/webcloud/friend/request_friend")
    ApiResponse requestFriend(@Body RequestFriendDto dto);

    /**
     * Shares RequestFriendDto with requestFriend; only the path differs.
     */
    @POST("/xly/webcloud/friend/is_not_friend")
    ApiResponse isNotFriend(@Body RequestFriendDto dto);

    @POST("/xly/webcloud/order/confirm_order")
    DataResponse<ConfirmOrderVO> confirmOrder(@Body ConfirmOrderDto confirmOrderDto);

    /**
     * lastLocation and updateLocationTime take the same LastLocationDto, so one filled instance
     * can serve both calls.
     */
    @POST("/xly/webcloud/location/last_location")
    DataResponse<LocationHistory> lastLocation(@Body LastLocationDto dto);

    /**
     * Wrapped in PagedList, like friendList and both friend request lists.
     */
    @POST("/xly/webcloud/location/history")
    DataResponse<PagedList<LocationHistory>> history(@Body QueryLocationHistoryDto dto);


    @POST("/xly/webcloud/friend/friend_list")
    DataResponse<PagedList<UserVO>> friendList(@Body FriendListDto dto);

    /**
     * Config values come back as a string-to-string map, so callers parse any non-text value
     * themselves.
     */
    @POST("/xly/webcloud/config/configs")
    DataResponse<Map<String, String>> configs(@Body BaseDto dto);

    @POST("/xly/webcloud/alioss/token_info")
    DataResponse<TokenInfoVO> aliOssTokenInfo(@Body BaseDto dto);

    @POST("/xly/webcloud/config/is_city_free")
    DataResponse<Boolean> isCityFree(@Body IsCityFreeDto dto);

    @POST("/xly/webcloud/location/update_location_time")
    ApiResponse updateLocationTime(@Body LastLocationDto dto);

    @POST("/xly/webcloud/friend/delete_friend")
    ApiResponse deleteFriend(@Body DeleteFriendDto dto);

    /**
     * request_list and getRequestAddList map to the same path, body type and result type, so
     * either can be called.
     */
    @POST("/xly/webcloud/friend/request_list")
    DataResponse<PagedList<JPushBean>> request_list(@Body FriendListDto dto);

    @POST("/xly/webcloud/location/ask_for_friend_location")
    ApiResponse askForFriendLocation(@Body AskForFriendLocationDto dto);

    @POST("/xly/webcloud/location/reply_ask_for_friend_location")
    ApiResponse replyAskForFriendLocation(@Body ReplyAskForFriendLocationDto dto);

    @POST("/xly/webcloud/friend/request_list")
    DataResponse<PagedList<JPushBean>> getRequestAddList(@Body FriendListDto dto);

    @POST("/xly/webcloud/friend/update_remark")
    ApiResponse updateFriendRemark(@Body UpdateFriendRemarkDto updateFriendRemarkDto);


    @POST("/xly/webcloud/user/delete_user_by_self")
    ApiResponse deleteUserBySelf(@Body DeleteUserBySelfDto dto);


    @Multipart
    @POST("/xly/webcloud/file/upload")
    Call<ResponseBody> uploadFile(@Part MultipartBody.Part body);

    /**
     * CommonCallAdapterFactory returns null for Observable, so this call depends on another
     * registered adapter factory.
     */
    @Multipart
    @POST("/xly/webcloud/file/upload_forever")
    Observable<DataResponse<Long>> uploadFileForever(@Part MultipartBody.Part body);

    /**
     * Like uploadFile, returns an unconverted ResponseBody in a Call, so nothing is sent until it
     * is executed or enqueued.
     */
    @POST("/xly/webcloud/file/download")
    Call<ResponseBody> downloadFile(@Body DownloadFileDto dto);

}

/*
 * String keys for the app's preference storage, two fixed user names, and an int request code for
 * tokens.
 */
package com.dravetix.phonelocation;

public class Constant {
    //权限
    public static final String SP_HAVE_PERMISSIONS = "sp_have_permissions";
    public static final String SP_IS_FIRST = "sp_is_first";
    public static final String SAVE_READ_CONTACT = "save_read_contact";
    /**
     * Keys such as this are read back through SPUtils.getParam, so changing a key's text leaves
     * values saved under the old text unread.
     */
    public static final String SAVE_IS_CITY_FREE = "save_is_city_free";
    public static final String SAVE_NEED_SMS_CODE = "save_need_sms_code";
    public static final String SAVE_EMPTY_USERNAME = "1111111111";
    public static final String SAVE_TEST_USERNAME = "15812345678";


    public static final String SAVE_ADDRESS = "save_address";
    public static final String SAVE_TIME = "save_time";

    /**
     * 请求token
     */
    public static final int TOKEN_CODE = 0x384;

    public static final String SAVE_FRIST_READ_XIEYI = "save_frist_read_xieyi";

    public static final String DW_SHOW_ADD_FRIEND_TIP = "dw_show_addfriend_tip";

}

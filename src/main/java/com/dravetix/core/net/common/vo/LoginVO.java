package com.dravetix.core.net.common.vo;

import java.util.List;
import java.util.Map;

/**
 * What login returns: the user, the token for later requests, the server's configs and the
 * features the user has paid for.
 */
public class LoginVO {
    private String userName;
    private String token;
    private Map<String, String> configs;
    private List<UserFeatureVO> userFeatures;

    public String getUserName() {
        return userName;
    }

    public String getToken() {
        return token;
    }

    /**
     * A missing config, or no configs at all, gives the default.
     */
    public boolean getConfigBoolean(String key, boolean defaultValue) {
        if (configs == null || configs.get(key) == null) {
            return defaultValue;
        }
        return Boolean.parseBoolean(configs.get(key));
    }

    public List<UserFeatureVO> getUserFeatures() {
        return userFeatures;
    }

    public void setUserFeatures(List<UserFeatureVO> userFeatures) {
        this.userFeatures = userFeatures;
    }
}

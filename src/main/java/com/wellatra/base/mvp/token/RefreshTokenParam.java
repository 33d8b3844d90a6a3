package com.wellatra.base.mvp.token;

import com.wellatra.base.mvp.v2.model.BaseParam;

/**
 * Body of the token refresh: the refresh token kept with the user.
 */
public class RefreshTokenParam extends BaseParam {
    private String refreshToken;

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }
}

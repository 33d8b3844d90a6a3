package com.wellatra.base.mvp.token;

/**
 * Answer of the token refresh; the strings come encrypted with the app key.
 */
public class RefreshTokenRes {
    private String refreshToken;
    private String token;
    private String signSalt;
    private String encryptKey;
    /** Seconds from timestamp. */
    private long expiresIn;
    private long timestamp;

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getToken() {
        return token;
    }

    public String getSignSalt() {
        return signSalt;
    }

    public String getEncryptKey() {
        return encryptKey;
    }

    public long getExpiresIn() {
        return expiresIn;
    }

    public long getTimestamp() {
        return timestamp;
    }
}

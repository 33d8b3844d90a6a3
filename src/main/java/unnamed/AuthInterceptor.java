/*
 * Adds a refreshed token and a request signature to outgoing calls when the cached session is
 * close to expiry. For each request whose URL contains none of the listed paths, the JSON body is
 * read to get its timestamp. The encrypted user record is then read under the shared lock. If the
 * token expires within ten minutes, it is refreshed synchronously, the record is re-encrypted and
 * stored, a broadcast is sent, and the request goes out with token and sign headers. In every
 * other case the request proceeds unchanged.
 */
package unnamed;

import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.wellatra.base.BaseApplication;
import com.wellatra.base.mvp.token.RefreshTokenParam;
import com.wellatra.base.mvp.token.RefreshTokenRes;
import com.wellatra.base.mvp.v2.model.BaseParam;
import com.wellatra.base.mvp.v2.model.BaseRequest;
import com.wellatra.base.vo.Wellatra;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

public class AuthInterceptor implements Interceptor {
    /**
     * The lock is static, so every request through this interceptor shares it: readers of the
     * stored user record share access, and a refresh holds it alone.
     */
    public static final ReadWriteLock sessionLock = new ReentrantReadWriteLock();

    /**
     * INSTANCE is created when this nested class is initialized, which the first getInstance call
     * triggers.
     */
    public static class SingletonHolder {
        public static final AuthInterceptor INSTANCE = new AuthInterceptor();

        public static AuthInterceptor getInstance() {
            return INSTANCE;
        }
    }

    public static AuthInterceptor getInstance() {
        return SingletonHolder.getInstance();
    }

    public final Gson gson = new Gson();
    /**
     * These are matched as substrings of the full URL, so any request containing one passes
     * through with no body parsing, refresh or added headers.
     */
    public final String[] skipAuthUrls = {
                                           "manage/exceedAuthority/getKeyPair",
                                           "manage/token/refreshSecurity",
                                           "manage/user/login",
                                           "manage/user/loginByPhoneCode",
                                           "manage/exceedAuthority/loginByLdap",
                                           "manage/register/oneClickRegisterAndLogin",
                                           "manage/register/geetestOneLogin",
                                           "manage/register/registerAccount",
                                           "manage/version/getNewestVersion",
                                           "manage/version/getMainVersion"
    };

    /**
     * A signature is made only for a logged-in user: the body, token and timestamp are joined and
     * digested, and that digest is digested again with the salt appended. A user who is not logged
     * in, or any exception, yields null.
     */
    public final String signRequest(String requestBody, String token, String signSalt, long timestamp) {
        String sign = null;
        try {
            if (AppContext.getInstance().isLoggedIn()) {
                String signUA = SignUtil.digest(requestBody + token + timestamp);
                sign = SignUtil.digest(signUA + signSalt);
                return sign;
            }
        } catch (Exception e) {
        }
        return sign;
    }

    @NotNull
    @Override
    public Response intercept(@NotNull Chain chain) throws IOException {
        Request request = chain.request();
        for (String url : skipAuthUrls) {
            if (request.url().toString().contains(url)) {
                return chain.proceed(request);
            }
        }
        Buffer requestBuffer = new Buffer();
        RequestBody body = request.body();
        if (body != null) {
            Charset charset = StandardCharsets.UTF_8;
            MediaType contentType = body.contentType();
            if (contentType != null) {
                charset = contentType.charset(StandardCharsets.UTF_8);
            }
            body.writeTo(requestBuffer);
            // The body is read from a clone so requestBuffer keeps its bytes; the charset comes
            // from the content type, else UTF-8.
            String requestBody = requestBuffer.clone().readString(charset);
            BaseRequest baseRequest = gson.fromJson(requestBody, new TypeToken<BaseRequest<BaseParam>>() {
            }.getType());
            long timestamp = baseRequest.getTimestamp();
            String userCache;
            try {
                //读锁上锁
                sessionLock.readLock().lock();
                userCache = PreferenceUtils.getString(BaseApplication.getInstance(), "SP_CACHE_USER");
            } finally {
                //读锁解锁
                sessionLock.readLock().unlock();
            }
            // An empty cache, or one that decrypts to empty, skips the refresh, and the request
            // goes out unchanged.
            if (StringUtil.isNotEmpty(userCache)) {
                userCache = AesUtil.decrypt(userCache, Wellatra.aesKey());
                if (StringUtil.isNotEmpty(userCache)) {
                    try {
                        //写锁上锁
                        sessionLock.writeLock().lock();
                        // Read again under the write lock: a refresh that ran meanwhile has stored
                        // a newer record, and its refresh token is the one still valid.
                        userCache = AesUtil.decrypt(PreferenceUtils.getString(BaseApplication.getInstance(), "SP_CACHE_USER"), Wellatra.aesKey());
                        JSONObject jsonObject = new JSONObject(userCache);
                        long originalTimestamp = jsonObject.getLong("timestamp");
                        long expiresIn = jsonObject.getLong("expiresIn");
                        //令牌将在十分钟内过期：刷新令牌
                        if (timestamp + PreferenceUtils.getLong(BaseApplication.getInstance(), "SP_timestamp_delta") - (originalTimestamp + expiresIn * 1000) >= -10 * 60 * 1000) {
                            TokenApi tokenApi = new TokenApi();
                            RefreshTokenParam refreshTokenParam = new RefreshTokenParam();
                            refreshTokenParam.setRefreshToken(jsonObject.optString("refreshToken"));

                            String appKey = AppContext.getInstance().getAppKey();

                            // The refresh call runs on this thread while the write lock is held,
                            // so other requests block at the read lock until it finishes.
                            RefreshTokenRes refreshTokenRes = tokenApi.refreshToken(refreshTokenParam);
                            if (refreshTokenRes != null) {
                                String refreshToken = refreshTokenRes.getRefreshToken();

                                // Every field of the refresh response is decrypted with the app
                                // key, whereas the stored record and the dynamic key are
                                // re-encrypted with the key from aesKey.
                                refreshToken = AesUtil.decrypt(refreshToken, appKey);

                                String token = refreshTokenRes.getToken();
                                token = AesUtil.decrypt(token, appKey);

                                String signSalt = refreshTokenRes.getSignSalt();
                                signSalt = AesUtil.decrypt(signSalt, appKey);

                                String dynamicKey = refreshTokenRes.getEncryptKey();
                                dynamicKey = AesUtil.decrypt(dynamicKey, appKey);
                                AppContext.getInstance().setDynamicKey(dynamicKey);
                                String key = Wellatra.aesKey();
                                CacheUtil.put("dynamic_key", AesUtil.encrypt(dynamicKey, key));

                                jsonObject.put("refreshToken", refreshToken);
                                jsonObject.put("token", token);
                                jsonObject.put("signSalt", signSalt);
                                jsonObject.put("expiresIn", refreshTokenRes.getExpiresIn());
                                jsonObject.put("timestamp", refreshTokenRes.getTimestamp());

                                PreferenceUtils.putString(BaseApplication.getInstance(), "SP_CACHE_USER", AesUtil.encrypt(jsonObject.toString(), key));
                                BaseApplication.getInstance().sendBroadcast(new Intent("com.wellatra.saas.REFRESH_TOKEN"));

                                String signUA = signRequest(requestBody, token, signSalt, timestamp);
                                Request.Builder newBuilder = request.newBuilder().addHeader("token", token);

                                if (signUA != null && signUA.trim().length() > 0) {
                                    newBuilder = newBuilder.addHeader("sign", signUA);
                                }
                                // Returning here sends the request while the write lock is still
                                // held; the finally block releases it only after the response
                                // comes back.
                                return chain.proceed(newBuilder.build());
                            }
                        }
                    } catch (Exception e) {
                        // Any exception in this block, for instance from parsing the stored
                        // record, is printed. The lock is then released and the original request
                        // is sent without added headers.
                        e.printStackTrace();
                    } finally {
                        //写锁解锁
                        sessionLock.writeLock().unlock();
                    }
                }
            }
        }
        return chain.proceed(request);
    }
}

package com.wellatra.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The backend stand-in's login area: users (phone, password, user id; seeded from data.json
 * "login.users"), SMS codes it issues per phone and checks with their msgId, auth codes of verified
 * codes, tokens, and WeChat openIds bound to phones. WeChat's sign-in is played plainly: the openId
 * is derived from the auth code.
 */
public class LoginArea {

    /** A registered user. */
    public static class User {
        final String userId;
        String password;

        User(String userId, String password) {
            this.userId = userId;
            this.password = password;
        }
    }

    public final Map<String, User> users = new ConcurrentHashMap<>();
    /** The last code sent to each phone: what its owner would read in the SMS. */
    public final Map<String, String> sms = new ConcurrentHashMap<>();
    private final Map<String, String[]> codes = new ConcurrentHashMap<>();
    private final Map<String, String[]> authCodes = new ConcurrentHashMap<>();
    /** openId -> phone. */
    public final Map<String, String> bindings = new ConcurrentHashMap<>();
    private final Random random = new Random();

    LoginArea(Backend b) {
        b.data.getAsJsonObject("login").getAsJsonArray("users").forEach(u -> {
            JsonObject user = u.getAsJsonObject();
            users.put(user.get("phone").getAsString(), new User(user.get("userId").getAsString(), user.get("password").getAsString()));
        });
        b.routes.put("login/checkUser", r -> {
            JsonObject vo = new JsonObject();
            vo.addProperty("registered", users.containsKey(str(param(r), "phone")));
            return vo;
        });
        b.routes.put("login/sendCode", r -> sendCode(param(r)));
        b.routes.put("login/login", r -> login(param(r)));
        b.routes.put("login/verifyCode", r -> verifyCode(param(r)));
        b.routes.put("login/register", r -> register(param(r)));
        b.routes.put("login/resetPassword", r -> resetPassword(param(r)));
        b.routes.put("login/wechatLogin", r -> wechatLogin(str(param(r), "authCode")));
        b.routes.put("login/bindPhone", r -> bindPhone(param(r)));
    }

    private static JsonObject param(JsonObject request) {
        return request.getAsJsonObject("data");
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private JsonObject sendCode(JsonObject p) {
        String phone = str(p, "phone");
        String msgId = UUID.randomUUID().toString();
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(msgId, new String[]{phone, code});
        sms.put(phone, code);
        JsonObject vo = new JsonObject();
        vo.addProperty("zone", str(p, "zone"));
        vo.addProperty("phone", phone);
        vo.addProperty("msgId", msgId);
        return vo;
    }

    /** The code sent under msgId to this phone, used up on success. */
    private void useCode(JsonObject p) {
        String[] sent = codes.get(String.valueOf(str(p, "msgId")));
        if (sent == null || !sent[0].equals(str(p, "phone")) || !sent[1].equals(str(p, "checkCode"))) {
            throw new Backend.ApiError("2", "验证码错误");
        }
        codes.remove(str(p, "msgId"));
    }

    private User user(String phone) {
        User user = users.get(String.valueOf(phone));
        if (user == null) {
            throw new Backend.ApiError("1", "用户暂未注册");
        }
        return user;
    }

    private JsonObject session(String phone, User user) {
        JsonObject vo = new JsonObject();
        vo.addProperty("phone", phone);
        vo.addProperty("token", UUID.randomUUID().toString());
        vo.addProperty("userId", user.userId);
        return vo;
    }

    private JsonObject login(JsonObject p) {
        String phone = str(p, "phone");
        User user = user(phone);
        if ("2".equals(str(p, "checkType"))) {
            if (!user.password.equals(str(p, "password"))) {
                throw new Backend.ApiError("3", "密码错误");
            }
        } else {
            useCode(p);
        }
        return session(phone, user);
    }

    private JsonObject verifyCode(JsonObject p) {
        useCode(p);
        String authCode = UUID.randomUUID().toString();
        authCodes.put(authCode, new String[]{str(p, "phone"), str(p, "msgId")});
        JsonObject vo = new JsonObject();
        vo.addProperty("authCode", authCode);
        return vo;
    }

    /** The auth code given for this phone's verified code, used up on success. */
    private void useAuthCode(JsonObject p) {
        String[] verified = authCodes.get(String.valueOf(str(p, "authCode")));
        if (verified == null || !verified[0].equals(str(p, "phone")) || !verified[1].equals(str(p, "msgId"))) {
            throw new Backend.ApiError("4", "验证已失效");
        }
        authCodes.remove(str(p, "authCode"));
    }

    private JsonObject register(JsonObject p) {
        String phone = str(p, "phone");
        if (users.containsKey(phone)) {
            throw new Backend.ApiError("5", "用户已注册");
        }
        useAuthCode(p);
        User user = new User("u" + (users.size() + 1), str(p, "password"));
        users.put(phone, user);
        JsonObject vo = new JsonObject();
        vo.addProperty("id", user.userId);
        vo.addProperty("userId", user.userId);
        vo.addProperty("phone", phone);
        vo.addProperty("isSign", str(p, "isSign"));
        return vo;
    }

    private JsonElement resetPassword(JsonObject p) {
        User user = user(str(p, "phone"));
        useAuthCode(p);
        user.password = str(p, "password");
        return new JsonPrimitive(true);
    }

    /** Stand-in for WeChat's code-to-openId exchange: the openId is a digest of the code. */
    public static String openId(String authCode) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(authCode.getBytes(StandardCharsets.UTF_8));
            StringBuilder s = new StringBuilder("o");
            for (int i = 0; i < 8; i++) s.append(String.format("%02x", d[i]));
            return s.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private JsonObject wechatLogin(String authCode) {
        if (authCode == null || authCode.isEmpty()) {
            throw new Backend.ApiError("6", "授权失败");
        }
        // The stub does this differently from WeChat. Each WeChat sign-in brings a fresh one-time
        // auth code, and here the openId is a digest of that code. So every sign-in yields a new
        // openId, and a binding from bindPhone is found again only for the same code. WeChat gives
        // one user the same openId in an app on every sign-in.
        String openId = openId(authCode);
        String phone = bindings.get(openId);
        JsonObject vo = phone == null ? new JsonObject() : session(phone, users.get(phone));
        vo.addProperty("openId", openId);
        vo.addProperty("goBindPhone", phone == null);
        return vo;
    }

    private JsonObject bindPhone(JsonObject p) {
        String phone = str(p, "phone");
        useCode(p);
        User user = users.computeIfAbsent(phone, k -> new User("u" + (users.size() + 1), UUID.randomUUID().toString()));
        bindings.put(str(p, "openId"), phone);
        return session(phone, user);
    }
}

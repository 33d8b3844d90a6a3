package com.wellatra.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The user area of the backend stand-in: a store's permission keys and business lines (data.json
 * "user.stores", by wid) and the current privacy statement version.
 */
class UserArea {

    static void register(Backend b) {
        JsonObject user = b.data.getAsJsonObject("user");
        JsonObject stores = user.getAsJsonObject("stores");
        b.routes.put("user/getBusinessPermission", request -> {
            JsonObject vo = new JsonObject();
            StringBuilder keys = new StringBuilder();
            for (JsonElement key : store(stores, request).getAsJsonArray("permissions")) {
                keys.append(keys.length() == 0 ? "" : ",").append(key.getAsString());
            }
            vo.addProperty("keys", keys.toString());
            return vo;
        });
        b.routes.put("user/getBasicBusiness", request -> store(stores, request).getAsJsonArray("businesses").deepCopy());
        b.routes.put("user/getPrivacyVersion", request -> {
            JsonObject privacy = user.getAsJsonObject("privacy").deepCopy();
            privacy.addProperty("url", b.url() + privacy.remove("page").getAsString());
            return privacy;
        });
    }

    /** The store named by the request's wid; unknown stores are refused. */
    private static JsonObject store(JsonObject stores, JsonObject request) {
        JsonObject param = request.getAsJsonObject("data");
        JsonElement wid = param == null ? null : param.get("wid");
        if (wid == null || !stores.has(wid.getAsString())) {
            throw new Backend.ApiError("2001", "店铺不存在");
        }
        return stores.getAsJsonObject(wid.getAsString());
    }
}

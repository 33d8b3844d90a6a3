package com.wellatra.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

/**
 * The bind-card area of the backend stand-in: regions, banks, branches and professions from
 * bindcard.json; OCR, a plain stand-in for the recognition service, answers the fields that the
 * uploaded PNG itself carries in its tEXt chunks (keyword = OcrVo field, UTF-8 text); bind checks
 * the fields and keeps the binding by user.
 */
public class BindCardArea {

    private static final List<String> OCR_FIELDS = List.of("address", "cardNo", "detailedAddress",
            "endValidDate", "idNum", "name", "regNum", "startValidDate");

    /** userId → the last accepted bind request. */
    public final Map<String, JsonObject> bindings = new ConcurrentHashMap<>();
    private final JsonObject data;

    private BindCardArea(JsonObject data) {
        this.data = data;
    }

    static BindCardArea register(Backend b) throws IOException {
        BindCardArea area = new BindCardArea(JsonParser.parseString(
                Files.readString(Paths.get("stubs/backend/bindcard.json"))).getAsJsonObject());
        b.routes.put("bank/provinces", r -> area.list(null, 0, p -> named(p, "provinceCode", "provinceName")));
        b.routes.put("bank/cities", r -> area.list(str(r, "provinceCode"), 1, c -> named(c, "cityCode", "cityName")));
        b.routes.put("bank/banks", r -> area.banks(str(r, "provinceCode"), str(r, "cityCode")));
        b.routes.put("bank/branches", r -> area.branches(str(r, "provinceCode"), str(r, "cityCode"), str(r, "bankCode")));
        b.routes.put("address/list", r -> {
            JsonElement level = r.getAsJsonObject("data").get("level");
            return area.list(str(r, "parentCode"), level == null ? 0 : level.getAsInt(), e -> named(e, "value", "label"));
        });
        b.routes.put("person/professions", r -> area.data.getAsJsonArray("professions").deepCopy());
        b.routes.put("ocr/recognize", r -> ocr(b.media.files.get(mediaId(str(r, "imageUrl")))));
        b.routes.put("bindcard/bind", area::bind);
        b.routes.put("gateway/App.Area.AreaListByParentId", r -> area.childAreas(r.get("areaCode").getAsString()));
        return area;
    }

    /** level 0 the provinces, 1 the cities of province parent, 2 the areas of city parent. */
    private JsonObject list(String parent, int level, Function<JsonObject, JsonObject> item) {
        JsonArray out = new JsonArray();
        for (JsonElement p : data.getAsJsonArray("provinces")) {
            JsonObject province = p.getAsJsonObject();
            if (level == 0) {
                out.add(item.apply(province));
            }
            for (JsonElement c : province.getAsJsonArray("cities")) {
                JsonObject city = c.getAsJsonObject();
                if (level == 1 && code(province).equals(parent)) {
                    out.add(item.apply(city));
                }
                for (JsonElement a : city.getAsJsonArray("areas")) {
                    if (level == 2 && code(city).equals(parent)) {
                        out.add(item.apply(a.getAsJsonObject()));
                    }
                }
            }
        }
        JsonObject vo = new JsonObject();
        vo.add("list", out);
        return vo;
    }

    /** The gateway's areas under areaCode: "0" the provinces, a province's cities, a city's areas. */
    private JsonObject childAreas(String areaCode) {
        int level = areaCode.equals("0") ? 0 : areaCode.length() / 2;
        JsonObject vo = new JsonObject();
        vo.add("areaInfoList", list(areaCode, level, e -> named(e, "areaCode", "areaName")).get("list"));
        return vo;
    }

    /** Banks with a branch in the city (or province) when one is given, else all. */
    private JsonObject banks(String provinceCode, String cityCode) {
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("banks")) {
            if (!branchesIn(e.getAsJsonObject(), provinceCode, cityCode).isEmpty()) {
                out.add(named(e.getAsJsonObject(), "bankCode", "bankName"));
            }
        }
        JsonObject vo = new JsonObject();
        vo.add("list", out);
        return vo;
    }

    private JsonObject branches(String provinceCode, String cityCode, String bankCode) {
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("banks")) {
            if (code(e.getAsJsonObject()).equals(bankCode)) {
                for (JsonElement branch : branchesIn(e.getAsJsonObject(), provinceCode, cityCode)) {
                    JsonObject b = named(branch.getAsJsonObject(), "branchCode", "branchName");
                    b.addProperty("bankCode", bankCode);
                    b.addProperty("cityCode", branch.getAsJsonObject().get("city").getAsString());
                    b.addProperty("provinceCode", b.get("cityCode").getAsString().substring(0, 2));
                    out.add(b);
                }
            }
        }
        JsonObject vo = new JsonObject();
        vo.add("bankBranchInfoList", out);
        return vo;
    }

    private static JsonArray branchesIn(JsonObject bank, String provinceCode, String cityCode) {
        JsonArray out = new JsonArray();
        for (JsonElement e : bank.getAsJsonArray("branches")) {
            String city = e.getAsJsonObject().get("city").getAsString();
            if ((cityCode == null || city.equals(cityCode)) && (provinceCode == null || city.startsWith(provinceCode))) {
                out.add(e);
            }
        }
        return out;
    }

    private static JsonObject ocr(byte[] image) {
        if (image == null) {
            throw new Backend.ApiError("3001", "图片不存在");
        }
        JsonObject vo = new JsonObject();
        for (int at = 8; at + 8 <= image.length; at += 12 + ByteBuffer.wrap(image, at, 4).getInt()) {
            int length = ByteBuffer.wrap(image, at, 4).getInt();
            if ("tEXt".equals(new String(image, at + 4, 4, StandardCharsets.ISO_8859_1))) {
                String[] text = new String(image, at + 8, length, StandardCharsets.UTF_8).split("\0", 2);
                if (OCR_FIELDS.contains(text[0])) {
                    vo.addProperty(text[0], text[1]);
                }
            }
        }
        if (vo.size() == 0) {
            throw new Backend.ApiError("3002", "无法识别");
        }
        return vo;
    }

    private JsonElement bind(JsonObject request) {
        JsonObject p = request.getAsJsonObject("data");
        String type = str(request, "custType");
        require(p, "accountCardno", "accountName", "accountPhone");
        if (!str(request, "accountCardno").matches("\\d{12,19}")) {
            throw new Backend.ApiError("4002", "银行卡号有误");
        }
        if (!str(request, "accountPhone").matches("1\\d{10}")) {
            throw new Backend.ApiError("4003", "手机号有误");
        }
        if ("3".equals(type)) {
            require(p, "idCardFront", "idCardBack", "accountIdNum", "cardStartDate", "cardEndDate",
                    "provinceCode", "cityCode", "areaCode", "homeAddr", "professional");
        } else if ("1".equals(type) || "2".equals(type)) {
            require(p, "bankCode", "branchCode", "legalName", "legalIdNum", "corporationCardFrontImage",
                    "entName", "licenseNo", "businessLicenseImage");
            JsonArray branches = branches(null, str(request, "cityCode"), str(request, "bankCode")).getAsJsonArray("bankBranchInfoList");
            if (!branches.toString().contains("\"" + str(request, "branchCode") + "\"")) {
                throw new Backend.ApiError("4004", "开户行有误");
            }
        } else {
            throw new Backend.ApiError("4001", "客户类型有误");
        }
        JsonElement user = request.getAsJsonObject("session") == null ? null : request.getAsJsonObject("session").get("userId");
        bindings.put(user == null ? "" : user.getAsString(), p);
        return new JsonObject();
    }

    private static void require(JsonObject p, String... fields) {
        for (String field : fields) {
            if (!p.has(field) || p.get(field).getAsString().trim().isEmpty()) {
                throw new Backend.ApiError("4000", "缺少" + field);
            }
        }
    }

    private static String code(JsonObject item) {
        return item.get("code").getAsString();
    }

    private static JsonObject named(JsonObject item, String codeKey, String nameKey) {
        JsonObject out = new JsonObject();
        out.addProperty(codeKey, code(item));
        out.addProperty(nameKey, item.get("name").getAsString());
        return out;
    }

    /** The request's data field, null when absent. */
    private static String str(JsonObject request, String key) {
        JsonElement e = request.getAsJsonObject("data").get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static String mediaId(String url) {
        int at = url == null ? -1 : url.indexOf("/media/files/");
        return at < 0 ? "" : url.substring(at + "/media/files/".length()).split("/")[0];
    }
}

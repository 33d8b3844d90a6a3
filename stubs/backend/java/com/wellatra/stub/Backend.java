package com.wellatra.stub;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

/**
 * Stand-in for the app's backend, for tests and the start command: a small HTTP server on
 * 127.0.0.1. POST /api/... answers the app's requests ({"errcode","errmsg","data"}) from its own
 * data (data.json beside this folder); GET /mini/... serves the mini-app pages from mini/.
 */
public class Backend {

    private static final Path ROOT = Paths.get("stubs/backend");

    private final HttpServer server;
    private final Gson gson = new Gson();
    /** POST /api/<path>: the handler of each path, given the whole request, answers the data. */
    public final Map<String, Function<JsonObject, JsonElement>> routes = new HashMap<>();
    /** data.json, for the areas' own data. */
    public final JsonObject data;
    /** The newest app version and its tip, first read from data.json. */
    public String lastVersion;
    public String tip;
    /** The login area: users, codes, WeChat bindings. */
    public final LoginArea login;
    /** The media host, which keeps the uploads. */
    public MediaArea media;
    /** Bank, region, profession data, OCR and the card bindings. */
    public BindCardArea bindCard;

    public Backend() throws IOException {
        data = JsonParser.parseString(Files.readString(ROOT.resolve("data.json"))).getAsJsonObject();
        JsonObject version = data.getAsJsonObject("version");
        lastVersion = version.get("lastVersion").getAsString();
        tip = version.get("tip").getAsString();
        routes.put("app/checkUpdate", request -> checkUpdate(request.get("appVersion").getAsString()));
        UserArea.register(this);
        login = new LoginArea(this);
        bindCard = BindCardArea.register(this);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/", this::api);
        server.createContext("/mini/", this::mini);
        media = MediaArea.register(server);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void api(HttpExchange exchange) throws IOException {
        JsonObject request = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
        String path = exchange.getRequestURI().getPath().substring("/api/".length());
        JsonObject answer = new JsonObject();
        try {
            JsonElement data = handle(path, request);
            answer.addProperty("errcode", "0");
            answer.addProperty("errmsg", "");
            answer.add("data", data);
        } catch (ApiError e) {
            answer.addProperty("errcode", e.code);
            answer.addProperty("errmsg", e.getMessage());
        }
        send(exchange, 200, "application/json", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private JsonElement handle(String path, JsonObject request) {
        Function<JsonObject, JsonElement> route = routes.get(path);
        if (route == null) {
            throw new ApiError("404", "unknown api " + path);
        }
        return route.apply(request);
    }

    private JsonElement checkUpdate(String appVersion) {
        JsonObject vo = new JsonObject();
        vo.addProperty("hasLastVersion", compareVersions(lastVersion, appVersion) > 0);
        vo.addProperty("lastVersion", lastVersion);
        vo.addProperty("tip", tip);
        return vo;
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (d != 0) return d;
        }
        return 0;
    }

    private void mini(HttpExchange exchange) throws IOException {
        Path file = ROOT.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
        if (file.startsWith(ROOT.resolve("mini")) && Files.isRegularFile(file)) {
            send(exchange, 200, "text/html; charset=utf-8", Files.readAllBytes(file));
        } else {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Thrown by a handler: answered as errcode code with errmsg message. */
    public static class ApiError extends RuntimeException {
        final String code;

        public ApiError(String code, String message) {
            super(message);
            this.code = code;
        }
    }
}

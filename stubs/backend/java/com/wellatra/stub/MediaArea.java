package com.wellatra.stub;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;

/**
 * Stand-in for the media host (unnamed.ApiConfig): POST /media/upload?type=&name=[&key=] with the
 * raw file keeps it and answers {"code":0,"msg","data":{mediaId,url,fileMd5,fileSize,name[,width,height]}};
 * GET /media/files/<mediaId>/<name> serves it back. An empty file, or an IMAGE that does not
 * decode, is refused with a non-zero code.
 */
public class MediaArea {

    /** mediaId → stored bytes. */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Gson gson = new Gson();

    static MediaArea register(HttpServer server) {
        MediaArea area = new MediaArea();
        server.createContext("/media/", area::handle);
        return area;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/media/files/")) {
            byte[] bytes = files.get(path.substring("/media/files/".length()).split("/")[0]);
            send(exchange, bytes == null ? 404 : 200, bytes == null ? new byte[0] : bytes);
            return;
        }
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        byte[] body = exchange.getRequestBody().readAllBytes();
        JsonObject answer = new JsonObject();
        JsonObject data = new JsonObject();
        BufferedImage image = "IMAGE".equals(query.get("type")) ? ImageIO.read(new ByteArrayInputStream(body)) : null;
        if (body.length == 0) {
            answer.addProperty("code", 400);
            answer.addProperty("msg", "empty file");
        } else if ("IMAGE".equals(query.get("type")) && image == null) {
            answer.addProperty("code", 415);
            answer.addProperty("msg", "not an image");
        } else {
            String md5 = md5(body);
            String id = md5.substring(0, 12) + files.size();
            files.put(id, body);
            String name = query.getOrDefault("name", id);
            data.addProperty("mediaId", id);
            data.addProperty("url", "http://127.0.0.1:" + exchange.getLocalAddress().getPort() + "/media/files/" + id + "/" + name);
            data.addProperty("fileMd5", md5);
            data.addProperty("fileSize", body.length);
            data.addProperty("name", name);
            if (image != null) {
                data.addProperty("width", image.getWidth());
                data.addProperty("height", image.getHeight());
            }
            answer.addProperty("code", 0);
            answer.addProperty("msg", "");
            answer.add("data", data);
        }
        send(exchange, 200, gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            map.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return map;
    }

    private static String md5(byte[] bytes) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}

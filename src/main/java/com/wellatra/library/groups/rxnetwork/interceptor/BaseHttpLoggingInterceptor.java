/*
 * OkHttp interceptor that copies each request and its response into an HttpLogVO, stores it with
 * HttpLogStorage, then returns the response unchanged. While the request body is written into a
 * buffer, that buffer sits in the shared static sinkBuffers list, so containsSink can tell whether
 * a given sink is this copy.
 */
package com.wellatra.library.groups.rxnetwork.interceptor;

import com.comm.log.vo.HttpLogVO;
import com.wellatra.base.BaseApplication;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Logger;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import okio.Buffer;
import okio.BufferedSink;

import unnamed.HttpLogStorage;

public class BaseHttpLoggingInterceptor implements Interceptor {


    public enum Level {
        NONE,
        BASIC,
        HEADERS,
        BODY
    }


    /**
     * Sends the request and records it, its answer and the time taken in HttpLogStorage.
     */
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpLogVO log = new HttpLogVO();
        log.url = request.url().toString();
        log.reqHeaders = request.headers().toString();
        if (request.body() != null) {
            // Upload bodies skip progress reports for this buffer (containsSink).
            Buffer buffer = new Buffer();
            sinkBuffers.add(buffer);
            request.body().writeTo(buffer);
            sinkBuffers.remove(buffer);
            // Decoded as UTF-8 whatever the content type.
            log.requestBody = buffer.readString(UTF8);
        }
        // Stamped after the body copy, so time covers only chain.proceed, not the copying.
        log.requestTime = System.currentTimeMillis();
        Response response = chain.proceed(request);
        log.time = System.currentTimeMillis() - log.requestTime;
        log.code = response.code();
        log.resHeaders = response.headers().toString();
        // peekBody copies without consuming, so the caller can still read the body. Long.MAX_VALUE
        // sets no limit, so the whole body is held in memory.
        log.responseBody = response.peekBody(Long.MAX_VALUE).string();
        HttpLogStorage.add(BaseApplication.getInstance(), log);
        return response;
    }

    private static final Logger logger = Logger.getLogger("RxNetwork");

    private static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * Copy-on-write so calls on different threads can add, remove and check buffers without
     * locking.
     */
    public static List<Buffer> sinkBuffers = new CopyOnWriteArrayList<>();


    public static boolean containsSink(BufferedSink sink) {
        // Matches through equals against the buffers being filled at that moment.
        return sinkBuffers.contains(sink);
    }

}

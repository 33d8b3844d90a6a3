package com.wellatra.library.groups.rxnetwork.interceptor;

import java.nio.charset.Charset;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Logger;

import okhttp3.Interceptor;
import okhttp3.Response;

import okio.Buffer;
import okio.BufferedSink;

public class BaseHttpLoggingInterceptor implements Interceptor {


    public enum Level {
        NONE,
        BASIC,
        HEADERS,
        BODY
    }


    public Response intercept(Chain chain)  {
        return null;
    }

    private static final Logger logger = Logger.getLogger("RxNetwork");

    private static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * Static, so shared by every instance and thread; copy-on-write keeps iteration stable while
     * entries are added or removed.
     */
    public static List<Buffer> sinkBuffers = new CopyOnWriteArrayList<>();


    /**
     * Lookup uses equals rather than identity.
     */
    public static boolean containsSink(BufferedSink okio) {
        return sinkBuffers.contains(okio);
    }

}

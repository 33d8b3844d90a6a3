package com.wellatra.base.mvp;

import io.reactivex.annotations.Nullable;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.internal.Util;

import okio.BufferedSink;
import okio.ByteString;
import okio.Okio;
import okio.Source;

/**
 * OkHttp request body that carries a sign string beside its content. Each factory mirrors a
 * RequestBody.create overload and attaches the sign.
 */
public abstract class MvpRequestBody extends RequestBody {
    private String sign;

    /**
     * Length is the ByteString size, and the same bytes are written on every writeTo call.
     */
    public static RequestBody create(@Nullable MediaType paramMediaType, ByteString paramByteString, String paramString) {
        return (new MvpRequestBody() {
            @Override
            public long contentLength() throws IOException {
                return paramByteString.size();
            }

            @Override
            @Nullable
            public MediaType contentType() {
                return paramMediaType;
            }

            @Override
            public void writeTo(BufferedSink param1BufferedSink) throws IOException {
                param1BufferedSink.write(paramByteString);
            }
        }).setSign(paramString);
    }

    /**
     * A null file throws NullPointerException with "content == null". The file is opened again on
     * each writeTo, so the body can be written more than once. Length is whatever File.length
     * returns when asked.
     */
    public static RequestBody create(@Nullable MediaType paramMediaType, File paramFile, String paramString) {
        if (paramFile != null)
            return (new MvpRequestBody() {
                @Override
                public long contentLength() {
                    return paramFile.length();
                }

                @Override
                @Nullable
                public MediaType contentType() {
                    return paramMediaType;
                }

                @Override
                public void writeTo(BufferedSink param1BufferedSink) throws IOException {
                    Source source = null;
                    try {
                        source = Okio.source(paramFile);
                        param1BufferedSink.writeAll(source);
                    } finally {
                        // Closes the source even when the write throws.
                        Util.closeQuietly(source);
                    }
                }
            }).setSign(paramString);
        throw new NullPointerException("content == null");
    }

    public static RequestBody create(@Nullable MediaType paramMediaType, String paramString1, String paramString2) {
        // A null media type encodes the string as UTF-8 and sends no content type. A type that
        // names a charset uses that charset. A null string throws at getBytes.
        Charset charset = Charset.forName("UTF-8");
        if (paramMediaType != null) {
            charset = paramMediaType.charset();
            if (charset == null) {
                // No charset given: encode as UTF-8 and declare it on the media type
                charset = Charset.forName("UTF-8");
                // For example, "text/plain" becomes "text/plain; charset=utf-8".
                paramMediaType = MediaType.parse(paramMediaType + "; charset=utf-8");
            }
        }
        return create(paramMediaType, paramString1.getBytes(charset), paramString2);
    }

    public static RequestBody create(@Nullable MediaType paramMediaType, byte[] paramArrayOfbyte, int paramInt1, int paramInt2, String paramString) {
        if (paramArrayOfbyte != null) {
            // Offset and count are checked against the array length before the body is built. An
            // out-of-range pair throws here.
            Util.checkOffsetAndCount(paramArrayOfbyte.length, paramInt1, paramInt2);
            return (new MvpRequestBody() {
                @Override
                public long contentLength() {
                    // Reports the count, not the array length. With a 10-byte array, offset 2 and
                    // count 5, bytes 2 to 6 are written and the length is 5.
                    return paramInt2;
                }

                @Override
                @Nullable
                public MediaType contentType() {
                    return paramMediaType;
                }

                @Override
                public void writeTo(BufferedSink param1BufferedSink) throws IOException {
                    param1BufferedSink.write(paramArrayOfbyte, paramInt1, paramInt2);
                }
            }).setSign(paramString);
        }
        throw new NullPointerException("content == null");
    }

    public static RequestBody create(@Nullable MediaType paramMediaType, byte[] paramArrayOfbyte, String paramString) {
        // A null array throws NullPointerException at .length before the explicit null check is
        // reached.
        return create(paramMediaType, paramArrayOfbyte, 0, paramArrayOfbyte.length, paramString);
    }

    @Override
    public long contentLength() throws IOException {
        // -1 tells OkHttp the length is unknown. Every factory body overrides this method.
        return -1L;
    }

    @Override
    @Nullable
    public abstract MediaType contentType();

    public String getSign() {
        return this.sign;
    }

    /**
     * Returns this, which lets the factories build the body and set the sign in one expression.
     */
    public MvpRequestBody setSign(String paramString) {
        this.sign = paramString;
        return this;
    }

    @Override
    public abstract void writeTo(BufferedSink paramBufferedSink) throws IOException;
}

/*
 * Extends OkHttp's RequestBody with a sign string carried next to the body. The static create
 * factories mirror RequestBody's own: each builds an anonymous subclass over a ByteString, a file
 * or a byte range, fixing its content type, length and writeTo, then attaches the sign through the
 * fluent setSign. String and whole-array input is turned into bytes and routed through the
 * byte-range factory.
 */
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

public abstract class MvpRequestBody extends RequestBody {
    private String sign;

    /**
     * Length is the ByteString size and writeTo writes it whole each time, so the same body can be
     * written more than once.
     */
    public static RequestBody create(@Nullable MediaType contentType, ByteString content, String sign) {
        return (new MvpRequestBody() {
            @Override
            public long contentLength() throws IOException {
                return content.size();
            }

            @Override
            @Nullable
            public MediaType contentType() {
                return contentType;
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                sink.write(content);
            }
        }).setSign(sign);
    }

    /**
     * A null file throws NullPointerException; the length is read from file.length() when OkHttp
     * asks, and each writeTo opens a fresh source over the file.
     */
    public static RequestBody create(@Nullable MediaType contentType, File file, String sign) {
        if (file != null)
            return (new MvpRequestBody() {
                @Override
                public long contentLength() {
                    return file.length();
                }

                @Override
                @Nullable
                public MediaType contentType() {
                    return contentType;
                }

                @Override
                public void writeTo(BufferedSink sink) throws IOException {
                    Source source = null;
                    try {
                        source = Okio.source(file);
                        sink.writeAll(source);
                    } finally {
                        // Closed in finally so the file handle is released even when writing to
                        // the sink fails.
                        Util.closeQuietly(source);
                    }
                }
            }).setSign(sign);
        throw new NullPointerException("content == null");
    }

    public static RequestBody create(@Nullable MediaType contentType, String content, String sign) {
        // Example: text/plain with no charset becomes text/plain; charset=utf-8 with UTF-8 bytes,
        // while a null contentType stays null and the text is still encoded as UTF-8.
        Charset charset = Charset.forName("UTF-8");
        if (contentType != null) {
            charset = contentType.charset();
            if (charset == null) {
                // No charset given: encode as UTF-8 and declare it on the media type
                charset = Charset.forName("UTF-8");
                contentType = MediaType.parse(contentType + "; charset=utf-8");
            }
        }
        return create(contentType, content.getBytes(charset), sign);
    }

    public static RequestBody create(@Nullable MediaType contentType, byte[] content, int offset, int byteCount, String sign) {
        if (content != null) {
            // Throws before any body is built if offset or byteCount fall outside the array, for
            // example offset 8 with byteCount 4 on a 10-byte array.
            Util.checkOffsetAndCount(content.length, offset, byteCount);
            return (new MvpRequestBody() {
                @Override
                public long contentLength() {
                    return byteCount;
                }

                @Override
                @Nullable
                public MediaType contentType() {
                    return contentType;
                }

                @Override
                public void writeTo(BufferedSink sink) throws IOException {
                    sink.write(content, offset, byteCount);
                }
            }).setSign(sign);
        }
        throw new NullPointerException("content == null");
    }

    public static RequestBody create(@Nullable MediaType contentType, byte[] content, String sign) {
        // Sends the whole array with offset 0 and byteCount equal to its length; a null array
        // throws NullPointerException when its length is read.
        return create(contentType, content, 0, content.length, sign);
    }

    @Override
    public long contentLength() throws IOException {
        // -1 means the length is unknown; each anonymous subclass built by the factories overrides
        // this with a real length.
        return -1L;
    }

    @Override
    @Nullable
    public abstract MediaType contentType();

    public String getSign() {
        return this.sign;
    }

    /**
     * Returns this so the factories can chain it onto a new instance and hand it back typed as
     * RequestBody.
     */
    public MvpRequestBody setSign(String sign) {
        this.sign = sign;
        return this;
    }

    @Override
    public abstract void writeTo(BufferedSink sink) throws IOException;
}

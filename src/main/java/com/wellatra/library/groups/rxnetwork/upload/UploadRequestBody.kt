/*
 * Streams a file as an HTTP request body in 1024-byte chunks and reports upload progress to
 * uploadListener. Each report carries the bytes written, the total bytes and a percentage rounded
 * to two decimals. Reports are throttled by callbackInterval. When observeOnScheduler equals
 * AndroidSchedulers.mainThread(), they are posted through UIOnMainThread; otherwise they run on
 * the writing thread.
 */
package com.wellatra.library.groups.rxnetwork.upload

import com.wellatra.library.groups.common.util.UIOnMainThread
import com.wellatra.library.groups.rxnetwork.interceptor.BaseHttpLoggingInterceptor
import java.io.File
import java.io.FileInputStream
import java.math.BigDecimal
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.Sink
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import unnamed.UploadListener

/**
 * 描述：文件上传回调
 */
internal class UploadRequestBody(
    var mFile: File,
    var mediaType: String,
    var observeOnScheduler: Scheduler,
    var uploadListener: UploadListener? = null,
    var callbackInterval: Long = 0,
    var isDebug: Boolean = false
) : RequestBody() {
    private fun sink(delegate: Sink): Sink {
        return object : ForwardingSink(delegate) {
            internal var total: Long = 0L
            internal var written: Long = 0L
            fun totalBytes(): Long {
                return total
            }
            override fun write(
                source: Buffer,
                byteCount: Long
            ) {
                super.write(source, byteCount)
                if (total == 0L) {
                    total = contentLength()
                }
                written += byteCount
                var progress =
                    written * 1.0f / total
                val bg =
                    BigDecimal(progress.toDouble())
                progress = bg.setScale(2,
                    BigDecimal.ROUND_HALF_UP).toFloat()
                val isFinish = total < written
                if (observeOnScheduler == AndroidSchedulers.mainThread()) {
                    UIOnMainThread.runOnUiThread(Runnable {
                        uploadListener?.onProgress(written, totalBytes(), (progress * 100).toInt())
                    })
                } else {
                    uploadListener?.onProgress(written, total, (progress * 100).toInt())
                }
            }
        }
    }

    override fun contentLength(): Long {
        // The length is read from the file on each call, so it is the file's size at that moment,
        // and a missing file gives 0.
        return mFile.length()
    }

    override fun contentType(): MediaType? {
        // An unparseable mediaType string yields a null content type rather than an exception.
        return this.mediaType.toMediaTypeOrNull()
    }

    /**
     * This value is kept across writeTo calls, so throttling carries over from the last report of
     * a previous write.
     */
    private var lastTimestamp: Long = 0L
    override fun writeTo(sink: BufferedSink) {
        // A sink for which BaseHttpLoggingInterceptor.containsSink returns true, in debug mode,
        // receives no bytes and triggers no progress callbacks.
        if (isDebug && BaseHttpLoggingInterceptor.containsSink(sink)) {
            return
        }
        val bytes = ByteArray(1024)
        // The stream is opened before the try, so a missing file throws out of writeTo and there
        // is nothing to close.
        val inputStream = FileInputStream(mFile)
        try {
            val totalLength =
                contentLength()
            var writeLength = 0L
            while (true) {
                val read = inputStream.read(bytes)
                // End of file returns from inside the try, and the finally block still closes the
                // stream.
                if (read == -1) {
                    return
                }
                writeLength += read.toLong()
                var isFinish = false
                sink.write(bytes, 0, read)
                var progress = 0f
                // A zero total leaves progress at 0 instead of dividing by zero.
                if (totalLength > 0) {
                    progress =
                        writeLength * 1.0f / totalLength
                }
                try {
                    val bg =
                        BigDecimal(progress.toDouble())
                    // Rounds half up to two decimals; for example, 5120 of 12000 bytes gives
                    // 0.42666…, which becomes 0.43 and is reported as 43.
                    progress = bg.setScale(
                        2,
                        BigDecimal.ROUND_HALF_UP
                    ).toFloat()
                } catch (e: Throwable) {
                }
                // Exact equality marks the last chunk, which then bypasses throttling so the final
                // report is not skipped. If the file's size changes during the copy, no chunk is
                // marked finished.
                if (totalLength == writeLength) {
                    isFinish = true
                }
                val currentTimestamp = System.currentTimeMillis()
                // With the default interval of 0 the difference is never below it, so every chunk
                // reports. With 500, a report at t=1000 makes a chunk at t=1300 skip and one at
                // t=1500 report.
                if (currentTimestamp - lastTimestamp < callbackInterval && !isFinish) {
                    continue
                }
                lastTimestamp = currentTimestamp
                // When observeOnScheduler equals AndroidSchedulers.mainThread(), the callback is posted through
                // UIOnMainThread. Otherwise it runs on the writing thread.
                if (observeOnScheduler == AndroidSchedulers.mainThread()) {
                    UIOnMainThread.runOnUiThread(Runnable {
                        uploadListener?.onProgress(writeLength, totalLength, (progress * 100).toInt())
                    })
                    // The continue skips the direct call below, so each report is delivered only
                    // once.
                    continue
                }
                // Here the listener runs synchronously on the writing thread, so a slow listener
                // delays the next chunk.
                uploadListener?.onProgress(writeLength, totalLength, (progress * 100).toInt())
            }
        } finally {
            inputStream.close()
        }
    }
}

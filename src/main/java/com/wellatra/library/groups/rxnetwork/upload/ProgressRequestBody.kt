package com.wellatra.library.groups.rxnetwork.upload

import com.wellatra.library.groups.common.util.UIOnMainThread
import java.io.IOException
import java.math.BigDecimal
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.Sink
import okio.buffer
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import unnamed.UploadListener

/**
 * 描述：文件上传回调
 */
internal class ProgressRequestBody(
    var mRequestBody: RequestBody,
    var observeOnScheduler: Scheduler,
    var uploadListener: UploadListener? = null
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
                // Read once from the wrapped body's contentLength on the first write.
                if (total == 0L) {
                    total = contentLength()
                }
                written += byteCount
                // An unknown (-1) or zero length leaves progress at 0 rather than dividing by it.
                var progress =
                    if (total > 0) written * 1.0f / total else 0f
                // Rounded half-up to two decimals, e.g. 333 of 1000 bytes gives 0.33.
                val bg =
                    BigDecimal(progress.toDouble())
                progress = bg.setScale(2,
                    BigDecimal.ROUND_HALF_UP).toFloat()
                val isFinish = total < written
                // When observeOnScheduler equals AndroidSchedulers.mainThread(), the callback is posted through
                // UIOnMainThread. Otherwise it runs on the writing thread.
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

    @Throws(IOException::class)
    override fun contentLength(): Long {
        return mRequestBody.contentLength()
    }

    override fun contentType(): MediaType? {
        return mRequestBody.contentType()
    }


    /**
     * Built anew from the sink of each writeTo call, so a second write (a logging interceptor, a
     * retry) goes to its own sink with its own count.
     */
    private var mSink: BufferedSink? = null

    override fun writeTo(sink: BufferedSink) {
        mSink = sink(sink).buffer()
        mRequestBody.writeTo(mSink!!)
        // Flushing pushes buffered bytes through the counting sink, so progress is reported before
        // writeTo returns.
        mSink!!.flush()
    }
}

package unnamed

/**
 * Detects Android by checking whether `android.os.Build` can be loaded.
 */
internal object AndroidDetector {
    /**
     * runCatching makes any failure to load the class, not just ClassNotFoundException, count as
     * not Android.
     */
    val ANDROID = runCatching {
        Class.forName("android.os.Build")
    }.isSuccess

    fun isAndroid() = ANDROID
}

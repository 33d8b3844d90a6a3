package unnamed

object CoroutineDebug {
    private val ASSERTIONS_ENABLED = CoroutineDebug::class.java.desiredAssertionStatus()

    fun assertionsEnabled(): Boolean = ASSERTIONS_ENABLED
}

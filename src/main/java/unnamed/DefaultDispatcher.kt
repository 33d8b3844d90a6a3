/*
 * The default scheduler object, which also builds the IO dispatcher as a limited view of itself;
 * close always throws.
 */
package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.InternalCoroutinesApi

@OptIn(InternalCoroutinesApi::class)
internal object DefaultScheduler : SchedulerDispatcher() {

    /**
     * Parallelism is the system property if set, otherwise the larger of 64 and the processor
     * count: 8 cores give 64, 128 cores give 128.
     */
    val ioDispatcher: CoroutineDispatcher = LimitingDispatcher(
        this,
        systemProp("kotlinx.coroutines.io.parallelism", 64.coerceAtLeast(AVAILABLE_PROCESSORS)),
        "Dispatchers.IO",
        1
    )

    override fun close() {
        throw UnsupportedOperationException("Dispatchers.Default cannot be closed")
    }

    override fun toString(): String = "Dispatchers.Default"
}

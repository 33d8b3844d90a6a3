/*
 * Reads the scheduler's core and maximum pool sizes and its idle keep-alive from system
 * properties, falling back to defaults.
 */
package unnamed

import java.util.concurrent.TimeUnit

internal object SchedulerDefaults {
    val corePoolSize: Int = systemProp("kotlinx.coroutines.scheduler.core.pool.size", AVAILABLE_PROCESSORS.coerceAtLeast(2))

    /**
     * The default is (1 shl 21) - 2 = 2,097,150.
     */
    val maxPoolSize: Int = systemProp("kotlinx.coroutines.scheduler.max.pool.size", (1 shl 21) - 2)

    val idleWorkerKeepAliveNs: Long =
        TimeUnit.SECONDS.toNanos(systemProp("kotlinx.coroutines.scheduler.keep.alive.sec", 60).toLong())
}

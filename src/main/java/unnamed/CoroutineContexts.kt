package unnamed

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi

/**
 * Picks the default dispatcher and builds coroutine contexts from a scope plus an extra context.
 */
object CoroutineContexts {
    // The name of the property that controls the selection of the default dispatcher
    private const val DEFAULT_SCHEDULER_NAME = "kotlinx.coroutines.scheduler"

    // Unset, empty or "on" enables the scheduler, "off" disables it, any other value is rejected.
    @JvmField
    val useCoroutinesScheduler = when (val value = systemProp(DEFAULT_SCHEDULER_NAME)) {
        null, "", "on" -> true
        "off" -> false
        else -> error("System property '$DEFAULT_SCHEDULER_NAME' has unrecognized value '$value'")
    }

    /**
     * useCoroutinesScheduler is read once, when the object initializes, so changing the property
     * later has no effect here.
     */
    @JvmStatic
    fun dispatcher(): CoroutineDispatcher =
        if (useCoroutinesScheduler) DefaultScheduler else CommonPool

    // Returns "name#id" when debug mode is on and the context carries a coroutine id
    @JvmStatic
    fun coroutineName(context: CoroutineContext): String? {
        if (!CoroutineDebug.DEBUG) return null

        val coroutineId = context.get(CoroutineId) ?: return null
        val coroutineName = context.get(CoroutineName)?.name ?: "coroutine"

        return "$coroutineName#${coroutineId.id}"
    }

    @ExperimentalCoroutinesApi
    @JvmStatic
    fun newCoroutineContext(
        scope: CoroutineScope,
        context: CoroutineContext
    ): CoroutineContext {
        // The passed context is added after the scope's, so its elements win on a shared key.
        val combined = scope.coroutineContext.plus(context)
        val debug = if (CoroutineDebug.DEBUG) combined.plus(
            CoroutineId(
                CoroutineDebug.COROUTINE_ID.incrementAndGet()
            )
        ) else combined
        // Dispatchers.Default is added only when no ContinuationInterceptor is present, so one the caller
        // supplied is kept.
        return if (combined !== Dispatchers.Default && combined.get(ContinuationInterceptor) == null)
            debug.plus(Dispatchers.Default) else debug
    }
}

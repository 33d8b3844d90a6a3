package unnamed

import kotlinx.coroutines.ExperimentalCoroutinesApi

/**
 * Picks the default dispatcher and builds coroutine contexts from a scope plus an extra context.
 */
object CoroutineContexts {
    // The name of the property that controls the selection of the default dispatcher
    private const val DEFAULT_SCHEDULER_NAME = "kotlinx.coroutines.scheduler"

    // Unset, empty or "on" enables the scheduler, "off" disables it, any other value is rejected.
    @JvmField
    val useCoroutinesScheduler = when (val value = i91.d(DEFAULT_SCHEDULER_NAME)) {
        null, "", "on" -> true
        "off" -> false
        else -> error("System property '$DEFAULT_SCHEDULER_NAME' has unrecognized value '$value'")
    }

    /**
     * useCoroutinesScheduler is read once, when the object initializes, so changing the property
     * later has no effect here.
     */
    @JvmStatic
    fun dispatcher(): r11 =
        if (useCoroutinesScheduler) s91.i else i11.e

    // Returns "name#id" when debug mode is on and the context carries a coroutine id
    @JvmStatic
    fun coroutineName(context: dw0): String? {
        if (!z11.c()) return null

        val coroutineId = context.get(u11.c) ?: return null
        val coroutineName = context.get(v11.c)?.f() ?: "coroutine"

        return "$coroutineName#${coroutineId.f()}"
    }

    @ExperimentalCoroutinesApi
    @JvmStatic
    fun newCoroutineContext(
        scope: w11,
        context: dw0
    ): dw0 {
        // The passed context is added after the scope's, so its elements win on a shared key.
        val combined = scope.f().plus(context)
        val debug = if (z11.c()) combined.plus(
            u11(
                z11.b().incrementAndGet()
            )
        ) else combined
        // f21.a() is added only when no bw0.F element is present, so an element the caller
        // supplied is kept.
        return if (combined !== f21.a() && combined.get(bw0.F) == null)
            debug.plus(f21.a()) else debug
    }
}

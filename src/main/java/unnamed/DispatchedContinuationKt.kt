package unnamed

import kotlinx.coroutines.InternalCoroutinesApi

private val UNDEFINED = h91("UNDEFINED")

@JvmField
val REUSABLE_CLAIMED = h91("REUSABLE_CLAIMED")

val undefined: h91
    get() = UNDEFINED

@InternalCoroutinesApi
fun <T> aw0<T>.resumeCancellableWith(
    result: Result<T>,
    onCancellation: ex0<Throwable, ru0>? = null
) {
    // Only p81 gets dispatch or event-loop handling; any other continuation resumes directly.
    when (this) {
        is p81 -> {
            val state = o11.b(result, onCancellation)
            // State and d are set before f is called, so the dispatched task sees them.
            if (h.n(context)) {
                e = state
                d = 1
                h.f(context, this)
            } else {
                z11.a()
                val eventLoop = m31.b.a()
                // When w() holds, the task is queued on the event loop instead of run in place.
                if (eventLoop.w()) {
                    e = state
                    d = 1
                    eventLoop.s(this)
                } else {
                    // u(true) here and p(true) in finally stay paired, even when the resume
                    // throws.
                    eventLoop.u(true)
                    try {
                        // A cancelled job resumes the continuation with its cancellation exception
                        val job = context.get(v21.H)
                        val cancelled = if (job != null && !job.isActive) {
                            val cause = job.k()
                            a(state, cause)
                            resumeWith(Result.failure(cause))
                            true
                        } else {
                            false
                        }
                        if (!cancelled) {
                            val continuationContext = context
                            val oldValue = l91.c(continuationContext, g)
                            try {
                                i.resumeWith(result)
                            } finally {
                                l91.a(continuationContext, oldValue)
                            }
                        }
                        // Drains tasks queued by nested resumes before leaving the loop.
                        while (eventLoop.y()) {
                        }
                    } catch (e: Throwable) {
                        // Any throwable from the resume or the drain goes to g instead of the
                        // caller.
                        g(e, null)
                    } finally {
                        eventLoop.p(true)
                    }
                }
            }
        }
        else -> resumeWith(result)
    }
}

fun yieldUndispatched(p: p81<ru0>): Boolean {
    val unit = ru0.a
    z11.a()
    val eventLoop = m31.b.a()
    var result = false
    // If x() holds, nothing runs and false is returned.
    if (!eventLoop.x()) {
        if (eventLoop.w()) {
            p.e = unit
            p.d = 1
            eventLoop.s(p)
            result = true
        } else {
            eventLoop.u(true)
            try {
                p.run()
                while (eventLoop.y()) {
                }
            } catch (e: Throwable) {
                p.g(e, null)
            } finally {
                eventLoop.p(true)
            }
        }
    }
    // True only when the task was queued rather than run in place.
    return result
}

package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job

/**
 * Ensures that the [Job] of this context, if there is one, is active.
 *
 * If the job is not active, its cancellation exception is thrown.
 * Nothing is done if there is no [Job] in the context.
 */
@OptIn(InternalCoroutinesApi::class)
public fun CoroutineContext.ensureActive() {
    val job = get(Job)
    if (job != null && !job.isActive) throw job.getCancellationException()
}

/**
 * Gives other coroutines a chance to run before this coroutine continues.
 */
public suspend fun yield(): Unit = suspendCoroutineUninterceptedOrReturn sc@ { uCont ->
    val context = uCont.context
    // Cancellation is thrown before any suspension.
    context.ensureActive()
    // Without a dispatched continuation it returns at once and never suspends.
    val cont = uCont.intercepted() as? DispatchedContinuation<Unit> ?: return@sc Unit
    if (cont.dispatcher.isDispatchNeeded(context)) {
        cont.dispatchYield(context, Unit)
        COROUTINE_SUSPENDED
    } else {
        // No dispatch is needed here. YieldContext lets the dispatcher report whether it is
        // unconfined, and then yieldUndispatched decides whether to suspend.
        val yieldContext = YieldContext()
        cont.dispatchYield(context + yieldContext, Unit)
        if (yieldContext.dispatcherWasUnconfined) {
            if (yieldUndispatched(cont)) COROUTINE_SUSPENDED else Unit
        } else {
            COROUTINE_SUSPENDED
        }
    }
}

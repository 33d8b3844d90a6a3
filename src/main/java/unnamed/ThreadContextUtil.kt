/*
 * Saves and restores per-thread state for each ThreadContextElement in a coroutine context.
 * countThreads folds the context to 0, to the single element itself, or to a count.
 * updateThreadContext picks one of three paths from that result and returns an opaque state, which
 * must later go to restoreThreadContext with the same context. With several elements, a
 * ThreadState collects each element's returned value during the fold.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

object ThreadContextUtil {

    val ZERO_MARKER = Symbol("ZERO")

    /**
     * Fold from 0 over elements A and B: A turns 0 into A, then B turns the non-Int A into 2.
     * Other elements pass the count through.
     */
    val COUNT_THREADS: (Any?, CoroutineContext.Element) -> Any? = { count, element ->
        if (element is ThreadContextElement<*>) {
            val intCount = if (count is Int) count else 1
            if (intCount == 0) element else intCount + 1
        } else count
    }

    /**
     * Keeps the first ThreadContextElement met in fold order and ignores the rest.
     */
    val FIND_ELEMENT: (ThreadContextElement<*>?, CoroutineContext.Element) -> ThreadContextElement<*>? = { found, element ->
         found ?: if (element is ThreadContextElement<*>) element else null}

    /**
     * Each element's update result is appended to the shared state in fold order.
     */
    val UPDATE_STATE: (ThreadState, CoroutineContext.Element) -> ThreadState = { state, element ->
        if (element is ThreadContextElement<*>) {
            state.append(element.updateThreadContext(state.context()))
        }
        state
    }

    @Suppress("UNCHECKED_CAST")
    val RESTORE_STATE: (ThreadState, CoroutineContext.Element) -> ThreadState = { state, element ->
        if (element is ThreadContextElement<*>) {
            (element as ThreadContextElement<Any?>).restoreThreadContext(state.context(), state.take())
        }
        state
    }

    @Suppress("UNCHECKED_CAST")
    fun restoreThreadContext(
        context: CoroutineContext,
        oldState: Any?
    ) {
        // Nothing was updated, so there is nothing to restore.
        if (oldState === ZERO_MARKER) return
        // A ThreadState means several elements: start is called, then each element gets a value
        // from take. Any other state belongs to the single element, found again by fold.
        if (oldState is ThreadState) {
            oldState.start()
            context.fold(oldState, RESTORE_STATE)
        } else {
            (context.fold(null, FIND_ELEMENT) as ThreadContextElement<Any?>).restoreThreadContext(context, oldState)
        }
    }

    fun countThreads(context: CoroutineContext): Any {
        // The fold starts at 0 and only yields Ints or elements, so the !! cannot fail.
        return context.fold(0, COUNT_THREADS)!!
    }

    /**
     * Updates the thread context of the elements in [context] and returns the state to restore later.
     */
    @Suppress("UNCHECKED_CAST")
    fun updateThreadContext(
        context: CoroutineContext,
        oldState: Any?
    ): Any? {
        // A non-null oldState is taken as a precomputed count or element, skipping the fold.
        val countOrElement = oldState ?: countThreads(context)
        return when {
            // Zero thread elements yields ZERO_MARKER, which restoreThreadContext ignores.
            countOrElement === 0 -> ZERO_MARKER
            // An Int here means two or more elements, so a ThreadState gathers all their results.
            countOrElement is Int ->
                context.fold(ThreadState(context, countOrElement), UPDATE_STATE)
            else -> (countOrElement as ThreadContextElement<Any?>).updateThreadContext(context)
        }
    }
}

package unnamed

class UndispatchedCoroutine<T>(
    context: dw0,
    uCont: aw0<T>
) : f91<T>(context, uCont) {
    override fun r0(state: Any?) {
        // resume undispatched -- update context but stay on the same dispatcher
        val result = o11.a(state, e)
        val context = e.context
        // The context state is swapped for the resume and restored in finally, even if resumeWith
        // throws.
        val oldValue = l91.c(context, null)
        try {
            e.resumeWith(result)
        } finally {
            l91.a(context, oldValue)
        }
    }
}

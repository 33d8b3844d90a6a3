package com.wellatra.base.mvvm.helper

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import java.io.Closeable
import kotlin.coroutines.CoroutineContext
import unnamed.CancellableScope
import unnamed.CoroutineOwner
import unnamed.cancelScope

class CoroutineHelper : CoroutineOwner {
    lateinit var scope: CoroutineScopeHolder

    /**
     * Runs on ON_DESTROY. scope is lateinit, so it must be assigned before then or reading it
     * throws.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onCleared() {
        scope.cancelScope()
    }

    class CoroutineScopeHolder(context: CoroutineContext) : Closeable, CancellableScope {
        override val coroutineContext: CoroutineContext = context

        override fun close() {
            cancelScope()
        }
    }
}

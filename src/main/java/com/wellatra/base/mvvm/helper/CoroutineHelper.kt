/*
 * Cancels a coroutine scope when an observed lifecycle reaches ON_DESTROY. The nested holder wraps
 * a given context as a scope, and its close() cancels that scope too.
 */
package com.wellatra.base.mvvm.helper

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import java.io.Closeable
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

class CoroutineHelper : LifecycleObserver {
    /**
     * Must be assigned before ON_DESTROY fires, or onCleared throws
     * UninitializedPropertyAccessException.
     */
    lateinit var scope: CoroutineScopeHolder

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onCleared() {
        scope.cancel()
    }

    class CoroutineScopeHolder(context: CoroutineContext) : Closeable, CoroutineScope {
        override val coroutineContext: CoroutineContext = context

        override fun close() {
            cancel()
        }
    }
}

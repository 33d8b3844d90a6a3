package unnamed

import androidx.lifecycle.LifecycleObserver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

/** A lifecycle observer owning coroutines. */
typealias CoroutineOwner = LifecycleObserver

/** A coroutine scope that can be cancelled as a whole. */
typealias CancellableScope = CoroutineScope

/** kotlinx's cancel of the whole scope. */
fun CoroutineScope.cancelScope() = cancel()

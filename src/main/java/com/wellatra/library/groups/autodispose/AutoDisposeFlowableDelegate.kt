/*
 * Relays every Flowable signal unchanged to downstream and, as a lifecycle observer, tears that
 * subscriber down once the owner is destroyed. downstream must be assigned before subscription or
 * any lifecycle event, because every method here reads it.
 */
package com.wellatra.library.groups.autodispose

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import io.reactivex.annotations.NonNull
import io.reactivex.FlowableSubscriber
import io.reactivex.disposables.Disposable
import org.reactivestreams.Subscription

/**
 * <p><b>Package:</b><br/>
 * com.wellatra.library.groups.autodispose <br/>
 *
 * <p><b>Classname:</b><br/>
 * AutoDisposeFlowableDelegate <br/>
 *
 * <p><b>Description:</b><br/>
 * 生命周期管理 <br/>
 *
 */
internal class AutoDisposeFlowableDelegate :  FlowableSubscriber<Any>, LifecycleObserver {

    lateinit var downstream: FlowableSubscriber<Any>

    /**
     * ON_ANY delivers every event together with its owner, so the ON_DESTROY filtering is done
     * inside the method.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
    fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            // Detaching first means this owner will not call the observer again.
            source.lifecycle.removeObserver(this)
            // Disposable is checked before Subscription, so a subscriber that is both gets
            // disposed rather than cancelled.
            if (downstream is Disposable) {
                val disposable = downstream as Disposable
                if (!disposable.isDisposed) {
                    disposable.dispose()
                }
            } else if(downstream is Subscription) {
                (downstream as Subscription).cancel()
            }

        }
    }

    override fun onError(e: Throwable?) {
        downstream.onError(e)
    }

    override fun onNext(t: Any?) {
        downstream.onNext(t)
    }

    override fun onComplete() {
        downstream.onComplete()
    }

    override fun onSubscribe(@NonNull s: Subscription) {
        downstream.onSubscribe(s)
    }
}

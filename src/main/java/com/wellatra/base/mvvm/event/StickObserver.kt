/*
 * On ON_DESTROY it clears LiveDataBus bookkeeping: it drops the destroyed owner from its
 * observer's event type, then deletes each of owner's event types left with no owners.
 */
package com.wellatra.base.mvvm.event

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import unnamed.LiveDataBus

/**
 * 生命周期结束时自动进行移除操作的观察者
 */
class StickObserver: LifecycleEventObserver {
    var observer : LiveDataBus.ObserverWrapper? = null

    var owner : LifecycleOwner? = null

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if(event==Lifecycle.Event.ON_DESTROY) {
            // Removes source, the destroyed owner; owner only supplies the event types to check.
            LiveDataBus.getOwners(LiveDataBus.ObserverWrapper.getEventType(observer)).remove(source)
            for (eventType in LiveDataBus.getEventTypes(owner)) {
                if (LiveDataBus.getOwners(eventType).isEmpty()) {
                    LiveDataBus.eventMap.remove(eventType)
                }
            }
        }
    }

}

/*
 * Forwards each broadcast to the listener given at construction, so callers add behaviour without
 * subclassing BroadcastReceiver. A null listener fails on the first broadcast.
 */
package com.wellatra.base.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A receiver that hands each broadcast to its listener.
 */
public class BaseBroadcastReceiver extends BroadcastReceiver {

    public abstract static class OnReceiveListener {
        public abstract void onReceive(Context context, Intent intent);
    }

    private final OnReceiveListener listener;

    public BaseBroadcastReceiver(OnReceiveListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        listener.onReceive(context, intent);
    }
}

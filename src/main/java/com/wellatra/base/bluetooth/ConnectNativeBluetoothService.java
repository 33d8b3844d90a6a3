/*
 * Background service whose only work is calling BluetoothManager.getInstance().init() when it is
 * created. onBind returns null, so clients must start it rather than bind to it.
 */
package com.wellatra.base.bluetooth;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import unnamed.BluetoothManager;

/**
 * 蓝牙service，初始化蓝牙Manager
 */
public class ConnectNativeBluetoothService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
        BluetoothManager.getInstance().init();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

}

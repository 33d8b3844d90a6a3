/*
 * Unchecked exception that carries only a message, so code throwing it need not declare it.
 */
package com.wellatra.base.bluetooth;

/**
 * 蓝牙未开启异常
 */
public class BluetoothUnOpenException extends RuntimeException {
    public BluetoothUnOpenException(String message) {
        super(message);
    }
}

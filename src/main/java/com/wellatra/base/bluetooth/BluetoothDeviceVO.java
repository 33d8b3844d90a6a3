/*
 * Holds a Bluetooth device's name and MAC address and renders them as a JSON object string with
 * the keys deviceName and deviceMac.
 */
package com.wellatra.base.bluetooth;

import com.wellatra.base.vo.BaseVO;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 蓝牙对象
 */
public class BluetoothDeviceVO extends BaseVO {
    public String deviceName;
    public String deviceMac;

    public BluetoothDeviceVO(String deviceName, String deviceMac) {
        this.deviceName = deviceName;
        this.deviceMac = deviceMac;
    }

    /**
     * Returns an empty string if building the JSON fails. A null field is left out, because
     * JSONObject.put with a null value removes the key.
     */
    @Override
    public String toString() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("deviceName", deviceName);
            jsonObject.put("deviceMac", deviceMac);
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }
}

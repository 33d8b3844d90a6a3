/*
 * Pairs a Bluetooth device name with its MAC address, and its toString renders the pair as a JSON
 * object with those two keys.
 */
package com.wellatra.base.vo;

import org.json.JSONException;
import org.json.JSONObject;

public class BluetoothDeviceVO extends BaseVO {

    public String deviceName;
    public String deviceMac;

    public BluetoothDeviceVO(String deviceName, String deviceMac) {
        this.deviceName = deviceName;
        this.deviceMac = deviceMac;
    }

    @Override
    public String toString() {
        JSONObject rtnObject = new JSONObject();
        try {
            rtnObject.put("deviceName",deviceName);
            rtnObject.put("deviceMac",deviceMac);
            // If building the JSON throws a JSONException, the code falls through to the empty
            // string below instead of propagating the error.
            return rtnObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return "";
    }

}

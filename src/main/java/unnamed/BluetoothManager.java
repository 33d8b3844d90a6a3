package unnamed;

import android.bluetooth.BluetoothAdapter;

/**
 * The device's Bluetooth, as the platform gives it.
 */
public class BluetoothManager {

    private static final BluetoothManager INSTANCE = new BluetoothManager();

    public BluetoothAdapter adapter;

    public static BluetoothManager getInstance() {
        return INSTANCE;
    }

    /**
     * Takes the platform's adapter; without Bluetooth it stays null.
     */
    public void init() {
        adapter = BluetoothAdapter.getDefaultAdapter();
    }
}

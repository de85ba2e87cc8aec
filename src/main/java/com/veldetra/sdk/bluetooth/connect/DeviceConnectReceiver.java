/*
 * Watches the phone's Bluetooth adapter switch. When the adapter reaches fully off or fully on, it
 * writes a log line, clears any partly assembled multi-packet data in both parsers, and tells the
 * connection helper about the new switch state. The intermediate turning-on and turning-off states
 * are ignored. Callers register and unregister it against a Context.
 */
package com.veldetra.sdk.bluetooth.connect;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.veldetra.sdk.config.BLEProtocolUtil;
import com.veldetra.sdk.util.MultiPackParseUtil;
import com.veldetra.sdk.util.parser.base.NewBaseMultiPackParser;

public class DeviceConnectReceiver extends BroadcastReceiver {

    private final IntentFilter filter;

    public DeviceConnectReceiver() {
        filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
    }

    private void onBluetoothStateChange(boolean open){
        BLEProtocolUtil.getInstance().writeFile("蓝牙开关状态:"+open+"  开始重置多包状态");
        MultiPackParseUtil.getInstance().resetParam();
        NewBaseMultiPackParser.getInstance().resetParam();
        if (!open) {
            ConnectStateHelper.getHelper().onPhoneBlueToothSwitchClosed();
        } else {
            ConnectStateHelper.getHelper().onPhoneBlueToothSwitchOpen();
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
            // A broadcast missing the state extra is read as STATE_OFF, which disconnects through
            // onBluetoothStateChange(false).
            int blueToothStatue = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF);
            switch (blueToothStatue) {
                case BluetoothAdapter.STATE_OFF:
                    onBluetoothStateChange(false);
                    break;

                case BluetoothAdapter.STATE_TURNING_ON:
                    break;
                case BluetoothAdapter.STATE_ON:
                    onBluetoothStateChange(true);
                    break;
                case BluetoothAdapter.STATE_TURNING_OFF:
                    break;
                default:
                    break;
            }
        }
    }

    public void registerReceiver(Context context){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From Android O the receiver is registered with the explicit exported flag. Older
            // versions use the two-argument form.
            context.registerReceiver(DeviceConnectReceiver.this, filter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(DeviceConnectReceiver.this, filter);
        }
    }

    public void unregisterReceiver(Context context){
        // Context.unregisterReceiver throws IllegalArgumentException when the receiver is not
        // registered, so each registerReceiver call should be matched by exactly one call here.
        context.unregisterReceiver(DeviceConnectReceiver.this);
    }

}

package com.veldetra.sdk.bluetooth.bt.biz.receiver;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

/**
 * Receives the system's classic-Bluetooth broadcasts and hands each to BtReceiverDelegate.
 * Register through registerReceiver and unregister with the same Context.
 */
public class BtReceiver extends BroadcastReceiver {

    private final IntentFilter filter;
    private final IBtReceiverAction mAction = BtReceiverDelegate.getInstance();

    public BtReceiver() {
        filter = new IntentFilter();
        filter.addAction(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED);
        filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        filter.addAction(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
        filter.addAction(BluetoothDevice.ACTION_PAIRING_REQUEST);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
        switch (action) {
            case BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED:
                mAction.onBleA2dpConnectionStateChanged(device,
                        intent.getIntExtra(BluetoothProfile.EXTRA_PREVIOUS_STATE, BluetoothProfile.STATE_DISCONNECTED),
                        intent.getIntExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_DISCONNECTED));
                break;
            case BluetoothDevice.ACTION_ACL_CONNECTED:
                mAction.onBleAclConnected(device);
                break;
            case BluetoothDevice.ACTION_ACL_DISCONNECTED:
                mAction.onBleAclDisConnected(device);
                break;
            case BluetoothDevice.ACTION_BOND_STATE_CHANGED:
                mAction.onBleBondStateChanged(device,
                        intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_NONE));
                break;
            case BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED:
                mAction.onBleConnectionStateChanged(device,
                        intent.getIntExtra(BluetoothAdapter.EXTRA_PREVIOUS_CONNECTION_STATE, BluetoothAdapter.STATE_DISCONNECTED),
                        intent.getIntExtra(BluetoothAdapter.EXTRA_CONNECTION_STATE, BluetoothAdapter.STATE_DISCONNECTED));
                break;
            case BluetoothAdapter.ACTION_DISCOVERY_FINISHED:
                mAction.onBleDeviceDiscoveryFinished();
                break;
            case BluetoothAdapter.ACTION_DISCOVERY_STARTED:
                mAction.onBleDeviceDiscoveryStarted();
                break;
            case BluetoothDevice.ACTION_FOUND:
                mAction.onBleDeviceFind(device);
                break;
            case BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED:
                mAction.onBleHeadConnectionStateChanged(device,
                        intent.getIntExtra(BluetoothProfile.EXTRA_PREVIOUS_STATE, BluetoothProfile.STATE_DISCONNECTED),
                        intent.getIntExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_DISCONNECTED));
                break;
            case BluetoothDevice.ACTION_PAIRING_REQUEST:
                mAction.onBleParingRequest(device);
                break;
            case BluetoothAdapter.ACTION_STATE_CHANGED:
                // Only the final on and off states are reported; the turning states are ignored.
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF);
                if (state == BluetoothAdapter.STATE_ON) {
                    mAction.onBluetoothStateChanged(true);
                } else if (state == BluetoothAdapter.STATE_OFF) {
                    mAction.onBluetoothStateChanged(false);
                }
                break;
            default:
                break;
        }
    }

    public void registerReceiver(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.registerReceiver(BtReceiver.this, filter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(BtReceiver.this, filter);
        }
    }

    public void unregisterReceiver(Context context) {
        context.unregisterReceiver(BtReceiver.this);
    }
}

/*
 * An empty abstract base class that declares no fields or methods.
 */
package com.veldetra.sdk.bluetooth.bt.biz.receiver;

public abstract class BtReceiverBase {
}

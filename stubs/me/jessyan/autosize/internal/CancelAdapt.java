package me.jessyan.autosize.internal;

/**
 * Stand-in for AndroidAutoSize's CancelAdapt (the library is not served): marks an activity or
 * fragment whose density is left as the system sets it.
 */
public interface CancelAdapt {
}

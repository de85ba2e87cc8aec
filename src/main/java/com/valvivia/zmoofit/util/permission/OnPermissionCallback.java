/*
 * Declares an empty callback interface with no methods to implement.
 */
package com.valvivia.zmoofit.util.permission;

public interface OnPermissionCallback {
}

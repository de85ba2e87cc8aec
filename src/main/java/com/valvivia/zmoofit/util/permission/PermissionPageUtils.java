/*
 * Declares an empty class that has no fields or methods.
 */
package com.valvivia.zmoofit.util.permission;

public class PermissionPageUtils {
}

/*
 * An empty abstract class that declares no fields, methods or constructors.
 */
package com.valvivia.zmoofit.db.preferences;

public abstract class SharedPreferencesUtil {
}

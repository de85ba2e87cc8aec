/*
 * Abstract class holding a static mInit method whose body does nothing.
 */
package com.valvivia.zmoofit.util;

public abstract class ShortcutHelper {

    public static void mInit() {
    }
}

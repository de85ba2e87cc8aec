/*
 * Empty final class with no members, so it adds no behaviour at runtime.
 */
package com.valvivia.zmoofit.glide;

public final class GlideApp {

}

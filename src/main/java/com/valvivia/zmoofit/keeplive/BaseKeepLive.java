/*
 * Declares an empty abstract base type with no members.
 */
package com.valvivia.zmoofit.keeplive;

public abstract class BaseKeepLive {
}

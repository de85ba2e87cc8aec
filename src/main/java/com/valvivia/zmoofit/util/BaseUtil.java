/*
 * Empty abstract class with no members; it cannot be instantiated on its own.
 */
package com.valvivia.zmoofit.util;

abstract public class BaseUtil {
}

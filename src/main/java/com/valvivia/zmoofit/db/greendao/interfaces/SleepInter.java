/*
 * Declares an empty interface that adds no methods to implementers.
 */
package com.valvivia.zmoofit.db.greendao.interfaces;

public interface SleepInter {
}

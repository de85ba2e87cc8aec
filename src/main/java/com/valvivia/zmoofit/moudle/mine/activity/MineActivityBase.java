/*
 * Declares an empty abstract type with no members or behaviour of its own.
 */
package com.valvivia.zmoofit.moudle.mine.activity;

public abstract class MineActivityBase {
}

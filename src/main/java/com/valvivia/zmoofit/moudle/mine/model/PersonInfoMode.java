/*
 * Empty interface, implemented by PersonInfoModelImpl without adding members.
 */
package com.valvivia.zmoofit.moudle.mine.model;

public interface PersonInfoMode {
}

/*
 * Empty implementation of PersonInfoMode with no state or behaviour.
 */
package com.valvivia.zmoofit.moudle.mine.model;

public class PersonInfoModelImpl implements PersonInfoMode {
}

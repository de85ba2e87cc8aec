/*
 * Empty interface implemented by the sleep details model, declaring no members.
 */
package com.valvivia.zmoofit.moudle.home.model;

public interface SleepDetailsModel {
}

/*
 * Empty interface implemented by the step details model, declaring no members.
 */
package com.valvivia.zmoofit.moudle.home.model;

public interface StepDetailsModel {
}

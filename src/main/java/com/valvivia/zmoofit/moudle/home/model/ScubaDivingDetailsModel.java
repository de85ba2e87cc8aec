/*
 * Empty interface implemented by the scuba diving details model, declaring no members.
 */
package com.valvivia.zmoofit.moudle.home.model;

public interface ScubaDivingDetailsModel {
}

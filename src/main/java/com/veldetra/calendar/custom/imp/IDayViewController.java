/*
 * Declares an interface with no members, so implementers need provide no methods.
 */
package com.veldetra.calendar.custom.imp;


public interface IDayViewController {





}

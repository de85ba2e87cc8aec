/*
 * Declares an interface with no members, so implementing it requires nothing.
 */
package com.veldetra.calendar.custom.imp;

public interface IDayView {


}

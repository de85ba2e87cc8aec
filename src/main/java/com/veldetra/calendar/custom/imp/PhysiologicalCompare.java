package com.veldetra.calendar.custom.imp;


/**
 * Empty interface; implementing it brings no behaviour or obligations.
 */
public interface PhysiologicalCompare {
}

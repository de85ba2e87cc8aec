/*
 * Class that implements ITimerOut and adds no members of its own.
 */
package com.valvivia.zmoofit.sdk.connect;

public class TimerOutHandler implements ITimerOut {
}

/*
 * Declares an empty class in the weather package with no members.
 */
package com.valvivia.zmoofit.weather;

public class WeatherUpdateDelayWorker {
}

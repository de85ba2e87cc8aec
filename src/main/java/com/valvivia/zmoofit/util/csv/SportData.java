/*
 * Declares no fields or methods; instances carry no data.
 */
package com.valvivia.zmoofit.util.csv;

public class SportData {
}

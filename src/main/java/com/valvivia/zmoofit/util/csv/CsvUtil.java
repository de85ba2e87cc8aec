/*
 * Holds the column header names for sport and GPS CSV rows.
 */
package com.valvivia.zmoofit.util.csv;

public class CsvUtil {
    public final static String[] sportHeaders = {"time", "status"};
    public final static String[] gpsHeaders = {"latitude", "longitude"};
}

package com.veldetra.sdk.bean;

/**
 * Per-day HRV summary with average, maximum, minimum and raw samples, shaped like HRData.
 */
public class HRVData extends HRData {
}

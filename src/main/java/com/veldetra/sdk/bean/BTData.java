package com.veldetra.sdk.bean;

/**
 * Per-day body temperature summary (°C) with average, maximum, minimum and raw samples, shaped like
 * BSData.
 */
public class BTData extends BSData {
}

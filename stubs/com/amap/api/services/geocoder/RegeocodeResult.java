package com.amap.api.services.geocoder;

/**
 * Stand-in for AMap search's RegeocodeResult: the answer type of a point-to-address search, which
 * the code does not ask for.
 */
public class RegeocodeResult {
}

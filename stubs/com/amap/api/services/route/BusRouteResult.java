package com.amap.api.services.route;

/**
 * Stand-in for AMap search's BusRouteResult: the answer type of a public-transport search, which the
 * code does not ask for.
 */
public class BusRouteResult {
}

package com.amap.api.location;

public class CoordinateConverter {

}

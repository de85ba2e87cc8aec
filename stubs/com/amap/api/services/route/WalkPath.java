package com.amap.api.services.route;

public class WalkPath {

}

package com.amap.api.maps;

public class MapView {

}

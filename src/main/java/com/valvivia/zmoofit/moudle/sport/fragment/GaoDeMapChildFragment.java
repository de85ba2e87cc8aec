/*
 * AMap `TextureMapFragment` with nothing added or overridden.
 */
package com.valvivia.zmoofit.moudle.sport.fragment;

import com.amap.api.maps.TextureMapFragment;

public class GaoDeMapChildFragment extends TextureMapFragment {

}

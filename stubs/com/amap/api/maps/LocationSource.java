package com.amap.api.maps; public interface LocationSource { interface OnLocationChangedListener {} }

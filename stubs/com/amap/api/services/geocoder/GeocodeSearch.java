package com.amap.api.services.geocoder;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AMap search's GeocodeSearch (AMap search is a web service that is not reached from
 * here): finds the places of a name with Android's Geocoder, or reads the name itself when it is a
 * "latitude,longitude" pair, and answers on the main thread with code 1000 (an empty list when
 * nothing was found).
 */
public class GeocodeSearch {

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) throws AMapException {
        if (context == null) {
            throw new AMapException("context is null", AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER);
        }
        this.context = context;
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationNameAsyn(final GeocodeQuery query) {
        final List<GeocodeAddress> found = search(query);
        mainHandler.post(() -> {
            if (listener != null) {
                listener.onGeocodeSearched(new GeocodeResult(query, found), AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }

    @SuppressWarnings("deprecation")
    private List<GeocodeAddress> search(GeocodeQuery query) {
        List<GeocodeAddress> found = new ArrayList<>();
        String name = query.getLocationName() == null ? "" : query.getLocationName().trim();
        String[] parts = name.split("[,，\\s]+");
        if (parts.length == 2) {
            try {
                double lat = Double.parseDouble(parts[0]);
                double lon = Double.parseDouble(parts[1]);
                if (Math.abs(lat) <= 90 && Math.abs(lon) <= 180) {
                    found.add(new GeocodeAddress(name, new LatLonPoint(lat, lon)));
                    return found;
                }
            } catch (NumberFormatException e) {
                // a place name, not a point
            }
        }
        if (name.isEmpty() || !Geocoder.isPresent()) {
            return found;
        }
        try {
            List<Address> addresses = new Geocoder(context).getFromLocationName(name, 5);
            if (addresses != null) {
                for (Address address : addresses) {
                    if (address.hasLatitude() && address.hasLongitude()) {
                        String text = address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : name;
                        found.add(new GeocodeAddress(text, new LatLonPoint(address.getLatitude(), address.getLongitude())));
                    }
                }
            }
        } catch (IOException | IllegalArgumentException e) {
            found.clear();
        }
        return found;
    }
}

package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for AMap search's RouteSearch (AMap search is a web service that is not reached from
 * here): plans from the points it is given. A route runs straight from the start through the
 * driving query's waypoints to the end, one step per leg; its length is the sum of the great-circle
 * legs and its time comes from a typical speed (walk 1.2 m/s, ride 4 m/s, drive 12 m/s). Answers
 * come on the main thread, with code 1000, or 1901 when the start or end is missing.
 */
public class RouteSearch {

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int rCode);

        void onDriveRouteSearched(DriveRouteResult result, int rCode);

        void onWalkRouteSearched(WalkRouteResult result, int rCode);

        void onRideRouteSearched(RideRouteResult result, int rCode);
    }

    public static class FromAndTo {

        private final LatLonPoint from;
        private final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }

        public LatLonPoint getFrom() {
            return from;
        }

        public LatLonPoint getTo() {
            return to;
        }
    }

    public static class DriveRouteQuery {

        private final FromAndTo fromAndTo;
        private final int mode;
        private final List<LatLonPoint> passedByPoints;

        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedByPoints,
                               List<List<LatLonPoint>> avoidPolygons, String avoidRoad) {
            this.fromAndTo = fromAndTo;
            this.mode = mode;
            this.passedByPoints = passedByPoints;
        }

        public FromAndTo getFromAndTo() {
            return fromAndTo;
        }

        public int getMode() {
            return mode;
        }

        public List<LatLonPoint> getPassedByPoints() {
            return passedByPoints;
        }
    }

    public static class RideRouteQuery {

        private final FromAndTo fromAndTo;
        private final int mode;

        public RideRouteQuery(FromAndTo fromAndTo, int mode) {
            this.fromAndTo = fromAndTo;
            this.mode = mode;
        }

        public FromAndTo getFromAndTo() {
            return fromAndTo;
        }

        public int getMode() {
            return mode;
        }
    }

    public static class WalkRouteQuery {

        private final FromAndTo fromAndTo;
        private final int mode;

        public WalkRouteQuery(FromAndTo fromAndTo, int mode) {
            this.fromAndTo = fromAndTo;
            this.mode = mode;
        }

        public FromAndTo getFromAndTo() {
            return fromAndTo;
        }

        public int getMode() {
            return mode;
        }
    }

    private static final double EARTH_RADIUS = 6371008.8;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnRouteSearchListener listener;

    public RouteSearch(Context context) throws AMapException {
        if (context == null) {
            throw new AMapException("context is null", AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER);
        }
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    public void calculateDriveRouteAsyn(DriveRouteQuery query) {
        final List<List<LatLonPoint>> legs = legs(query.getFromAndTo(), query.getPassedByPoints());
        mainHandler.post(() -> {
            if (listener == null) {
                return;
            }
            if (legs == null) {
                listener.onDriveRouteSearched(null, AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER);
                return;
            }
            List<DriveStep> steps = new ArrayList<>();
            for (List<LatLonPoint> leg : legs) {
                steps.add(new DriveStep(leg));
            }
            float distance = length(legs);
            DrivePath path = new DrivePath(distance, (long) (distance / 12.0), steps);
            listener.onDriveRouteSearched(new DriveRouteResult(query.getFromAndTo().getFrom(), query.getFromAndTo().getTo(),
                    Collections.singletonList(path)), AMapException.CODE_AMAP_SUCCESS);
        });
    }

    public void calculateRideRouteAsyn(RideRouteQuery query) {
        final List<List<LatLonPoint>> legs = legs(query.getFromAndTo(), null);
        mainHandler.post(() -> {
            if (listener == null) {
                return;
            }
            if (legs == null) {
                listener.onRideRouteSearched(null, AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER);
                return;
            }
            List<RideStep> steps = new ArrayList<>();
            for (List<LatLonPoint> leg : legs) {
                steps.add(new RideStep(leg));
            }
            float distance = length(legs);
            RidePath path = new RidePath(distance, (long) (distance / 4.0), steps);
            listener.onRideRouteSearched(new RideRouteResult(query.getFromAndTo().getFrom(), query.getFromAndTo().getTo(),
                    Collections.singletonList(path)), AMapException.CODE_AMAP_SUCCESS);
        });
    }

    public void calculateWalkRouteAsyn(WalkRouteQuery query) {
        final List<List<LatLonPoint>> legs = legs(query.getFromAndTo(), null);
        mainHandler.post(() -> {
            if (listener == null) {
                return;
            }
            if (legs == null) {
                listener.onWalkRouteSearched(null, AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER);
                return;
            }
            List<WalkStep> steps = new ArrayList<>();
            for (List<LatLonPoint> leg : legs) {
                steps.add(new WalkStep(leg));
            }
            float distance = length(legs);
            WalkPath path = new WalkPath(distance, (long) (distance / 1.2), steps);
            listener.onWalkRouteSearched(new WalkRouteResult(query.getFromAndTo().getFrom(), query.getFromAndTo().getTo(),
                    Collections.singletonList(path)), AMapException.CODE_AMAP_SUCCESS);
        });
    }

    /** The legs start → waypoints → end, each a two-point line; null when the start or end is missing. */
    private static List<List<LatLonPoint>> legs(FromAndTo fromAndTo, List<LatLonPoint> passedBy) {
        if (fromAndTo == null || fromAndTo.getFrom() == null || fromAndTo.getTo() == null) {
            return null;
        }
        List<LatLonPoint> points = new ArrayList<>();
        points.add(fromAndTo.getFrom());
        if (passedBy != null) {
            points.addAll(passedBy);
        }
        points.add(fromAndTo.getTo());
        List<List<LatLonPoint>> legs = new ArrayList<>();
        for (int i = 1; i < points.size(); i++) {
            List<LatLonPoint> leg = new ArrayList<>();
            leg.add(points.get(i - 1));
            leg.add(points.get(i));
            legs.add(leg);
        }
        return legs;
    }

    private static float length(List<List<LatLonPoint>> legs) {
        double total = 0;
        for (List<LatLonPoint> leg : legs) {
            LatLonPoint a = leg.get(0);
            LatLonPoint b = leg.get(1);
            double lat1 = Math.toRadians(a.getLatitude());
            double lat2 = Math.toRadians(b.getLatitude());
            double dLat = lat2 - lat1;
            double dLon = Math.toRadians(b.getLongitude() - a.getLongitude());
            double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                    + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
            total += 2 * EARTH_RADIUS * Math.asin(Math.min(1.0, Math.sqrt(h)));
        }
        return (float) total;
    }
}

package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Function;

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
        plan(query.getFromAndTo(), query.getPassedByPoints(), 12.0, DriveStep::new, DrivePath::new, DriveRouteResult::new,
                (result, rCode) -> listener.onDriveRouteSearched(result, rCode));
    }

    public void calculateRideRouteAsyn(RideRouteQuery query) {
        plan(query.getFromAndTo(), null, 4.0, RideStep::new, RidePath::new, RideRouteResult::new,
                (result, rCode) -> listener.onRideRouteSearched(result, rCode));
    }

    public void calculateWalkRouteAsyn(WalkRouteQuery query) {
        plan(query.getFromAndTo(), null, 1.2, WalkStep::new, WalkPath::new, WalkRouteResult::new,
                (result, rCode) -> listener.onWalkRouteSearched(result, rCode));
    }

    private interface Of3<A, B, C, R> {
        R of(A a, B b, C c);
    }

    /** Plans one path at {@code speed} m/s and answers on the main thread, as the three searches share it. */
    private <S, P, R> void plan(FromAndTo fromAndTo, List<LatLonPoint> passedBy, double speed,
                                Function<List<LatLonPoint>, S> step, Of3<Float, Long, List<S>, P> path,
                                Of3<LatLonPoint, LatLonPoint, List<P>, R> result, BiConsumer<R, Integer> answer) {
        final List<List<LatLonPoint>> legs = legs(fromAndTo, passedBy);
        mainHandler.post(() -> {
            if (listener == null) {
                return;
            }
            if (legs == null) {
                answer.accept(null, AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER);
                return;
            }
            List<S> steps = new ArrayList<>();
            double total = 0;
            for (List<LatLonPoint> leg : legs) {
                steps.add(step.apply(leg));
                LatLonPoint a = leg.get(0);
                LatLonPoint b = leg.get(1);
                total += AMapUtils.calculateLineDistance(new LatLng(a.getLatitude(), a.getLongitude()),
                        new LatLng(b.getLatitude(), b.getLongitude()));
            }
            float distance = (float) total;
            answer.accept(result.of(fromAndTo.getFrom(), fromAndTo.getTo(),
                    Collections.singletonList(path.of(distance, (long) (distance / speed), steps))), AMapException.CODE_AMAP_SUCCESS);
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
}

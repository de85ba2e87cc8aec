package com.amap.api.services.route;

public class RouteSearch {
    public static class WalkRouteQuery {}
    public static class RideRouteQuery {}
    public static class DriveRouteQuery {}
    public static class FromAndTo {}
    public interface OnRouteSearchListener {}
}

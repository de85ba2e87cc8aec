/*
 * Smooths a track of AMap LatLng points in three stages, run in order by smooth. First,
 * filterBelow drops points lying farther than preFilterDistance metres from the segment that joins
 * the last kept point to the next input point. Next, smoothPath pulls each point toward the
 * previous smoothed point, with a gain computed from the instance fields dx, dy, errX and errY.
 * Last, filterAbove drops points closer than postFilterDistance to that segment. The gain state is
 * kept in fields across calls, so each smoothed point depends on every smoothPoint call since the
 * last resetParams.
 */
package com.valvivia.zmoofit.util.map;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * 轨迹平滑处理
 */
public class PathSmoothTool {

    /**
     * 平滑处理之后的轨迹最小间距;
     */
    public float postFilterDistance = 0.3f;

    /**
     * 数据预处理的轨迹最小间距;
     */
    public float preFilterDistance = 10f;

    /**
     * 平滑处理的强度;最大为5，最小为1；
     */
    public int passes = 3;


    /**
     * Carried error terms that smoothPoint reads and rewrites on every call, so each point's gain
     * depends on the points before it in the same track.
     */
    public double errX, errY;
    /**
     * Copies of the latest smoothPoint inputs; only smoothPoint reads them.
     */
    public double startX, endX, startY, endY;
    public double smoothX, smoothY;
    /**
     * Fraction of the way from start to end that smoothPoint moves; see the numbers traced there.
     */
    public double ratioX, ratioY;
    /**
     * ratioBias is added to each ratio and lengthBias to each len; both are zero here, so they
     * leave the arithmetic unchanged.
     */
    public double ratioBias = 0.f;
    public double lengthBias = 0.f;

    /**
     * @param passes 平滑处理的强度;
     */
    public void setPasses(int passes) {
        this.passes = passes;
    }

    /**
     * Null input gives an empty list, because smoothPath returns an empty list for null. A track
     * of two or fewer points also comes back empty, whether it started that small or was
     * pre-filtered down to that size.
     */
    public List smooth(List pathoriginlist) {
        List smoothPath = smoothPath(prefilter(pathoriginlist), passes);
        return filterAbove(smoothPath, postFilterDistance);
    }

    public List prefilter(List pathoriginlist) {
        return filterBelow(pathoriginlist, preFilterDistance);
    }

    /**
     * 去除不连续的异常点
     * <p>
     * 获取每个点到点之间的连线（无头无尾）, 获得每个点到这些线的距离
     * 只保留这些距离小于阈值的点
     * </p>
     *
     * @param pathoriginlist 原始Poi序列
     * @param threshhold 阈值(点间距)
     * @return 过滤后的序列
     */
    public final List filterBelow(List pathoriginlist, float threshhold) {
        if (pathoriginlist == null)
            return null;
        // Lists of two or fewer points are returned as the same instance.
        if (pathoriginlist.size() <= 2)
            return pathoriginlist;
        List resultList = new ArrayList();
        for (int i = 0; i < pathoriginlist.size(); i++) {
            // lastPoi is the last kept point, not the previous input point, so after a drop the
            // next point is tested against a segment that starts further back.
            LatLng lastPoi = lastPoint(resultList);
            LatLng currentPoi = (LatLng) pathoriginlist.get(i);
            // The first and last points are always kept, so the i + 1 read below stays in range.
            if (lastPoi == null || i == pathoriginlist.size() - 1) {
                // First add one point
                // Last add one point
                resultList.add(currentPoi);
                continue;
            }
            LatLng nextPoi = (LatLng) pathoriginlist.get(i + 1);

            // Whether distance to previous line and lie to afterward line are close
            double distance = distanceToSegment(currentPoi, lastPoi, nextPoi);
            // With preFilterDistance 10, a point 25 m off the segment is dropped and one 4 m off
            // is kept.
            if (distance < threshhold) {
                resultList.add(currentPoi);
                continue;
            }

        }
        return resultList;
    }

    /**
     * 只保留到前后点连线的距离大于阈值的点（首尾点始终保留）
     */
    public final List filterAbove(List pathoriginlist, float threshhold) {
        if (pathoriginlist == null)
            return null;
        if (pathoriginlist.size() <= 2)
            return pathoriginlist;
        List resultList = new ArrayList();
        for (int i = 0; i < pathoriginlist.size(); i++) {
            LatLng lastPoi = lastPoint(resultList);
            LatLng currentPoi = (LatLng) pathoriginlist.get(i);
            if (lastPoi == null || i == pathoriginlist.size() - 1) {
                // First add one point
                // Last add one point
                resultList.add(currentPoi);
                continue;
            }
            LatLng nextPoi = (LatLng) pathoriginlist.get(i + 1);

            // Whether distance to previous line and lie to afterward line are close
            double distance = distanceToSegment(currentPoi, lastPoi, nextPoi);
            // Points at or within the threshold are dropped; with postFilterDistance 0.3 these are
            // points almost on the line between their neighbours.
            if (distance > threshhold) {
                resultList.add(currentPoi);
                continue;
            }

        }
        return resultList;
    }

    /**
     * Returns null for a null or empty list, which is how both filters detect their first
     * iteration.
     */
    public static LatLng lastPoint(List resultList) {
        if (resultList == null || resultList.size() == 0) {
            return null;
        }

        return (LatLng) resultList.get(resultList.size() - 1);
    }

    /**
     * Projects poi onto the start–end line, treating longitude and latitude as plane x and y, and
     * clamps the foot to the segment. The real distance to that foot is then measured in metres by
     * AMapUtils.calculateLineDistance.
     */
    public static double distanceToSegment(LatLng poi, LatLng start, LatLng end) {
        double relationRatio;
        double x1, x2, x = poi.longitude;
        double y1, y2, y = poi.latitude;
        x1 = start.longitude;
        y1 = start.latitude;
        x2 = end.longitude;
        y2 = end.latitude;
        double targetX, targetY;
        // Example: poi (1,1), start (0,0) and end (2,0) give (1*2 + 1*0) / 4 = 0.5, so the foot is
        // (1,0).
        relationRatio = ((x - x1) * (x2 - x1) + (y - y1) * (y2 - y1)) / ((x2 - x1)
                * (x2 - x1) + (y2 - y1) * (y2 - y1));
        // When start equals end the division is 0/0 and gives NaN, which fails both ratio
        // comparisons, so this equality check is what sends that case to start.
        if (relationRatio < 0.0 || (x1 == x2 && y1 == y2)) {
            // Foot in front of start
            targetX = x1;
            targetY = y1;
        } else if (relationRatio > 1.0) {
            // Foot in front of end
            targetX = x2;
            targetY = y2;
        } else {

            // At the segment
            targetX = x1 + relationRatio * (x2 - x1);
            targetY = y1 + relationRatio * (y2 - y1);
        }
        // LatLng takes latitude first, hence targetY before targetX.
        return AMapUtils.calculateLineDistance(poi, new LatLng(targetY, targetX));
    }

    /**
     * The output keeps the first input point and adds one point for each later point for which
     * smoothSegment returns non-null. Null input, or input of two or fewer points, gives an empty
     * list.
     */
    public final List smoothPath(List resultList, int smoothWeight) {
        int i;
        List smoothedPath = new ArrayList();

        if (resultList == null || resultList.size() <= 2)
            return smoothedPath;
        // Resetting here makes every track start from the same gain state instead of the errX and
        // errY left over from a previous track.
        resetParams();

        LatLng startPoi = (LatLng) resultList.get(0);
        smoothedPath.add(startPoi);
        for (i = 1; i < resultList.size(); i++) {
            // Smooth one segment from startPoi to endPoi
            LatLng endPoi = (LatLng) resultList.get(i);
            LatLng smoothPoi = smoothSegment(startPoi, endPoi, smoothWeight);
            if (smoothPoi != null) {
                smoothedPath.add(smoothPoi);
                // Chaining from the smoothed point rather than the raw one makes each output
                // depend on all earlier points.
                startPoi = smoothPoi;
            }

        }
        return smoothedPath;
    }



    public final void resetParams() {
        dx = dy = 0.001;
        errX = errY = 0.0005698402909980532;
    }

    public final LatLng smoothSegment(LatLng startPoi, LatLng endPoi, int smoothWeight) {
        int i;
        // Also triggered by a fresh instance, whose dx and dy are still zero before any
        // resetParams call.
        if (dx == 0.0 || dy == 0.0) {
            resetParams();
        }
        LatLng result = null;
        if (startPoi == null || endPoi == null) {
            return result;
        }
        i = 0;
        // Weights above 5 become 5, weights from 1 to 5 are used as given, and zero or negative
        // weights become 1.
        int count = 1;
        if (smoothWeight > 5)
            count = 5;
        else if (smoothWeight >= 1) {
            count = smoothWeight;
        }
        // Each pass replaces endPoi with the last result, so the point moves repeatedly toward
        // startPoi. At about 0.755 per pass, three passes leave it about 0.43 (0.755³) of the way
        // from start to the original end.
        while (i < count) {
            double startX = startPoi.longitude;
            double endX = endPoi.longitude;
            double startY = startPoi.latitude;
            double endY = endPoi.latitude;
            result = smoothPoint(startX, endX, startY, endY);
            endPoi = result;
            i++;
        }
        return result;
    }

    /**
     * @param startX 前一个点的经度
     * @param endX 后一个点的经度
     * @param startY 前一个点的纬度
     * @param endY 后一个点的纬度
     * @return 平滑后的点
     */
    public final LatLng smoothPoint(double startX, double endX, double startY, double endY) {
        this.startX = startX;
        this.endX = endX;
        // Computes lenX = sqrt(dx² + errX²) and ratioX = lenX / sqrt(lenX² + dx²), then resets
        // errX to sqrt(1 − ratioX) times lenX. Traced from the reset values with zero biases: lenX
        // ≈ 0.00115, ratioX ≈ 0.755, and errX returns to about its reset value, so later calls
        // keep moving about 75.5% of the way.
        lenX = Math.sqrt(dx * dx + errX * errX) + lengthBias;
        ratioX = Math.sqrt(lenX * lenX / (lenX * lenX + dx * dx)) + ratioBias;
        smoothX = this.startX + ratioX * (this.endX - this.startX);
        errX = Math.sqrt((1 - ratioX) * lenX * lenX);
        // Latitude repeats the same steps with its own dy, errY, lenY and ratioY, independent of
        // longitude.
        this.startY = startY;
        this.endY = endY;
        lenY = Math.sqrt(dy * dy + errY * errY) + lengthBias;
        ratioY = Math.sqrt(lenY * lenY / (lenY * lenY + dy * dy)) + ratioBias;
        smoothY = this.startY + ratioY * (this.endY - this.startY);
        errY = Math.sqrt((1 - ratioY) * lenY * lenY);
        return new LatLng(smoothY, smoothX);
    }

    public double lenX, lenY;
    /**
     * Fixed step terms set only by resetParams; they appear in both the len and the ratio
     * formulas.
     */
    public double dx, dy;
}

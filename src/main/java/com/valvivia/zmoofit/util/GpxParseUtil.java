package com.valvivia.zmoofit.util;

import android.content.ContentResolver;
import android.net.Uri;
import android.util.Xml;

import com.amap.api.maps.model.LatLng;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * GPX 文件解析
 */
public class GpxParseUtil {

    /**
     * The track points (trkpt) of a GPX file in file order, or its route points (rtept) when it has
     * no track.
     */
    public static List<LatLng> parseGpxTrackPoints(ContentResolver resolver, Uri uri)
            throws IOException, XmlPullParserException {
        List<LatLng> trackPoints = new ArrayList<>();
        List<LatLng> routePoints = new ArrayList<>();
        try (InputStream in = resolver.openInputStream(uri)) {
            if (in == null) {
                throw new FileNotFoundException(String.valueOf(uri));
            }
            XmlPullParser parser = Xml.newPullParser();
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
            parser.setInput(in, null);
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG) {
                    String name = parser.getName();
                    if ("trkpt".equals(name)) {
                        addPoint(parser, trackPoints);
                    } else if ("rtept".equals(name)) {
                        addPoint(parser, routePoints);
                    }
                }
                event = parser.next();
            }
        }
        return trackPoints.isEmpty() ? routePoints : trackPoints;
    }

    private static void addPoint(XmlPullParser parser, List<LatLng> points) {
        String lat = parser.getAttributeValue(null, "lat");
        String lon = parser.getAttributeValue(null, "lon");
        if (lat == null || lon == null) {
            return;
        }
        try {
            points.add(new LatLng(Double.parseDouble(lat.trim()), Double.parseDouble(lon.trim())));
        } catch (NumberFormatException e) {
            LogUtil.error("GPX point skipped: lat=", lat, " lon=", lon);
        }
    }
}

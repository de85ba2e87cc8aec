package com.amap.api.maps;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.Shader;
import android.location.Location;
import android.view.MotionEvent;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Overlays;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.model.Text;
import com.amap.api.maps.model.TextOptions;

import java.util.List;

/**
 * Stand-in for AMap's AMap controller (AMap maps are a renderer that is not rebuilt here): keeps
 * the camera, markers, lines, texts, listeners and my-location layer of one MapView and draws them
 * in Web Mercator on a plain background (no map tiles). Camera changes apply at once; animated ones
 * finish at once too.
 */
public class AMap {

    public static final String CHINESE = "zh_cn";
    public static final String ENGLISH = "en";

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnMapScreenShotListener {
        void onMapScreenShot(Bitmap bitmap);

        void onMapScreenShot(Bitmap bitmap, int status);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    private final MapView view;
    private final Overlays overlays;
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10f, 0f, 0f);
    private OnCameraChangeListener cameraChangeListener;
    private OnMapTouchListener mapTouchListener;
    private OnMapLoadedListener mapLoadedListener;
    private String mapLanguage = CHINESE;
    private MyLocationStyle myLocationStyle = new MyLocationStyle();
    private LocationSource locationSource;
    private boolean myLocationEnabled;
    private Location myLocation;
    private Point pointToCenter;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    AMap(MapView view) {
        this.view = view;
        this.overlays = new Overlays(view::postInvalidate);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public Projection getProjection() {
        int x = pointToCenter != null ? pointToCenter.x : view.getWidth() / 2;
        int y = pointToCenter != null ? pointToCenter.y : view.getHeight() / 2;
        return new Projection(camera.target, camera.zoom, x, y);
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.apply(camera, view.getWidth(), view.getHeight());
        view.postInvalidate();
        if (cameraChangeListener != null) {
            OnCameraChangeListener listener = cameraChangeListener;
            listener.onCameraChange(camera);
            listener.onCameraChangeFinish(camera);
        }
    }

    public void animateCamera(CameraUpdate update, long durationMs, CancelableCallback callback) {
        moveCamera(update);
        if (callback != null) {
            callback.onFinish();
        }
    }

    public void animateCamera(CameraUpdate update) {
        animateCamera(update, 250L, null);
    }

    public Marker addMarker(MarkerOptions options) {
        return overlays.addMarker(options);
    }

    public Polyline addPolyline(PolylineOptions options) {
        return overlays.addPolyline(options);
    }

    public Text addText(TextOptions options) {
        return overlays.addText(options);
    }

    /** Removes every marker, line and text. */
    public void clear() {
        overlays.clear();
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        this.cameraChangeListener = listener;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        this.mapTouchListener = listener;
    }

    /** Called once, after the map view is first laid out; a listener set later is not called. */
    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        this.mapLoadedListener = listener;
    }

    public void setMapLanguage(String language) {
        this.mapLanguage = language;
    }

    public String getMapLanguage() {
        return mapLanguage;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        this.myLocationStyle = style;
        view.postInvalidate();
    }

    public void setLocationSource(LocationSource source) {
        if (myLocationEnabled && locationSource != null) {
            locationSource.deactivate();
        }
        this.locationSource = source;
        if (myLocationEnabled && source != null) {
            source.activate(this::onMyLocation);
        }
    }

    /** Turning it on asks the location source for positions; turning it off stops it. */
    public void setMyLocationEnabled(boolean enabled) {
        if (enabled == myLocationEnabled) {
            return;
        }
        myLocationEnabled = enabled;
        if (locationSource != null) {
            if (enabled) {
                locationSource.activate(this::onMyLocation);
            } else {
                locationSource.deactivate();
            }
        }
        view.postInvalidate();
    }

    public Location getMyLocation() {
        return myLocation;
    }

    private void onMyLocation(Location location) {
        if (!myLocationEnabled || location == null) {
            return;
        }
        myLocation = location;
        int type = myLocationStyle.getMyLocationType();
        boolean follow = type >= 1 && type <= 4;
        if (follow) {
            camera = new CameraPosition(new LatLng(location.getLatitude(), location.getLongitude()), camera.zoom, camera.tilt, camera.bearing);
        }
        view.postInvalidate();
    }

    /** The screen point that the camera target is shown at (the view centre until set). */
    public void setPointToCenter(int x, int y) {
        pointToCenter = new Point(x, y);
        view.postInvalidate();
    }

    /** Draws the map as it is now into a bitmap and hands it over (status 1: drawn). */
    public void getMapScreenShot(OnMapScreenShotListener listener) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        listener.onMapScreenShot(bitmap);
        listener.onMapScreenShot(bitmap, 1);
    }

    void onLoaded() {
        if (mapLoadedListener != null) {
            mapLoadedListener.onMapLoaded();
        }
    }

    private float lastX;
    private float lastY;

    /** Touches reach the touch listener; a one-finger drag pans while scroll gestures are on. */
    boolean onTouch(MotionEvent event) {
        if (mapTouchListener != null) {
            mapTouchListener.onTouch(event);
        }
        if (!uiSettings.isScrollGesturesEnabled()) {
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                Projection projection = getProjection();
                Point center = projection.toScreenLocation(camera.target);
                center.offset(Math.round(lastX - event.getX()), Math.round(lastY - event.getY()));
                lastX = event.getX();
                lastY = event.getY();
                moveCamera(CameraUpdateFactory.newLatLngZoom(projection.fromScreenLocation(center), camera.zoom));
                break;
            default:
                break;
        }
        return true;
    }

    void draw(Canvas canvas) {
        canvas.drawColor(Color.rgb(236, 234, 228));
        Projection projection = getProjection();
        List<Object> items = overlays.snapshot();
        for (Object item : items) {
            if (item instanceof Polyline) {
                drawPolyline(canvas, projection, ((Polyline) item).getOptions());
            }
        }
        for (Object item : items) {
            if (item instanceof Text) {
                drawText(canvas, projection, ((Text) item).getOptions());
            }
        }
        for (Object item : items) {
            if (item instanceof Marker) {
                MarkerOptions options = ((Marker) item).getOptions();
                if (options.getPosition() != null) {
                    drawIcon(canvas, projection.toScreenLocation(options.getPosition()), options.getIcon());
                }
            }
        }
        if (myLocationEnabled && myLocation != null && myLocationStyle.isMyLocationShowing()) {
            drawIcon(canvas, projection.toScreenLocation(new LatLng(myLocation.getLatitude(), myLocation.getLongitude())),
                    myLocationStyle.getMyLocationIcon());
        }
    }

    private void drawPolyline(Canvas canvas, Projection projection, PolylineOptions options) {
        List<LatLng> points = options.getPoints();
        if (!options.isVisible() || points.size() < 2) {
            return;
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(options.getWidth());
        List<Integer> colors = options.getColorValues();
        if (colors.isEmpty()) {
            Path path = new Path();
            for (int i = 0; i < points.size(); i++) {
                Point p = projection.toScreenLocation(points.get(i));
                if (i == 0) {
                    path.moveTo(p.x, p.y);
                } else {
                    path.lineTo(p.x, p.y);
                }
            }
            paint.setColor(options.getCustomTexture() != null ? Color.rgb(0, 126, 222) : options.getColor());
            canvas.drawPath(path, paint);
            return;
        }
        for (int i = 1; i < points.size(); i++) {
            Point a = projection.toScreenLocation(points.get(i - 1));
            Point b = projection.toScreenLocation(points.get(i));
            int start = colors.get(Math.min(i - 1, colors.size() - 1));
            int end = colors.get(Math.min(i, colors.size() - 1));
            paint.setShader(options.isUseGradient() && start != end
                    ? new LinearGradient(a.x, a.y, b.x, b.y, start, end, Shader.TileMode.CLAMP) : null);
            paint.setColor(start);
            canvas.drawLine(a.x, a.y, b.x, b.y, paint);
        }
        paint.setShader(null);
    }

    private void drawText(Canvas canvas, Projection projection, TextOptions options) {
        if (options.getPosition() == null || options.getText() == null) {
            return;
        }
        Point p = projection.toScreenLocation(options.getPosition());
        paint.setStyle(Paint.Style.FILL);
        paint.setTypeface(options.getTypeface());
        paint.setTextSize(options.getFontSize());
        float width = paint.measureText(options.getText());
        canvas.save();
        canvas.rotate(options.getRotate(), p.x, p.y);
        paint.setColor(options.getBackgroundColor());
        canvas.drawRect(new RectF(p.x - width / 2, p.y - options.getFontSize(), p.x + width / 2, p.y), paint);
        paint.setColor(options.getFontColor());
        canvas.drawText(options.getText(), p.x - width / 2, p.y - paint.descent(), paint);
        canvas.restore();
    }

    private void drawIcon(Canvas canvas, Point p, BitmapDescriptor icon) {
        Bitmap bitmap = icon == null ? null : icon.getBitmap(view.getContext());
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, p.x - bitmap.getWidth() / 2f, p.y - bitmap.getHeight(), null);
            return;
        }
        float hue = icon == null ? 0f : icon.getHue();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.HSVToColor(new float[]{hue, 0.9f, 0.9f}));
        canvas.drawCircle(p.x, p.y, 12f, paint);
    }
}

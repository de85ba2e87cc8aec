/*
 * Keeps one instance of each listener class in a static map and returns it by class. Every caller
 * looking up the same listener type shares one object and whatever callback it holds. The map is
 * filled once when ListenerRouter is first used and only read afterwards. printListenerInfo dumps
 * each entry as a text line for logging.
 */
package com.veldetra.sdk.callback.manager;

import com.veldetra.sdk.callback.base.listener.BaseListener;
import com.veldetra.sdk.callback.impl.listener.BloodSugarListener;
import com.veldetra.sdk.callback.impl.listener.BodyTemperatureListener;
import com.veldetra.sdk.callback.impl.listener.BtStatusListener;
import com.veldetra.sdk.callback.impl.listener.ByteDataListener;
import com.veldetra.sdk.callback.impl.listener.CommonListener;
import com.veldetra.sdk.callback.impl.listener.ConnectListener;
import com.veldetra.sdk.callback.impl.listener.FirmWareOtaListener;
import com.veldetra.sdk.callback.impl.listener.KeyEventListener;
import com.veldetra.sdk.callback.impl.listener.MeasureListener;
import com.veldetra.sdk.callback.impl.listener.MusicEventListener;
import com.veldetra.sdk.callback.impl.listener.NoScreenSportDataListener;
import com.veldetra.sdk.callback.impl.listener.OneKeyMeasureListener;
import com.veldetra.sdk.callback.impl.listener.OtaStatusListener;
import com.veldetra.sdk.callback.impl.listener.RealDataListener;
import com.veldetra.sdk.callback.impl.listener.RealHeartRateListener;
import com.veldetra.sdk.callback.impl.listener.ScanListener;
import com.veldetra.sdk.callback.impl.listener.SportInteractionListener;

import java.util.HashMap;

public class ListenerRouter {
    /**
     * There is one entry per listener class, seventeen in all, and a lookup for any other class
     * finds nothing.
     */
    private static final HashMap<Class<? extends BaseListener>, BaseListener> mRouter = new HashMap<>();

    static {
        // The key is always the class of the instance stored under it, so the cast in from matches
        // the real type.
        mRouter.put(BloodSugarListener.class, new BloodSugarListener());
        mRouter.put(BodyTemperatureListener.class, new BodyTemperatureListener());
        mRouter.put(BtStatusListener.class, new BtStatusListener());
        mRouter.put(ByteDataListener.class, new ByteDataListener());
        mRouter.put(CommonListener.class, new CommonListener());
        mRouter.put(ConnectListener.class, new ConnectListener());

        mRouter.put(FirmWareOtaListener.class, new FirmWareOtaListener());
        mRouter.put(KeyEventListener.class, new KeyEventListener());
        mRouter.put(MeasureListener.class, new MeasureListener());
        mRouter.put(MusicEventListener.class, new MusicEventListener());

        mRouter.put(OtaStatusListener.class, new OtaStatusListener());
        mRouter.put(RealDataListener.class, new RealDataListener());
        mRouter.put(RealHeartRateListener.class, new RealHeartRateListener());
        mRouter.put(ScanListener.class, new ScanListener());

        mRouter.put(SportInteractionListener.class, new SportInteractionListener());
        mRouter.put(OneKeyMeasureListener.class, new OneKeyMeasureListener());
        mRouter.put(NoScreenSportDataListener.class, new NoScreenSportDataListener());
    }

    /**
     * Yields null when the class has no entry. The unchecked cast cannot fail for registered
     * classes because of how the map is filled.
     */
    public static <T extends BaseListener> T from(Class<T> eventClass) {
        //noinspection unchecked
        return (T) mRouter.get(eventClass);
    }


    public static String printListenerInfo(){
        StringBuilder s = new StringBuilder();
        // Order follows HashMap iteration, not the order of the puts above, and each listener
        // gives one line ending in a newline.
        for (BaseListener baseListener:mRouter.values()){
            s.append(baseListener.getClass().getSimpleName() + ":" + baseListener.getName()).append("\n");
        }
        return s.toString();
    }
}

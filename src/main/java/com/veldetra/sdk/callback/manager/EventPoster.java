/*
 * Keeps one instance of each poster class in a static map and hands it out by class, so every
 * caller that asks for the same poster class gets the same object. All seventeen entries are
 * created together the first time EventPoster is used, and the map is only read after that.
 * printListenerInfo walks the map to build one text line per poster for logging.
 */
package com.veldetra.sdk.callback.manager;

import com.veldetra.sdk.callback.base.poster.BasePoster;
import com.veldetra.sdk.callback.impl.poster.BloodSugarPoster;
import com.veldetra.sdk.callback.impl.poster.BodyTemperaturePoster;
import com.veldetra.sdk.callback.impl.poster.BtStatusPoster;
import com.veldetra.sdk.callback.impl.poster.ByteDataPoster;
import com.veldetra.sdk.callback.impl.poster.CommonPoster;
import com.veldetra.sdk.callback.impl.poster.ConnectPoster;
import com.veldetra.sdk.callback.impl.poster.FirmWareOtaPoster;
import com.veldetra.sdk.callback.impl.poster.KeyEventPoster;
import com.veldetra.sdk.callback.impl.poster.MeasurePoster;
import com.veldetra.sdk.callback.impl.poster.MusicEventPoster;
import com.veldetra.sdk.callback.impl.poster.NoScreenSportDataPoster;
import com.veldetra.sdk.callback.impl.poster.OneKeyMeasurePoster;
import com.veldetra.sdk.callback.impl.poster.OtaStatusPoster;
import com.veldetra.sdk.callback.impl.poster.RealDataPoster;
import com.veldetra.sdk.callback.impl.poster.RealHeartRatePoster;
import com.veldetra.sdk.callback.impl.poster.ScanPoster;
import com.veldetra.sdk.callback.impl.poster.SportInteractionPoster;

import java.util.HashMap;

public class EventPoster {
    /**
     * The map is keyed by the poster's own class, and a class not put below has no entry.
     */
    private static final HashMap<Class<? extends BasePoster>, BasePoster> mRouter = new HashMap<>();

    static {
        // Every put pairs a class with a new instance of that same class, which is what lets from
        // cast the value to the requested type.
        mRouter.put(BloodSugarPoster.class, new BloodSugarPoster());
        mRouter.put(BodyTemperaturePoster.class, new BodyTemperaturePoster());
        mRouter.put(BtStatusPoster.class, new BtStatusPoster());
        mRouter.put(ByteDataPoster.class, new ByteDataPoster());
        mRouter.put(CommonPoster.class, new CommonPoster());
        mRouter.put(ConnectPoster.class, new ConnectPoster());

        mRouter.put(FirmWareOtaPoster.class, new FirmWareOtaPoster());
        mRouter.put(KeyEventPoster.class, new KeyEventPoster());
        mRouter.put(MeasurePoster.class, new MeasurePoster());
        mRouter.put(MusicEventPoster.class, new MusicEventPoster());

        mRouter.put(OtaStatusPoster.class, new OtaStatusPoster());
        mRouter.put(RealDataPoster.class, new RealDataPoster());
        mRouter.put(RealHeartRatePoster.class, new RealHeartRatePoster());
        mRouter.put(ScanPoster.class, new ScanPoster());

        mRouter.put(SportInteractionPoster.class, new SportInteractionPoster());
        mRouter.put(OneKeyMeasurePoster.class, new OneKeyMeasurePoster());
        mRouter.put(NoScreenSportDataPoster.class, new NoScreenSportDataPoster());
    }

    /**
     * Returns null for a class that was not registered, for example a BasePoster subclass added
     * without a matching put.
     */
    public static <T extends BasePoster> T from(Class<T> eventClass) {
        //noinspection unchecked
        return (T) mRouter.get(eventClass);
    }




    public static String printListenerInfo(){
        StringBuilder s = new StringBuilder();
        // HashMap iteration order is unspecified, so the lines do not follow registration order.
        // Each line is the simple class name, a colon and the poster's getName value.
        for (BasePoster basePoster:mRouter.values()){
            s.append(basePoster.getClass().getSimpleName() + ":" + basePoster.getName()).append("\n");
        }
        return s.toString();
    }

}

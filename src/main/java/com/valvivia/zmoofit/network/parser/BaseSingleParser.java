/*
 * Packs many readings into one daily record and unpacks them again, on top of BaseParser. Going to
 * entities, a record whose details list readings becomes one new entity per reading, timed at the
 * record's time plus that reading's minute offset; records without details pass through as they
 * are. Going back, items are grouped by local day into one object stamped at midnight, whose
 * details collect each item's values and minute offset. Subclasses fill the hooks that read and
 * write their own metric fields.
 */
package com.valvivia.zmoofit.network.parser;

import android.text.TextUtils;

import com.valvivia.zmoofit.db.greendao.entity.BaseEntity;
import com.valvivia.zmoofit.network.bean.BaseNetHealthData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class BaseSingleParser<T extends BaseNetHealthData, C extends BaseEntity> extends BaseParser<T, C> {
    @Override
    public List<C> filterConvertDataList(List<C> result) {
        List<C> returnResult = new ArrayList<>();
        for (C origin : result) {
            String details = origin.getDetails();
            // A record without details is kept as it is; a record with details is not added
            // itself, only the entities built from its items.
            if (TextUtils.isEmpty(details)) {
                returnResult.add(origin);
                continue;
            }
            String[] detailsSubStringArray = getDetailsSubStringArray(details);
            for (int i = 0; i < detailsSubStringArray.length; i++) {
                String[] dataSubArray = getDataSubStringArray(detailsSubStringArray[i]);
                C data = buildConvertData();
                initConvertData(data, origin, dataSubArray);
                returnResult.add(data);
            }
        }
        return returnResult;
    }

    @Override
    public List<T> filterFromDataList(List<T> result) {
        // Keyed by the day string in a HashMap, so the returned list has no defined day order.
        HashMap<String, T> returnResult = new HashMap<>();
        for (T origin : result) {
            String key = long2TimeKey(origin.getTimeStamp());
            T data = returnResult.get(key);
            if (data == null) {
                data = buildFromData();
                returnResult.put(key, data);
                // initFromData copies the first item of the day's values onto the group object,
                // and only then is its time moved back to midnight.
                initFromData(data, origin);
                data.setTimeStamp(timeCurrentStamp(origin.getTimeStamp()));
            }
            // Offset of this item from midnight, so 01:05 gives 65; it goes after the metric's
            // values, making each item read values-minutes.
            int minDiff = getMinuteDiff(origin.getTimeStamp(), data.getTimeStamp());
            List<Object> subResult = new ArrayList<>();
            Object[] subData = appendFromDataSub(origin);
            for (Object o : subData) {
                subResult.add(o);
            }
            subResult.add(minDiff);
            // Adds the item to the growing comma list; appendDetails skips null or empty details,
            // so the first item gets no leading comma.
            data.setDetails(appendDetails(data.getDetails(), appendDataSub(subResult)));
        }
        return new ArrayList<T>(returnResult.values());
    }

    /**
     * Default hooks do nothing, and the default appendFromDataSub adds no values, so a subclass
     * that keeps them writes only minute offsets.
     */
    public void initConvertData(C data, C origin, String[] subArray) {

    }

    public void initFromData(T data, T origin) {

    }

    public Object[] appendFromDataSub(T origin) {
        return new Object[]{};
    }

    public abstract C buildConvertData();

    public abstract T buildFromData();
}

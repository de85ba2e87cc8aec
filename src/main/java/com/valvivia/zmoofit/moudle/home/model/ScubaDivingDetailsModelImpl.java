/*
 * Builds the depth chart for the dive record found by a timestamp, and that dive's formatted start
 * and end times. buildScubaDivingItem parses the stored depth samples into ScubaDivingBean points,
 * keeps the deepest sample as the chart max, and converts the points with toDataModels.
 * getTimeRange looks the same record up again on its own.
 */
package com.valvivia.zmoofit.moudle.home.model;

import com.valvivia.zmoofit.bean.page.ScubaDivingBean;
import com.valvivia.zmoofit.bean.page.ScubaDivingItemEntity;
import com.valvivia.zmoofit.component.CustomBarLayout;
import com.valvivia.zmoofit.db.greendao.entity.ScubaDivingEntity;
import com.valvivia.zmoofit.db.manager.ScubaDivingManager;
import com.valvivia.zmoofit.util.TimeUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ScubaDivingDetailsModelImpl extends BaseDetailsModelImpl<ScubaDivingItemEntity, ScubaDivingBean> implements ScubaDivingDetailsModel {

    public ScubaDivingItemEntity buildScubaDivingItem(long timestamp) {

        ScubaDivingItemEntity itemEntity = new ScubaDivingItemEntity();
        ScubaDivingEntity entity = ScubaDivingManager.getByTime(timestamp);
        // When no dive matches, the item gets a max of 1000 and an empty model list.
        if (entity == null) {
            itemEntity.setMax(1000);
            itemEntity.setModels(new ArrayList<>());
            return itemEntity;
        }

        // getDetails holds a bracketed, comma-separated list such as "[3,7,5]".
        String details = entity.getDetails()
                .replace("[", "")
                .replace("]", "");

        String[] depthsStr = details.split(",");
        int maxDepth = 0;
        List<ScubaDivingBean> depths = new ArrayList<>();
        for (int i = 0; i < depthsStr.length; i++) {
            ScubaDivingBean bean = new ScubaDivingBean();
            // Sample i is stamped timestamp + (i+1) * getDepth(). For example, with getDepth() of
            // 10 the three samples of "[3,7,5]" fall at t+10, t+20 and t+30.
            bean.setTimeStamp(timestamp + (i + 1) * entity.getDepth());
            // Every piece must parse as an integer. Details of "[]" leave one empty piece, which
            // Integer.parseInt rejects with NumberFormatException.
            int value = Integer.parseInt(depthsStr[i]);
            // maxDepth starts at 0, so "[3,7,5]" gives 7 and a list with no positive sample gives
            // 0.
            if (value > maxDepth) {
                maxDepth = value;
            }
            bean.setValue(value);
            depths.add(bean);
        }
        itemEntity.setMax(maxDepth);
        itemEntity.setModels(toDataModels(depths));
        return itemEntity;
    }

    /**
     * segment1 carries the depth, and segment2 carries the 1-based sample index in list order.
     */
    public List toDataModels(List models) {
        List<CustomBarLayout.DataModel> list = new ArrayList<>();
        if (models != null && models.size() > 0) {
            for (int i = 0; i < models.size(); i++) {
                ScubaDivingBean entity = (ScubaDivingBean) models.get(i);
                CustomBarLayout.DataModel model = new CustomBarLayout.DataModel<>();
                model.setTime(entity.getTimeStamp());
                model.setSegment1(entity.getValue());
                model.setSegment2(i + 1);
                list.add(model);
            }
        }
        return list;
    }

    /**
     * Returns an empty list when no dive matches. Otherwise it returns two strings, start then
     * end. The stored times are multiplied by 1000L to get milliseconds, and Calendar.getInstance
     * formats them in the default time zone.
     */
    public List getTimeRange(long timestamp){
        ScubaDivingEntity divingEntity = ScubaDivingManager.getByTime(timestamp);
        List timeRange = new ArrayList();
        if (divingEntity == null) {
            return timeRange;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(divingEntity.getTimeStamp() * 1000L);
        String strartTime = TimeUtil.formatDate(calendar.getTime(), "yyyy-MM-dd HH:mm:ss");
        calendar.setTimeInMillis(divingEntity.getEndTime() * 1000L);
        String endTime = TimeUtil.formatDate(calendar.getTime(), "yyyy-MM-dd HH:mm:ss");
        timeRange.add(strartTime);
        timeRange.add(endTime);
        return timeRange;
    }
}

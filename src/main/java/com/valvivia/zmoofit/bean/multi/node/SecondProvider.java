/*
 * Renders the record rows (MultipleSportData) of the tree: a large headline value, the start time,
 * the sport name and icon, and a divider under the last child of an expanded group. A valid record
 * shows its distance in the user's unit; any other record shows an hh:mm:ss time instead. Taps and
 * long presses are forwarded to the ICallBack passed in, and strings come from the given
 * Resources.
 */
package com.valvivia.zmoofit.bean.multi.node;

import android.content.res.Resources;
import android.net.Uri;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smart.refresh.layout.util.SmartUtil;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.bean.MultipleSportData;
import com.valvivia.zmoofit.bean.sport.SportTypeItem;
import com.valvivia.zmoofit.db.DataManager;
import com.valvivia.zmoofit.db.greendao.entity.MultipleSportEntity;
import com.valvivia.zmoofit.util.SpanStringUtil;
import com.valvivia.zmoofit.util.SportItemUtils;
import com.valvivia.zmoofit.util.StringUtil;
import com.valvivia.zmoofit.util.TimeUtil;
import com.valvivia.zmoofit.util.UnitChangeUtil;
import com.valvivia.zmoofit.util.map.MultipleSportDataManager;

import java.io.File;
import java.math.BigDecimal;
import java.util.List;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

public class SecondProvider extends BaseNodeProvider {

    /**
     * May be null; both click handlers then do nothing beyond their return value.
     */
    private ICallBack iCallBack;

    private Resources resources;

    /**
     * Icon size in pixels for 60 dp, computed once per provider; custom sport previews are scaled
     * to this square.
     */
    private int width = SmartUtil.dp2px(60);

    public SecondProvider(Resources resources, ICallBack iCallBack) {
        this.resources = resources;
        this.iCallBack = iCallBack;
    }

    /**
     * Receives taps on record rows; onClick and onLongClick each get the tapped record.
     */
    public interface ICallBack {
        void onClick(MultipleSportData node);

        void onLongClick(MultipleSportData node);
    }

    @Override
    public int getItemViewType() {
        // Must equal the value NodeTreeAdapter.getItemType returns for MultipleSportData (2).
        return 2;
    }

    @Override
    public int getLayoutId() {
        return R.layout.V2;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, @NotNull BaseNode data) {
        MultipleSportData entity = (MultipleSportData) data;
        MultipleSportEntity item = entity.getEntity();
        if (MultipleSportDataManager.isValidRecord(item)) {
            // A BigDecimal built from the float's decimal string floors the value to two decimals
            // without binary noise: 3.456 becomes 3.45, and since ROUND_FLOOR rounds toward
            // negative infinity, -1.231 becomes -1.24.
            float distance = UnitChangeUtil.convertDistance(item.getDistance());
            BigDecimal decimal = new BigDecimal(String.valueOf(distance));
            distance = decimal.setScale(2, BigDecimal.ROUND_FLOOR).floatValue();
            String distanceStr = StringUtil.format("%.2f", distance);
            String distanceUnit = DataManager.isMetric() ? getString(R.string.V6) : getString(R.string.X6);
            // Puts the number first, then one space and the unit; the sized span below looks up
            // that number substring.
            String distanceText = String.format(distanceStr + " %s", distanceUnit);
            // Only the number part is enlarged 1.8 times and colored; the unit keeps its normal
            // size.
            SpannableString msp = SpanStringUtil.getSizedColorSpan(resources, R.color.g, 1.8f, distanceText, distanceStr);
            helper.setText(R.id.j9, msp);
        } else {
            int totalTime = item.getSportType();
            String hformat;
            // Hours above 100 are padded to three digits; minutes and seconds are always two
            // digits. Example: 3725 seconds gives 01:02:05.
            if (item.getSportType() / 3600 > 100) {
                hformat = "%03d:%02d:%02d";
            } else
                hformat = "%02d:%02d:%02d";
            // Locale.ENGLISH keeps Latin digits whatever the device language.
            String timeStr = String.format(Locale.ENGLISH,
                    hformat,
                    totalTime / 3600,
                    totalTime / 60 % 60,
                    totalTime % 60);
            SpannableString msp = SpanStringUtil.getSizedColorSpan(resources, R.color.g, 1.8f, timeStr, timeStr);
            helper.setText(R.id.j9, msp);
        }
        String startTime = getStartTime(item.getStartTime());
        helper.setText(R.id.Ib, startTime);
        int sportType = item.getValid();
        SportTypeItem sportTypeItem = SportItemUtils.getSportTypeItem(getContext(), sportType);
        // With no matching SportTypeItem, the name falls back to SportItemUtils.getSportName and
        // the icon is left unchanged.
        if (sportTypeItem == null) {
            helper.setText(R.id.oc, SportItemUtils.getSportName(sportType));
        } else {
            TextView message = helper.getView(R.id.oc);
            setSportType(message, sportTypeItem);
        }
        ImageView imageView = helper.getView(R.id.A1);
        if (sportTypeItem != null) {
            // Custom sports load their preview image file through Glide at width by width pixels;
            // built-in sports use a bundled drawable.
            if (sportTypeItem.isCustomSport()) {
                Glide.with(imageView.getContext())
                        .load(Uri.fromFile(new File(sportTypeItem.getmCustomItem().getPreviewFile())))
                        .override(width, width)
                        .into(imageView);
            } else {
                imageView.setImageResource(sportTypeItem.getLocalTypeResourceId());
            }
        }
        displayViewLine(helper, data);
    }

    /**
     * show the divider line only under the last child of an expanded group
     */
    private void displayViewLine(@NonNull BaseViewHolder helper, @NonNull BaseNode node) {
        // Each guard below hides the divider whenever the parent group cannot be resolved.
        if (getAdapter().getData() == null || getAdapter().getData().isEmpty()) {
            helper.setVisible(R.id.Gd, false);
            return;
        }
        // findParentNode gives the parent's position in the flattened list; a negative value means
        // no parent was found.
        int position = getAdapter().findParentNode(node);
        if (position < 0) {
            helper.setVisible(R.id.Gd, false);
            return;
        }
        if (getAdapter().getData().size() <= position) {
            helper.setVisible(R.id.Gd, false);
            return;
        }
        BaseNode baseNode = getAdapter().getData().get(position);
        if (baseNode instanceof FirstNode) {
            FirstNode entity = (FirstNode) baseNode;
            final List<BaseNode> childNode = entity.getChildNode();
            if (childNode == null || childNode.isEmpty()) {
                helper.setVisible(R.id.Gd, false);
                return;
            }
            BaseNode lastChild = childNode.get(childNode.size() - 1);
            // This is an identity check: the line shows only for the group's last child while the
            // group is expanded. It complements FirstProvider, which hides the header divider of
            // an expanded group.
            if (lastChild == node && entity.isExpanded()) {
                helper.setVisible(R.id.Gd, true);
            } else
                helper.setVisible(R.id.Gd, false);
        } else {
            helper.setVisible(R.id.Gd, false);
        }
    }

    @Override
    public void onClick(@NotNull BaseViewHolder helper, @NotNull View view, BaseNode data, int position) {
        MultipleSportData node = (MultipleSportData) data;
        if (iCallBack != null) iCallBack.onClick(node);
    }

    @Override
    public boolean onLongClick(@NonNull BaseViewHolder helper, @NonNull View view, BaseNode data, int position) {
        MultipleSportData node = (MultipleSportData) data;
        if (iCallBack != null) {
            iCallBack.onLongClick(node);
        }
        // Returns true even without a callback, so the long press is always reported as handled.
        return true;
    }

    private String getString(@StringRes int strId, Object... objects) {
        return resources.getString(strId, objects);
    }

    /**
     * Types 0 and 1 get their own colors; 2 and any other value share R.color.p.
     */
    private int getColor(int type) {
        int color;
        switch (type) {
            case 0:
                color = R.color.m;
                break;
            case 1:
                color = R.color.l;
                break;
            case 2:
            default:
                color = R.color.p;
                break;
        }
        return color;
    }

    private SpannableString getDistance(int type, float distance) {
        // formatDistance runs twice, once for the full text and once for the part enlarged 2.5
        // times; both calls must give the same text for the span to find its target.
        String distanceText = getString(R.string.G8, MultipleSportDataManager.formatDistance(distance));
        return SpanStringUtil.getSizedColorSpan(resources, getColor(type), 2.5f, distanceText, MultipleSportDataManager.formatDistance(distance));
    }

    private SpannableString getRecordTime(int time) {
        // Splits seconds into hours, minutes and seconds: 3725 gives 01:02:05, and hours above 99
        // print with three or more digits.
        String timeStr = String.format("%02d:%02d:%02d",
                time / 3600,
                time % 3600 / 60,
                time % 3600 % 60);
        String timeText = getString(R.string.k9, timeStr);
        return SpanStringUtil.getSizeSpan(resources, timeText, 2.5f, timeStr);
    }

    private String getStartTime(@NonNull long time) {
        return TimeUtil.formatTime(time, "MM/dd  HH:mm");
    }

    public void setSportType(TextView textView, SportTypeItem sportTypeItem) {
        if (sportTypeItem == null) {
            textView.setText("--");
            return;
        }
        // Custom sports are named by their type through SportItemUtils; built-in ones use the
        // item's own text.
        if (sportTypeItem.isCustomSport()) {
            textView.setText(SportItemUtils.getSportName(sportTypeItem.getType()));
        } else {
            textView.setText(sportTypeItem.getText());
        }
    }

}

/*
 * Binds a three-metric summary row (distance, time and calories) for a node-based recycler list.
 * The adapter picks this provider by its view type, and convert copies the values of a ThirdNode
 * into three BaseItemLayout views. Each view gets the same text sizes before its text is set.
 */
package com.valvivia.zmoofit.bean.multi.node;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.component.BaseItemLayout;
import com.valvivia.zmoofit.db.DataManager;
import com.valvivia.zmoofit.util.StringUtil;
import com.valvivia.zmoofit.util.UnitChangeUtil;

import java.math.BigDecimal;

import org.jetbrains.annotations.NotNull;

public class ThirdProvider extends BaseNodeProvider {

    @Override
    public int getLayoutId() {
        return R.layout.W2;
    }

    /**
     * Adapter key that routes nodes to this provider; it has to differ from the view types of the
     * other providers registered on the same adapter.
     */
    @Override
    public int getItemViewType() {
        return 3;
    }

    private void setupTextSize(BaseItemLayout baseItemLayout) {
        baseItemLayout.setValueSize(13);
        baseItemLayout.setTitleSize(24f);
    }

    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, @NotNull BaseNode baseNode) {
        ThirdNode firstNode = (ThirdNode) baseNode;
        BaseItemLayout distance = (BaseItemLayout) baseViewHolder.getView(R.id.A7);
        setupTextSize(distance);
        // The float goes through String.valueOf before BigDecimal so that flooring sees the
        // printed digits and not the binary expansion. For example, 0.29f as a double is
        // 0.28999999..., which would floor to 0.28, while "0.29" stays 0.29.
        float distanceValue = UnitChangeUtil.toDistanceUnit(firstNode.getDistance());
        // Truncated (rounded toward negative infinity) to two decimals
        distance.setTitleWithFont(StringUtil.format("%.2f", new BigDecimal(String.valueOf(distanceValue)).setScale(2, BigDecimal.ROUND_FLOOR).floatValue()), "BEBAS-1");
        // The unit label is picked by DataManager.isMetric() on its own, separately from the
        // conversion above.
        distance.setValue(getContext().getResources().getString(DataManager.isMetric() ? R.string.V6 : R.string.X6));
        BaseItemLayout time = (BaseItemLayout) baseViewHolder.getView(R.id.E7);
        setupTextSize(time);
        time.setTitleWithFont(firstNode.getTime(), "BEBAS-1");
        time.setValue(getContext().getString(R.string.K8));

        BaseItemLayout kcal = (BaseItemLayout) baseViewHolder.getView(R.id.y7);
        setupTextSize(kcal);
        kcal.setTitleWithFont(String.valueOf(firstNode.getCalorie()), "BEBAS-1");
        kcal.setValue(getContext().getString(R.string.n3));
    }
}

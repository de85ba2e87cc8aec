/*
 * Renders the group header rows (FirstNode) of the record tree: the month label, a divider and an
 * arrow icon for the expanded or collapsed state. Tapping a header toggles the group with
 * EXPAND_COLLAPSE_PAYLOAD. The payload convert answers that payload by redrawing only the arrow
 * and the divider, without rebinding the whole row.
 */
package com.valvivia.zmoofit.bean.multi.node;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.util.ComponentUtil;
import com.valvivia.zmoofit.util.TimeUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class FirstProvider extends BaseNodeProvider {

    @Override
    public int getItemViewType() {
        // Must equal the value NodeTreeAdapter.getItemType returns for FirstNode (1).
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.H3;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, @NotNull BaseNode data) {
        FirstNode entity = (FirstNode) data;
        Long month = entity.getTitle();
        String monthText = TimeUtil.formatTime(month, "yyyy/MM");
        helper.setText(R.id.bc, monthText);
        // A full bind sets the arrow without animation; the animate flag is true only on the
        // payload path after a tap.
        setArrowSpin(helper, data, false);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, @NotNull BaseNode data, @NotNull List<?> payloads) {
        for (Object payload : payloads) {
            // Other payloads are ignored, so a partial rebind with a different payload leaves the
            // row unchanged.
            if (payload instanceof Integer && (int) payload == NodeTreeAdapter.EXPAND_COLLAPSE_PAYLOAD) {
                setArrowSpin(helper, data, true);
            }
        }
    }

    @Override
    public void onClick(@NotNull BaseViewHolder helper, @NotNull View view, BaseNode data, int position) {
        // The payload convert above checks for this payload.
        getAdapter().expandOrCollapse(position, false, true, NodeTreeAdapter.EXPAND_COLLAPSE_PAYLOAD);

    }

    /**
     * show the divider line and the arrow icon for the expanded or collapsed state of a group
     */
    private void setArrowSpin(BaseViewHolder helper, BaseNode data, boolean isAnimate) {
        FirstNode entity = (FirstNode) data;
        List<BaseNode> nodes = getAdapter().getData();
        // Finds this node's position by identity in the flattened adapter list; index stays -1 if
        // the node is not there.
        int index = -1;
        int size = nodes.size();
        for (int i = 0; i < size; i++) {
            BaseNode baseNode = nodes.get(i);
            if (baseNode == entity) {
                index = i;
                break;
            }
        }
        // The last row in the whole list never gets a divider. On an empty list, size - 1 is -1,
        // which matches the not-found index, so it is hidden there too.
        if (index == size - 1) {
            helper.setVisible(R.id.Gd, false);
        } else {
            // Otherwise the divider shows only while the group is collapsed; for an expanded
            // group, SecondProvider draws it under the group's last child instead.
            helper.setVisible(R.id.Gd, !entity.isExpanded());
        }
        TextView title = helper.getView(R.id.bc);
        Resources resources = getContext().getResources();
        Drawable drawable = entity.isExpanded() ? resources.getDrawable(R.mipmap.L2) : resources.getDrawable(R.mipmap.K2);
        ComponentUtil.setTextDrawable(title, drawable);
    }

}

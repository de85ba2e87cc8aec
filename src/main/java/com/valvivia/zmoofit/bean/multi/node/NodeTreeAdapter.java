/*
 * Adapter for the three-level record tree. It registers one provider per level and maps each node
 * class to the view type its provider declares.
 */
package com.valvivia.zmoofit.bean.multi.node;

import android.content.res.Resources;

import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.valvivia.zmoofit.bean.MultipleSportData;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class NodeTreeAdapter extends BaseNodeAdapter {

    /**
     * Partial-update payload passed to expandOrCollapse on header taps and matched in
     * FirstProvider's payload convert.
     */
    public static final int EXPAND_COLLAPSE_PAYLOAD = 110;

    public NodeTreeAdapter(Resources resources, SecondProvider.ICallBack iCallBack) {
        //add different behavior provider
        addNodeProvider(new FirstProvider());
        addNodeProvider(new SecondProvider(resources, iCallBack));
        addNodeProvider(new ThirdProvider());
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public int getItemType(@NotNull List<? extends BaseNode> data, int position) {
        BaseNode node = data.get(position);
        if (node instanceof FirstNode) {
            return 1;
        } else if (node instanceof MultipleSportData) {
            return 2;
        } else if (node instanceof ThirdNode) {
            return 3;
        }
        // -1 matches neither FirstProvider (1) nor SecondProvider (2).
        return -1;
    }

}

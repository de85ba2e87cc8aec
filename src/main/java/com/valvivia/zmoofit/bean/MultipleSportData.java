/*
 * Leaf node in a two-level list, wrapping one MultipleSportEntity and an isClose flag.
 * getChildNode returns null, so the adapter's node tree treats it as having no children.
 */
package com.valvivia.zmoofit.bean;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.valvivia.zmoofit.db.greendao.entity.MultipleSportEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Desc：多运动集合第二层 node
 */
public class MultipleSportData extends BaseNode implements Serializable {
    /**
     * Starts false; only setClose changes it.
     */
    private boolean isClose = false;
    private MultipleSportEntity entity;

    public MultipleSportEntity getEntity() {
        return entity;
    }

    public boolean isClose() {
        return isClose;
    }

    public void setClose(boolean close) {
        isClose = close;
    }

    public void setEntity(MultipleSportEntity entity) {
        this.entity = entity;
    }

    @Nullable
    @Override
    public List<BaseNode> getChildNode() {
        // A null child list ends the tree at this level.
        return null;
    }
}

/*
 * Top, expandable node in the two-level sport list, grouping child nodes under a timestamp.
 * childNode stays null until setChildNode is called. getChildNode returns that same list, so later
 * changes a caller makes to it are seen by the node.
 */
package com.valvivia.zmoofit.bean;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * Desc：多运动集合第一层 Node
 */
public class MultipleSportTitle extends BaseExpandNode {
    private long timeStamp;
    private List<BaseNode> childNode;

    @Nullable
    @Override
    public List<BaseNode> getChildNode() {
        return childNode;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setChildNode(List<BaseNode> childNode) {
        this.childNode = childNode;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }
}

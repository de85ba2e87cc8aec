/*
 * Expandable group node of the record tree. It holds its child nodes and a Long that FirstProvider
 * formats as a year/month header.
 */
package com.valvivia.zmoofit.bean.multi.node;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public class FirstNode extends BaseExpandNode {

    /**
     * Returned by reference from getChildNode, so edits to this list change the group's children.
     */
    private List<BaseNode> childNode;
    private Long title;

    public FirstNode(List<BaseNode> childNode, Long title) {
        this.childNode = childNode;
        this.title = title;
    }

    @Nullable
    @Override
    public List<BaseNode> getChildNode() {
        return childNode;
    }

    public Long getTitle() {
        return title;
    }
}

/*
 * Drives drag-to-reorder for a RecyclerView on behalf of an ItemTouchHelperAdapter.
 * ItemTouchHelper asks it for movement flags and permission, and onMove forwards each accepted
 * shift to the adapter. Selection and clear events are relayed both to the dragged view holder and
 * to an optional CallBack. The dragEnabled flag gates long-press start, drops and moves together.
 * The RecyclerView captured in getMovementFlags is what lets disabling drag end a gesture already
 * under way. Swiping by touch stays off.
 */
package com.valvivia.zmoofit.component.adapter;

import android.view.MotionEvent;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.valvivia.zmoofit.util.LogUtil;

/**
 * Simple call back to make item movable or swipe-able
 */
public class SimpleItemTouchHelperCallback extends ItemTouchHelper.Callback {

    public final ItemTouchHelperAdapter adapter;

    // fields for enabling long-press-dragging, true by default
    public boolean dragEnabled;
    /**
     * Null until ItemTouchHelper first calls getMovementFlags; only after that can
     * setLongPressDragEnabled end an active drag.
     */
    public RecyclerView recyclerView;

    public CallBack callBack;

    public SimpleItemTouchHelperCallback(ItemTouchHelperAdapter adapter) {
        this.adapter = adapter;

        dragEnabled = true;
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public void setLongPressDragEnabled(boolean enable) {
        dragEnabled = enable;

        if (!dragEnabled && recyclerView != null) {
            // Turning drag off sends the list a synthetic ACTION_UP at 0,0 with the current time,
            // which ends the touch stream so an active drag is released instead of continuing.
            long downTime = System.currentTimeMillis();
            recyclerView.onTouchEvent(MotionEvent.obtain(downTime, downTime, MotionEvent.ACTION_UP, 0, 0, 0));
        }
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return dragEnabled;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView,
                                RecyclerView.ViewHolder viewHolder) {
        this.recyclerView = recyclerView;

        final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        // Start and end swipe directions are declared, but isItemViewSwipeEnabled returns false,
        // so a touch swipe never begins.
        final int swipeFlags = ItemTouchHelper.START | ItemTouchHelper.END;

        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public float getSwipeThreshold(RecyclerView.ViewHolder viewHolder) {
        // A swipe counts as a dismissal only after moving 90% of the item's extent in that
        // direction.
        return 0.9f;
    }

    @Override
    public boolean canDropOver(RecyclerView recyclerView, RecyclerView.ViewHolder current,
                               RecyclerView.ViewHolder target) {
        // Even a target the base class accepts is refused while drag is disabled.
        return super.canDropOver(recyclerView, current, target) && dragEnabled;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView,
                          RecyclerView.ViewHolder source,
                          RecyclerView.ViewHolder target) {

        LogUtil.debug("onMove");

        if (!dragEnabled) return false;
        // Moves stay within one view type; for example, an item of type 1 dragged over a type 0
        // row is refused and stays put.
        if (source.getItemViewType() != target.getItemViewType()) {
            return false;
        }

        // Called on every shift during the drag, not once at the drop, so the adapter must reorder
        // its data at once for the next positions to be right.
        adapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        adapter.onItemDismiss(viewHolder.getAdapterPosition());
    }

    /**
     * Called when the ViewHolder changes its state like selected.
     */
    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        LogUtil.debug("onSelectedChanged");

        // The external callback's onItemSelected fires on the return to idle, when the drag ends,
        // whereas the holder below is told when a drag or swipe begins.
        if (null != callBack && ItemTouchHelper.ACTION_STATE_IDLE == actionState) {
            callBack.onItemSelected();
        }

        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            if (viewHolder instanceof ItemTouchHelperViewHolder) {
                ItemTouchHelperViewHolder itemViewHolder = (ItemTouchHelperViewHolder) viewHolder;
                itemViewHolder.onItemSelected();
            }
        }

        super.onSelectedChanged(viewHolder, actionState);
    }

    /**
     * Called by the ItemTouchHelper when a view was unselected,
     * so that its background can be returned to normal after user's interaction.
     */
    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        LogUtil.debug("clearView");

        // The external callback runs first, then the base class resets the view, then the holder
        // clears its highlight.
        if (null != callBack) {
            callBack.onItemClear();
        }

        super.clearView(recyclerView, viewHolder);

        if (viewHolder instanceof ItemTouchHelperViewHolder) {
            ItemTouchHelperViewHolder itemViewHolder = (ItemTouchHelperViewHolder) viewHolder;
            itemViewHolder.onItemClear();
        }
    }

    public interface CallBack {
        void onItemSelected();

        void onItemClear();
    }
}

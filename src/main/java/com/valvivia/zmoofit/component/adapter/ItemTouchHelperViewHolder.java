package com.valvivia.zmoofit.component.adapter;

/**
 * SimpleItemTouchHelperCallback calls onItemSelected when a drag or swipe starts and onItemClear
 * once it has finished.
 */
public interface ItemTouchHelperViewHolder {

    /**
     * Implementations should update the item view to indicate it is active
     */
    void onItemSelected();

    /**
     * Called when the ItemTouchHelper has completed the move or swipe, and the active item
     * state should be cleared.
     */
    void onItemClear();
}

/*
 * Multi-view-type adapter for QuickMultipleEntity rows that starts with no data (super(null)) and
 * whose convert binds nothing for any view type; the protected constructor limits creation to this
 * package and subclasses.
 */
package com.valvivia.zmoofit.moudle.home.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valvivia.zmoofit.bean.multi.QuickMultipleEntity;

public class HRAdapter extends BaseMultiItemQuickAdapter<QuickMultipleEntity, BaseViewHolder>  {

    protected HRAdapter() {
        super(null);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, QuickMultipleEntity entity) {
        switch (baseViewHolder.getItemViewType()) {

        }
    }
}

/*
 * Renders the card-editing list. Each NewCardEdit row gets an icon and a label chosen by its type
 * code, plus a status icon and a trailing view that is dropped on the last row. It implements
 * ItemTouchHelperAdapter, but its move and dismiss callbacks only write a debug log, so the
 * backing list and its order are left as they are.
 */
package com.valvivia.zmoofit.moudle.home.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.bean.NewCardEdit;
import com.valvivia.zmoofit.component.adapter.ItemTouchHelperAdapter;
import com.valvivia.zmoofit.util.LogUtil;

import java.util.List;

public class EditCardAdapter extends BaseQuickAdapter<NewCardEdit, BaseViewHolder> implements ItemTouchHelperAdapter {

    public EditCardAdapter(@Nullable List<NewCardEdit> data) {
        super(R.layout.s3, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, NewCardEdit item) {
        // Codes 2 and 3 share an icon and label, as do 16, 18 and 19; 10, 13 and 17 share icon d1
        // but have different labels. Codes with no case, such as 12 or 14, set neither view in
        // this method.
        switch (item.getType()) {
            case 0:
                helper.setImageResource(R.id.O4, R.mipmap.e1);
                helper.setText(R.id.ya, R.string.X);
                break;
            case 11:
                helper.setImageResource(R.id.O4, R.mipmap.Y0);
                helper.setText(R.id.ya, R.string.j4);
                break;
            case 1:
                helper.setImageResource(R.id.O4, R.mipmap.c1);
                helper.setText(R.id.ya, R.string.p6);
                break;
            case 2:
            case 3:
                helper.setImageResource(R.id.O4, R.mipmap.Z0);
                helper.setText(R.id.ya, item.getType() == 2 ? R.string.d4 : R.string.d4);
                break;
            case 4:
                helper.setImageResource(R.id.O4, R.mipmap.X0);
                helper.setText(R.id.ya, R.string.i3);
                break;
            case 5:
                helper.setImageResource(R.id.O4, R.mipmap.W0);
                helper.setText(R.id.ya, R.string.g3);
                break;
            case 6:
                helper.setImageResource(R.id.O4, R.mipmap.n0);
                helper.setText(R.id.ya, R.string.j3);
                break;
            case 7:
                helper.setImageResource(R.id.O4, R.mipmap.t2);
                helper.setText(R.id.ya, R.string.k4);
                break;
            case 8:
                helper.setImageResource(R.id.O4, R.mipmap.S0);
                helper.setText(R.id.ya, R.string.c4);
                break;
            case 9:
                helper.setImageResource(R.id.O4, R.mipmap.t0);
                helper.setText(R.id.ya, R.string.m3);
                break;
            case 10:
                helper.setImageResource(R.id.O4, R.mipmap.d1);
                helper.setText(R.id.ya, R.string.h4);
                break;
            case 13:
                helper.setImageResource(R.id.O4, R.mipmap.d1);
                helper.setText(R.id.ya, R.string.b4);
                break;
            case 15:
                helper.setImageResource(R.id.O4, R.mipmap.b1);
                helper.setText(R.id.ya, R.string.i4);
                break;
            case 16:
            case 18:
            case 19:
                helper.setImageResource(R.id.O4, R.mipmap.a1);
                helper.setText(R.id.ya, R.string.f4);
                break;
            case 17:
                helper.setImageResource(R.id.O4, R.mipmap.d1);
                helper.setText(R.id.ya, R.string.ea);
                break;

        }
        // Resets n5 to visible first, because a recycled holder may carry the state set for
        // another position.
        helper.setGone(R.id.n5, false);
        // The first row's status icon is made invisible but keeps its space; other rows show E2 or
        // K5 depending on isStatus.
        if (helper.getAdapterPosition() == 0) {
            helper.setVisible(R.id.n5, false);
        } else {
            helper.setImageResource(R.id.n5, item.isStatus() ? R.mipmap.E2 : R.mipmap.K5);
        }
        // The last row hides qd with GONE; every other row sets it visible again, which undoes
        // GONE on a recycled holder.
        if (helper.getAdapterPosition() == getData().size() - 1) {
            helper.setGone(R.id.qd, true);
        } else {
            helper.setVisible(R.id.qd, true);
        }
    }

    @Override
    public void onItemDismiss(int position) {
        LogUtil.debug("onItemDismiss(int position)");
    }

    /**
     * Only logs; no items are swapped.
     */
    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        LogUtil.debug("onItemMove(int fromPosition, int toPosition)");
    }
}

/*
 * Renders a two-level list of Question objects: each row binds its title and builds a vertical
 * RecyclerView whose QuestionChildAdapter shows question.getData(). Binding happens in
 * onBindViewHolder, and convert is left empty. A tap on a child string goes to the abstract
 * onChildClick together with the outer row's position, so every subclass must supply that handler.
 */
package com.valvivia.zmoofit.moudle.mine.adapter;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.bean.Question;

import java.util.List;

public abstract class QuestionAdapter extends BaseQuickAdapter<Question, BaseViewHolder> {
    public QuestionAdapter(List list) {
        super(R.layout.D3, list);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Question question) {}

    @Override
    public void onBindViewHolder(BaseViewHolder baseViewHolder, int position) {
        super.onBindViewHolder(baseViewHolder, position);
        final Question question = getItem(position);
        baseViewHolder.setText(R.id.bc, question.getTitle());
        RecyclerView rv = baseViewHolder.getView(R.id.B6);
        // Each bind installs a fresh layout manager and child adapter, replacing whatever a
        // recycled nested list held before.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rv.setLayoutManager(linearLayoutManager);
        BaseQuickAdapter<String, BaseViewHolder> vAdapter = new QuestionChildAdapter(question.getData());
        vAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // i indexes the same getData() list that was handed to the child adapter, so the
                // string matches the tapped child row.
                onChildClick(question.getData().get(i), position);
            }
        });
        rv.setAdapter(vAdapter);
    }

    public abstract void onChildClick(String str, int position);
}

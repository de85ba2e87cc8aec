/*
 * Shows the home cards in a list and lets a tap switch a card's status between 1 and 0. The
 * presenter supplies the list, takes each change, and saves the cards when back is pressed.
 */
package com.valvivia.zmoofit.moudle.home.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.MvpTitleActivity;
import com.valvivia.zmoofit.bean.NewCardEdit;
import com.valvivia.zmoofit.constant.AppConstant;
import com.valvivia.zmoofit.moudle.home.adapter.EditCardAdapter;
import com.valvivia.zmoofit.moudle.home.presenter.EditCardPresenter;
import com.valvivia.zmoofit.moudle.home.view.IEditCardView;

import java.io.File;
import java.util.List;

/**
 * 卡片设置
 */
public class EditCardActivity extends MvpTitleActivity<IEditCardView, EditCardPresenter> implements IEditCardView {

    @BindView(R.id.J6)
    RecyclerView recyclerView;
    public EditCardAdapter cardAdapter;


    @Override
    public void showCards(List<NewCardEdit> cardEdits) {
        // The update runs on the UI thread, so the presenter may call showCards from any thread;
        // it replaces the adapter's data and redraws the whole list.
        runOnUiThread(()->{
            cardAdapter.setNewInstance(cardEdits);
            cardAdapter.notifyDataSetChanged();

        });
    }
    @Override
    public int getLayoutId() {
        return R.layout.h3;
    }

    @Override
    public void initTitle() {
        // initTitleListeners uses cardAdapter, so the adapter has to be created here first.
        cardAdapter = new EditCardAdapter(presenter.getCards());
        recyclerView.setAdapter(cardAdapter);

        new File(AppConstant.baseDir, "test.wav").getAbsolutePath();
    }

    @Override
    public void initTitleListeners() {
        super.initTitleListeners();
        cardAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The first row ignores taps, so its card can never be toggled.
            if (position == 0) return;
            NewCardEdit cardEdit = cardAdapter.getItem(position);
            // Status 1 becomes 0 and any other value becomes 1, so 0 becomes 1.
            cardEdit.setStatus(cardEdit.getStatus() == 1 ? 0 : 1);
            presenter.updateCard(cardEdit, position);
        });
    }

    @Override
    public void initData() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
    }

    @Override
    public void onBackClicked() {
        // The cards are saved before finish, so toggles made on this screen are kept after leaving
        // with back.
        presenter.saveCards();
        finish();
    }

    @Override
    public EditCardPresenter createPresenter() {
        return new EditCardPresenter();
    }
}

/*
 * Shows a vertical list of question groups read from string-array resources and returns the one
 * the user picks to the calling activity. loadQuestions builds one Question per category title.
 * initTitle hands that list to a QuestionAdapter whose child click sets RESULT_OK with the chosen
 * text and its type, then finishes. initData gives the RecyclerView its vertical layout manager.
 */
package com.valvivia.zmoofit.moudle.mine.activity;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.LeftTitleActivity;
import com.valvivia.zmoofit.bean.Question;
import com.valvivia.zmoofit.moudle.mine.adapter.QuestionAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class SelectQuestionActivity extends LeftTitleActivity {

    public List questions;

    @BindView(R.id.J6)
    protected RecyclerView recyclerView;

    @Override
    public int getLayoutId() {
        return R.layout.N0;
    }

    @Override
    public void initTitle() {
        super.initTitle();
        questions = loadQuestions();
        QuestionAdapter questionAdapter = new QuestionAdapter(questions) {

            @Override
            public void onChildClick(String question, int type) {
                // The caller reads the pick from the content and type extras; onLeftClick finishes
                // without setting any result.
                Intent intent = new Intent();
                intent.putExtra("content", question);
                intent.putExtra("type", type);
                setResult(RESULT_OK, intent);
                finish();
            }
        };
        recyclerView.setAdapter(questionAdapter);
    }

    @Override
    public void initData() {
        super.initData();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    public final List loadQuestions() {
        List questions = new ArrayList();
        String[] qType = getResources().getStringArray(R.array.y0);
        int[] questionsId = {R.array.B0, R.array.z0, R.array.A0};
        // Category titles and detail arrays are paired by index, so any count other than three
        // returns an immutable empty list and the screen shows no questions.
        if (qType.length != 3) {
            return Collections.EMPTY_LIST;
        }
        for (int i = 0; i < qType.length; i++) {
            String[] qDetail = getResources().getStringArray(questionsId[i]);
            questions.add(new Question(qType[i], Arrays.asList(qDetail)));
        }
        return questions;
    }
}

/*
 * Lets the user edit a nickname passed in the "nickname" extra, and returns the typed text under
 * the same key through finishWithResult when back is pressed. The right title-bar action is shown
 * only while the field is non-empty, both at start and after each change that InputTextWatcher
 * reports.
 */
package com.valvivia.zmoofit.moudle.mine.activity;

import android.text.InputFilter;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.TitleActivity;
import com.valvivia.zmoofit.component.InputTextWatcher;
import com.valvivia.zmoofit.util.ui.UiUtil;

import java.util.HashMap;
import java.util.Map;

public class NicknameActivity extends TitleActivity {
    @BindView(R.id.et_nickname) EditText etNickname;

    @Override
    public int getLayoutId() {
        return R.layout.activity_nickname;
    }

    @Override
    public void initTitle() {

        String nickname = getIntent().getStringExtra("nickname");
        UiUtil.setText(etNickname, nickname);
        setRightVisible(!TextUtils.isEmpty(nickname));

        // Typing is capped at 25 characters.
        etNickname.setFilters(new InputFilter[] {new InputFilter.LengthFilter(25)});
        etNickname.addTextChangedListener(new InputTextWatcher() {
            @Override
            public void onEmptyChanged(boolean empty) {
                setRightVisible(!empty);
            }
        });
    }

    @Override
    public void onBackClicked() {
        String nickname = UiUtil.getText(etNickname);

        Map<String, Object> map = new HashMap<>();
        map.put("nickname", nickname);

        // The result is returned on every back press, whatever the field holds.
        finishWithResult(map);
    }
}

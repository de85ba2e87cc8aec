/*
 * Connects Test2Activity to its layout. The constructor looks up the log view and the three input
 * fields and stores them into the activity's fields. It then attaches a debouncing click listener
 * to each of twenty buttons, and each listener forwards the click to OnClickEvent. Each button is
 * also kept in its own field so unbind can detach its listener, and unbind reverses the work in
 * one pass before handing over to the parent binding.
 */
package com.valvivia.zmoofit.moudle.login.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.TitleActivity_ViewBinding;
import com.valvivia.zmoofit.component.AutoSizeTextView;

public class Test2Activity_ViewBinding extends TitleActivity_ViewBinding {
    /**
     * Activity being bound. It is set to null in unbind, which is how a second unbind is detected.
     */
    public Test2Activity target;

    /**
     * Each of these fields holds one button found in the constructor, kept only so unbind can
     * remove its listener. The name follows what OnClickEvent does for that button's id.
     */
    public View sendOpusFileView;

    public View getPreventFallsView;

    public View setPreventFallsView;

    public View setSosMessageView;

    public View soundOnView;

    public View soundOffView;

    public View receiveOpusView;

    public View translateView;

    public View saveOpusView;

    public View decodeOpusView;

    public View playWavView;

    public View healthAnalysisView;

    public View volumeView;

    public View volumeRatioView;

    public View maxVolumeView;

    public View idleModeView;

    public View scenePracticeView;

    public View textbookPracticeView;

    public View freeTranslateView;

    public View customCommandView;

    @UiThread
    public Test2Activity_ViewBinding(final Test2Activity target, View source) {
        // The parent binding is done first, and unbind mirrors this by calling the parent last.
        super(target, source);

        this.target = target;

        View view;
        // findRequiredViewAsType fails if the id is absent from source or the view is not of the
        // given class. The quoted text names the field in that error.
        target.show_tv = Utils.findRequiredViewAsType(source, R.id.r7, "field 'show_tv'", AutoSizeTextView.class);
        target.CMDID输入框 = Utils.findRequiredViewAsType(source, R.id.e, "field 'CMDID输入框'", EditText.class);
        target.参数输入框 = Utils.findRequiredViewAsType(source, R.id.Nd, "field '参数输入框'", EditText.class);
        target.数据输入框 = Utils.findRequiredViewAsType(source, R.id.Sd, "field '数据输入框'", EditText.class);
        // Every button follows the same pattern: find the view, keep it in its field, and set a
        // listener that calls OnClickEvent with the clicked view, whose id then selects the
        // action.
        view = Utils.findRequiredView(source, R.id.i6, "method 'OnClickEvent'");
        sendOpusFileView = view;
        // ButterKnife's DebouncingOnClickListener ignores a click that arrives right after an
        // earlier one, so a quick double tap runs OnClickEvent once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClickEvent(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.R0, "method 'OnClickEvent'");
        getPreventFallsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClickEvent(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.p7, "method 'OnClickEvent'");
        setPreventFallsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClickEvent(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.q7, "method 'OnClickEvent'");
        setSosMessageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClickEvent(clickedView);
            }
        });
        // This is the sound-on button. For this id, OnClickEvent clears the saved Opus data before
        // enabling sound.
        view = Utils.findRequiredView(source, R.id.R7, "method 'OnClickEvent'");
        soundOnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClickEvent(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.u0, "method 'OnClickEvent'");
        soundOffView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClickEvent(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.Md, "method 'OnClickEvent'");
        receiveOpusView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClickEvent(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.Kd, "method 'OnClickEvent'");
        translateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClickEvent(clickedView);
            }
        });
        // This button and the next two drive the save, decode and play steps, which OnClickEvent
        // expects in that order.
        view = Utils.findRequiredView(source, R.id.Ud, "method 'OnClickEvent'");
        saveOpusView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClickEvent(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.j6, "method 'OnClickEvent'");
        decodeOpusView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClickEvent(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.Rd, "method 'OnClickEvent'");
        playWavView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClickEvent(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.Ld, "method 'OnClickEvent'");
        healthAnalysisView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClickEvent(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.Od, "method 'OnClickEvent'");
        volumeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClickEvent(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.Pd, "method 'OnClickEvent'");
        volumeRatioView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClickEvent(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.Td, "method 'OnClickEvent'");
        maxVolumeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClickEvent(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.a, "method 'OnClickEvent'");
        idleModeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClickEvent(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.b, "method 'OnClickEvent'");
        scenePracticeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClickEvent(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.c, "method 'OnClickEvent'");
        textbookPracticeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClickEvent(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.d, "method 'OnClickEvent'");
        freeTranslateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClickEvent(clickedView);
            }
        });
        // The custom-command button reads the three input fields. Those fields are bound at the
        // top of this constructor, before any listener exists.
        view = Utils.findRequiredView(source, R.id.Qd, "method 'OnClickEvent'");
        customCommandView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClickEvent(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        Test2Activity target = this.target;
        // A second unbind fails here instead of reaching the already cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first marks the binding as released even if a later step throws.
        this.target = null;

        // After this, code in the activity that reads show_tv or the input fields sees null.
        target.show_tv = null;
        target.CMDID输入框 = null;
        target.参数输入框 = null;
        target.数据输入框 = null;

        // Each listener is removed before its reference is dropped, so the buttons stop holding
        // the anonymous listeners that reference target.
        sendOpusFileView.setOnClickListener(null);
        sendOpusFileView = null;
        getPreventFallsView.setOnClickListener(null);
        getPreventFallsView = null;
        setPreventFallsView.setOnClickListener(null);
        setPreventFallsView = null;
        setSosMessageView.setOnClickListener(null);
        setSosMessageView = null;
        soundOnView.setOnClickListener(null);
        soundOnView = null;
        soundOffView.setOnClickListener(null);
        soundOffView = null;
        receiveOpusView.setOnClickListener(null);
        receiveOpusView = null;
        translateView.setOnClickListener(null);
        translateView = null;
        saveOpusView.setOnClickListener(null);
        saveOpusView = null;
        decodeOpusView.setOnClickListener(null);
        decodeOpusView = null;
        playWavView.setOnClickListener(null);
        playWavView = null;
        healthAnalysisView.setOnClickListener(null);
        healthAnalysisView = null;
        volumeView.setOnClickListener(null);
        volumeView = null;
        volumeRatioView.setOnClickListener(null);
        volumeRatioView = null;
        maxVolumeView.setOnClickListener(null);
        maxVolumeView = null;
        idleModeView.setOnClickListener(null);
        idleModeView = null;
        scenePracticeView.setOnClickListener(null);
        scenePracticeView = null;
        textbookPracticeView.setOnClickListener(null);
        textbookPracticeView = null;
        freeTranslateView.setOnClickListener(null);
        freeTranslateView = null;
        customCommandView.setOnClickListener(null);
        customCommandView = null;

        // The parent's unbind runs last, mirroring the constructor where the parent ran first.
        super.unbind();
    }
}

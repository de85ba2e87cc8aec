/*
 * Connects the views of the inflated sport-mode layout to the fields of NoMapSportModelActivity,
 * attaches four debounced click handlers, and detaches all of it again in unbind. The constructor
 * looks up each view by id through ButterKnife's Utils, which throws an exception naming the field
 * if the id is missing or the view has the wrong class, so the layout must contain every id listed
 * here. The four clickable views are also kept in fields of this binding so that unbind can remove
 * their listeners. The activity reference acts as the "still bound" marker: unbind clears it
 * first, so a second unbind throws.
 */
package com.valvivia.zmoofit.moudle.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.TitleActivity_ViewBinding;
import com.valvivia.zmoofit.component.LockScreenView;
import com.valvivia.zmoofit.component.RoundView;

public class NoMapSportModelActivity_ViewBinding extends TitleActivity_ViewBinding {
    /**
     * Non-null from construction until unbind, and unbind checks it to detect a second call.
     */
    public NoMapSportModelActivity activity;
    /**
     * Holds the same view as ivSportPause, typed as View, so that unbind can clear its listener
     * after the activity field has been nulled.
     */
    public View pauseButton;
    public View continueButton;
    public View lockButton;
    public View soundButton;

    @UiThread
    public NoMapSportModelActivity_ViewBinding(final NoMapSportModelActivity directTarget, View source) {
        // The superclass binding runs first, so its bindings are in place before the subclass adds
        // its own.
        super(directTarget, source);
        this.activity = directTarget;
        // The quoted field name is used only in the exception message when the lookup or the type
        // check fails.
        directTarget.tvNumber =  Utils.findRequiredViewAsType(source,  R.id.tv_number, "field 'tvNumber'", TextView.class);
        directTarget.rlNumber = Utils.findRequiredViewAsType(source,  R.id.rl_number, "field 'rlNumber'", RelativeLayout.class);
        directTarget.rlSport = Utils.findRequiredViewAsType(source,  R.id.rl_sport, "field 'rlSport'", RelativeLayout.class);
        directTarget.tvStep = Utils.findRequiredViewAsType(source,  R.id.tv_step, "field 'tvStep'", TextView.class);
        directTarget.tvTime = Utils.findRequiredViewAsType(source,  R.id.tv_time, "field 'tvTime'", TextView.class);
        directTarget.tvHeart = Utils.findRequiredViewAsType(source,  R.id.tv_heart, "field 'tvHeart'", TextView.class);
        directTarget.tvDistance = Utils.findRequiredViewAsType(source,  R.id.tv_distance, "field 'tvDistance'", TextView.class);
        directTarget.tvKcal = Utils.findRequiredViewAsType(source,  R.id.tv_kcal, "field 'tvKcal'", TextView.class);


        // The view is found once as a plain View and then cast for the field, so the field and the
        // click target are the same object.
        View view1 = Utils.findRequiredView(source, R.id.iv_sport_pause, "field 'ivSportPause' and method 'onPauseClick'");
        directTarget.ivSportPause = Utils.castView(view1, R.id.iv_sport_pause, "field 'ivSportPause'", ImageView.class);
        pauseButton = view1;
        // ButterKnife's debouncer ignores a tap that arrives before the re-enable posted by the
        // previous tap has run, so a quick double tap reaches onPauseClick only once.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                directTarget.onPauseClick();
            }
        });


        View view2 = Utils.findRequiredView(source, R.id.iv_sport_continue, "field 'ivSportContinue' and method 'onContinueClick'");
        directTarget.ivSportContinue = Utils.castView(view2, R.id.iv_sport_continue, "field 'ivSportContinue'", ImageView.class);
        continueButton = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                directTarget.onContinueClick();
            }
        });




        // The end control is bound as a RoundView but gets no listener here, so any handling for
        // it must be set up elsewhere.
        directTarget.ivSportEnd = Utils.findRequiredViewAsType(source,  R.id.iv_sport_end, "field 'ivSportEnd'", RoundView.class);


        View view3 =  Utils.findRequiredView(source, R.id.iv_lock,  "field 'ivLock' and method 'onLockClick'");
        directTarget.ivLock =  Utils.castView(view3, R.id.iv_lock, "field 'ivLock'", ImageView.class);
        lockButton = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                directTarget.onLockClick();
            }
        });


        View view4 = Utils.findRequiredView(source, R.id.iv_sound,  "field 'ivSound' and method 'onSoundClick'");
        directTarget.ivSound =  Utils.castView(view4, R.id.iv_sound, "field 'ivSound'", ImageView.class);
        soundButton = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                directTarget.onSoundClick();
            }
        });

        // Bound as an untyped View because no cast is needed for this field.
        directTarget.viewLock =  Utils.findRequiredView(source, R.id.view_lock,  "field 'viewLock'");
        directTarget.lockScreenView = Utils.findRequiredViewAsType(source,  R.id.lock_screen_view, "field 'lockScreenView'", LockScreenView.class);
    }
    @Override
    public void unbind() {
        // The field is read into a local so the activity's fields can still be cleared after
        // this.activity is nulled.
        NoMapSportModelActivity directTarget = this.activity;
        if (directTarget == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // This reference is cleared before any other field, so a later unbind fails on the null
        // check instead of acting twice.
        this.activity = null;
        directTarget.tvNumber = null;
        directTarget.rlNumber = null;
        directTarget.rlSport = null;
        directTarget.tvStep = null;
        directTarget.tvTime = null;
        directTarget.tvHeart = null;
        directTarget.tvDistance = null;
        directTarget.tvKcal = null;
        directTarget.ivSportPause = null;
        directTarget.ivSportContinue = null;
        directTarget.ivSportEnd = null;
        directTarget.ivLock = null;
        directTarget.ivSound = null;
        directTarget.viewLock = null;
        directTarget.lockScreenView = null;
        // The listeners are removed because each anonymous listener holds directTarget, and a view
        // that outlives the activity would otherwise keep it reachable.
        this.pauseButton.setOnClickListener(null);
        this.pauseButton = null;
        this.continueButton.setOnClickListener(null);
        this.continueButton = null;
        this.lockButton.setOnClickListener(null);
        this.lockButton = null;
        this.soundButton.setOnClickListener(null);
        this.soundButton = null;
        // The superclass unbind runs last, reversing the order used in the constructor.
        super.unbind();
    }
}

/*
 * Shows a checkbox beside a consent sentence in which two substrings become tappable links, each
 * opening H5ProtocolActivity with a different pageIndex extra. initView builds the spanned text
 * once and keeps it in protocolContent. onDetachedFromWindow empties the text view and its
 * movement method, and onAttachedToWindow restores both, so the links come back on re-attach.
 */
package com.valvivia.zmoofit.component;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.moudle.mine.activity.H5ProtocolActivity;

/**
 * 协议勾选组件
 */
public class PPUACheckBox extends LinearLayout {

  public TextView protocolText;
  public CheckBox checkBox;
  private CharSequence protocolContent;

  public PPUACheckBox(Context context, AttributeSet attrs) {
    this(context, attrs, android.R.attr.checkboxStyle);
  }

  public PPUACheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(context, attrs);
  }

  public boolean isChecked() {
    return checkBox.isChecked();
  }

  public final void initView(final Context context, AttributeSet attrs) {
    LayoutInflater.from(context).inflate(R.layout.y1, this);
    protocolText = (TextView) findViewById(R.id.Na);
    checkBox = (CheckBox) findViewById(R.id.X);
    setBackground(null);

    String startHanZi = context.getString(R.string.A4);

    // The sentence is A4, a space, J4, an ampersand and K4; the spans below are placed on J4 and
    // K4 within it.
    String startStr = startHanZi + " " + context.getString(R.string.J4) + "&" + context.getString(R.string.K4);
    SpannableStringBuilder builder = new SpannableStringBuilder();

    builder.append(startStr);
    String PrivacyPolicy = context.getResources().getString(R.string.K4);
    // startStr was built from this same string, so the search finds it. lastIndexOf takes its
    // final occurrence, which is the trailing K4 even if the text also appears earlier.
    int startLinkPP = startStr.lastIndexOf(PrivacyPolicy);
    int endLinkPP = startLinkPP + PrivacyPolicy.length();
    if (startLinkPP == -1) {
      startLinkPP = 0;
    }
    builder.setSpan(new ClickableSpan() {
      @Override
      public void onClick(View widget) {
        openPage(PPUACheckBox.this, 0);
      }

      @Override
      public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // Both links use color R.color.i and drop the default link underline.
        ds.setColor(context.getResources().getColor(R.color.i));
        ds.setUnderlineText(false);
      }
    }, startLinkPP, endLinkPP, 0);

    String User_Agreement = context.getResources().getString(R.string.J4);
    int startUserAgreen = startStr.lastIndexOf(User_Agreement);
    int endUserAgreen = startUserAgreen + User_Agreement.length();
    if (startUserAgreen == -1) {
      startUserAgreen = 0;
    }
    builder.setSpan(new ClickableSpan() {
      @Override
      public void onClick(View widget) {
        openPage(PPUACheckBox.this, 1);
      }

      @Override
      public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(context.getResources().getColor(R.color.i));
        ds.setUnderlineText(false);
      }

    }, startUserAgreen, endUserAgreen, 0);

    // LinkMovementMethod is what delivers taps to the ClickableSpans; without it the links would
    // show but not respond.
    protocolText.setMovementMethod(LinkMovementMethod.getInstance());
    protocolText.setText(builder, TextView.BufferType.SPANNABLE);
    protocolContent = builder;
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    if (protocolContent != null) {
      protocolText.setMovementMethod(LinkMovementMethod.getInstance());
      protocolText.setText(protocolContent, TextView.BufferType.SPANNABLE);
    }
  }

  /**
   * Both tap handlers go through this helper: the K4 link passes page 0 and the J4 link passes
   * page 1.
   */
  public static void openPage(PPUACheckBox checkBox, int pageIndex) {
    checkBox.startProtocolActivity(pageIndex);
  }

  /**
   * Only an Activity context can start the page; with any other context a tap does nothing. Page 0
   * sends pageIndex 20 and page 1 sends 10; any other index starts the activity with no pageIndex
   * extra.
   */
  public final void startProtocolActivity(int pageIndex) {
    if (getContext() instanceof Activity) {
      Activity activity = (Activity) getContext();
      Intent intent = new Intent(activity, H5ProtocolActivity.class);

      switch (pageIndex){
        case 0:
          intent.putExtra("pageIndex", 20);
          break;
        case 1:
          intent.putExtra("pageIndex", 10);
          break;

      }

      activity.startActivity(intent);
    }
  }

  /**
   * Clears the spans, which hold the context. onAttachedToWindow restores them if the view is
   * re-attached.
   */
  @Override
  public void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    protocolText.setMovementMethod(null);
    protocolText.setText("");
  }
}

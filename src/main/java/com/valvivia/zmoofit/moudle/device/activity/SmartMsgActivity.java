/*
 * Shows the smart-message settings: a master switch for forwarding phone notifications, a calendar
 * switch, one switch row per supported app, and an entry to the other-messages screen. initTitle
 * loads the stored SmartMsgOff before initTitleListeners builds the rows from it. Every switch
 * listener changes that one object and saves all of it through DataManager. Changes are refused
 * while no device is connected. onResume works out the master switch again from the system
 * notification-listener grant and the stored flag, then enables or dims the whole list to match.
 */
package com.valvivia.zmoofit.moudle.device.activity;

import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.veldetra.sdk.bean.constans.MessageEnum;
import com.scwang.smart.refresh.layout.util.SmartUtil;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.LeftTitleActivity;
import com.valvivia.zmoofit.bean.SmartMsgOff;
import com.valvivia.zmoofit.component.ItemLayout;
import com.valvivia.zmoofit.component.MsgItemLayout;
import com.valvivia.zmoofit.db.DataManager;
import com.valvivia.zmoofit.moudle.mine.activity.H5LocalProtocolActivity;
import com.valvivia.zmoofit.sdk.HBManager;
import com.valvivia.zmoofit.util.BaseDialog;
import com.valvivia.zmoofit.util.CommonUtil;
import com.valvivia.zmoofit.util.DialogUtil;
import com.valvivia.zmoofit.util.notification.CheckNotification;

/**
 * 智能消息界面
 */

public class SmartMsgActivity extends LeftTitleActivity {

    @BindView(R.id.W1)
    MsgItemLayout itemCalendar;
    @BindView(R.id.b3)
    MsgItemLayout itemMsgReceiverMsg;

    @BindView(R.id.h3)
    ItemLayout itemOther;
    @BindView(R.id.Xc)
    LinearLayout viewItem;
    @BindView(R.id.va)
    TextView tvMsgError;

    /**
     * Loaded in initTitle and shared by all listeners. Each change mutates it and saves the whole
     * object, so it must be set before initTitleListeners runs.
     */
    public SmartMsgOff msgOff;
    /**
     * Parallel by index to itemTitleIds and itemIconIds: row i shows itemTitleIds[i] and
     * itemIconIds[i] for messageTypes[i]. For example, index 2 pairs TYPE_FACEBOOK with
     * R.string.K0 and R.mipmap.J1. Adding an app means inserting at the same position in all three
     * arrays.
     */
    public final MessageEnum[] messageTypes = new MessageEnum[]{
        MessageEnum.TYPE_WECHAT,        // 微信
        MessageEnum.TYPE_QQ,            // QQ
        MessageEnum.TYPE_FACEBOOK,      // Facebook
        MessageEnum.TYPE_TWITTER,       // 推特
        MessageEnum.TYPE_WHATSAPP,      // 瓦次普
        MessageEnum.TYPE_INSTAGRAM,     // Ins
        MessageEnum.TYPE_SKYPE,         // Skype
        MessageEnum.TYPE_KAKAO_TALK,    // 卡卡
        MessageEnum.TYPE_LINE,          // Lin
        MessageEnum.TYPE_LINKEDIN,      // 领英
        MessageEnum.TYPE_MESSENGER,     // Messenger
        MessageEnum.TYPE_SNAPCHAT,      // 阅后即焚
        MessageEnum.TYPE_ALIPAY,        // 支付宝
        MessageEnum.TYPE_TAOBAO,        // 淘宝
        MessageEnum.TYPE_DOUYIN,        // 抖音
        MessageEnum.TYPE_DING_TALK,     // 阿里通讯
    
        MessageEnum.TYPE_JD_MALL,       // 京东
        MessageEnum.TYPE_GMAIL,         // Gmail
        MessageEnum.TYPE_VIBER,        // Viber
        MessageEnum.TYPE_YOUTUBE,        // youtube
        MessageEnum.TYPE_TELEGRAM,        // telegram
    
        MessageEnum.TYPE_HANGOUTS, // 语音通话
        MessageEnum.TYPE_VKONTAKTE,   // Vkontakte
        MessageEnum.TYPE_FLICKR,        // Flickr
        MessageEnum.TYPE_TUMBLR,        // Tumblr
        MessageEnum.TYPE_PINTEREST,     // Pinterest
    
        MessageEnum.TYPE_TRUECALLER,    // truecaller
        MessageEnum.TYPE_PAYTM,         // paytm
        MessageEnum.TYPE_ZALO,          // zalo
        MessageEnum.TYPE_MICROSOFTTEAMS,// Microsoftteams
        MessageEnum.TYPE_ODNOKLASSNIKI, //Odnoklassniki
    
        MessageEnum.TYPE_YANDEXTELEMOST, //yandextelemost
        MessageEnum.TYPE_DZEN,          //dzen
        MessageEnum.TYPE_MAILRUMAIL,    //mailrumail
        MessageEnum.TYPE_YANDEXMAIL,    //yandexmail
        MessageEnum.TYPE_VKMESSENGER,    //vkmessenger


    };
    public final int[] itemTitleIds = new int[]{
        R.string.l1,    // 微信
        R.string.Z0,    // QQ
        R.string.K0,    // Facebook
        R.string.g1,    // 推特
        R.string.k1,    // 瓦次普
        R.string.O0,    // Ins
        R.string.a1,    // Sky
        R.string.Q0,    // 卡卡
        R.string.R0,    // Lin
        R.string.S0,    // 领英
        R.string.U0,    // Messenger
        R.string.b1,    // 阅后即焚
        R.string.F0,    // 支付宝
        R.string.c1,    // 淘宝
        R.string.I0,    // 抖音
        R.string.H0,    // 钉钉
    
        R.string.P0,    //京东
        R.string.M0,      //gmail
        R.string.h1,    //viber
        R.string.o1,    //youtube
        R.string.d1,    //telegram
    
        R.string.N0,    //语音通话
        R.string.j1,     //vkontakte
        R.string.L0,     //flickr
        R.string.f1,     //tumblr
        R.string.Y0,     //pinterest
    
        R.string.e1,    //truecaller
        R.string.X0,    //paytm
        R.string.p1,    //zalo
        R.string.V0,    //microsoftteams
        R.string.W0,    //odnoklassniki
    
        R.string.n1,    //yandextelemost
        R.string.J0,    //dzen
        R.string.T0,    //mailrumail
        R.string.m1,    //yandexmail
        R.string.i1,    //vkmessenger


   };
    public final int[] itemIconIds = new int[]{
        R.mipmap.l2,    //微信
        R.mipmap.X1,    //QQ
        R.mipmap.J1,    //Facebook
        R.mipmap.g2,    //推特
        R.mipmap.k2,    //瓦次普
        R.mipmap.N1,    //Ins
        R.mipmap.Z1,    //Sky
        R.mipmap.P1,    //卡卡
        R.mipmap.Q1,    //Lin
        R.mipmap.R1,    //领英
        R.mipmap.S1,    //Messenger
        R.mipmap.a2,    //阅后即焚
        R.mipmap.F1,    //支付宝
        R.mipmap.b2,    //淘宝
        R.mipmap.H1,    //抖音
        R.mipmap.G1,    //钉钉
    
        R.mipmap.O1,    //京东
        R.mipmap.L1,    //gmail
        R.mipmap.h2,    //viber
        R.mipmap.n2,    //youtube
        R.mipmap.c2,    //telegram
        
        R.mipmap.M1,      //语音通话
        R.mipmap.j2,      //vkontakte
        R.mipmap.K1,      //flickr
        R.mipmap.f2,      //tumblr
        R.mipmap.W1,      //pinterest
    
        R.mipmap.e2,      //turecaller
        R.mipmap.V1,      //paytm
        R.mipmap.o2,      //zalo
        R.mipmap.T1,      //microsoft teams
        R.mipmap.U1,      //Odnoklassniki
    
        R.mipmap.d2,      //yandextelemo
        R.mipmap.I1,      //ZEN
        R.mipmap.Y1,      //mailrumail
        R.mipmap.m2,      //yandexmail
        R.mipmap.i2,      //vkmessenger

    };

    @Override
    public int getLayoutId() {
        return R.layout.S0;
    }

    @Override
    public void initTitle() {
        // Must come before initTitleListeners, which reads msgOff for each row's checked state.
        msgOff = DataManager.getSmartMsgOff();
        setupProtocolText();
    }

    @Override
    public void initTitleListeners() {
        super.initTitleListeners();

        // Checks that titles and types stay aligned. itemIconIds is read with the same index but
        // is not part of this check.
        if (itemTitleIds.length != messageTypes.length) {
            throw new IllegalArgumentException("错误!!");
        }

        // Empties the container so the loop's rows are the only app entries; the calendar and
        // other items are placed again after the loop.
        viewItem.removeAllViews();
        for (int i = 0; i < itemTitleIds.length; i++) {
            MsgItemLayout layout = new MsgItemLayout(this);
            layout.setIcon(getResources().getDrawable(itemIconIds[i]));
            layout.setTime(getString(itemTitleIds[i]));
            // Rows for unsupported types are still added, only hidden, so child indices in
            // viewItem do not match visible positions.
            bindMessageItem(messageTypes[i], layout);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            );
            layout.setMinimumHeight(SmartUtil.dp2px(62));
            // Each row's checked state comes from its saved per-app flag, whatever the master
            // switch shows.
            layout.setChecked(msgOff.getMessageState(messageTypes[i]));
            viewItem.addView(layout, layoutParams);
        }

        // Index 0 puts the calendar switch above all app rows, and the plain add below puts the
        // other-messages entry last.
        viewItem.addView(itemCalendar, 0);

        viewItem.addView(itemOther);

        itemCalendar.setChecked(msgOff.isCalendarEnable());
        itemCalendar.setCheckListener((layout, checked) -> {
            // Only a user touch leaves the view pressed, so setChecked calls made in code, such as
            // the delayed revert below, skip this logic.
            if (!layout.isPressed()) return;

            if (!HBManager.getInstance().isDeviceConnected()) {
                // When no device is connected nothing is saved, and after 300 ms the switch is
                // flipped back to its previous state.
                CommonUtil.postDelayed(() -> itemCalendar.setChecked(!checked), 300);
                return;
            }

            msgOff.setCalendarEnable(checked);
            DataManager.saveSmartMsgOff(msgOff);
        });


        itemMsgReceiverMsg.setCheckListener((layout, checked) -> {
            if (!layout.isPressed()) return;

            if (!HBManager.getInstance().isDeviceConnected()) {
                CommonUtil.postDelayed(() -> itemMsgReceiverMsg.setChecked(!checked), 300);
                return;
            }

            if (checked) {
                // Turning on without notification-listener access only opens the system settings
                // and saves nothing. The switch stays on until onResume recomputes it.
                if (!CheckNotification.isNotificationListenerEnabled(getCurrentActivity())) {
                    CheckNotification.rebindNotifyService(getCurrentActivity());
                    CheckNotification.openNotificationAccessSettings(getCurrentActivity());
                    return;
                }
                msgOff.setNotificationEnable(true);
                DataManager.saveSmartMsgOff(msgOff);
                setItemsEnabled(true);
            } else {
                // Turning off needs confirmation. On cancel the switch is set back on, and the
                // isPressed guard keeps that from re-entering this listener.
                DialogUtil.showDisableNotificationsDialog(SmartMsgActivity.this, new BaseDialog.ICallBack() {
                    @Override
                    public void onConfirm() {
                        msgOff.setNotificationEnable(false);
                        DataManager.saveSmartMsgOff(msgOff);
                        setItemsEnabled(false);
                    }

                    @Override
                    public void onCancelClick() {
                        itemMsgReceiverMsg.setChecked(true);
                    }
                });
            }
        });
    }

    /**
     * Supported types get a listener tied to their enum value. Unsupported ones are hidden with
     * GONE, which is why the caller adds every row.
     */
    public final void bindMessageItem(MessageEnum messageEnum, MsgItemLayout layout) {
        if (msgOff.isMessageSupport(messageEnum)) {
            layout.setCheckListener(new MyCheckedChangedListener(messageEnum, layout));
        } else {
            layout.setVisibility(View.GONE);
        }
    }

    /**
     * Visits every direct child of viewItem, including the calendar and other rows and hidden
     * ones. MsgItemLayout children also get their switch toggled, and the list drops to half
     * opacity when disabled.
     */
    public final void setItemsEnabled(boolean enable) {
        int count = viewItem.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = viewItem.getChildAt(i);
            if (view instanceof MsgItemLayout) {
                MsgItemLayout layout = (MsgItemLayout) view;
                layout.setSwitchEnabled(enable);
            }
            view.setEnabled(enable);
        }
        viewItem.setAlpha(enable ? 1f : 0.5f);

    }

    /**
     * Builds the notice text from R.string.i0, which is expected to contain a line break. The link
     * it creates opens H5LocalProtocolActivity with argument 1.
     */
    public final void setupProtocolText() {
        String config =  getString(R.string.i0);

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(config );

        // the part after the first line break is the clickable link
        int linkStart = config.indexOf("\n");
        int linkEnd = config.length();
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
               H5LocalProtocolActivity.start(1, SmartMsgActivity.this);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.s));
                ds.setUnderlineText(true);
            }
        }, linkStart, linkEnd, 0);
        // Without LinkMovementMethod, taps on the ClickableSpan would not reach onClick.
        tvMsgError.setMovementMethod(LinkMovementMethod.getInstance());
        tvMsgError.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);

    }

    @OnClick({R.id.h3})
    public void OnClickEvent(View view) {
        int id = view.getId();
        if (id == R.id.h3) {
            startTargetActivity(OtherMsgActivity.class);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked only when both the system grant and the stored flag are true. Revoking access in
        // system settings shows the switch off on return without changing the stored flag.
        itemMsgReceiverMsg.setChecked(
            CheckNotification.isNotificationListenerEnabled(getCurrentActivity())
                && msgOff.isNotificationEnable()
        );
        // Comes after setting the switch so that on each resume the list's enabled state follows
        // the master switch.
        setItemsEnabled(itemMsgReceiverMsg.isChecked());
    }

    /**
     * Each instance remembers its message type and row, so one class serves every app row.
     */
    public final class MyCheckedChangedListener implements CompoundButton.OnCheckedChangeListener {
        public MessageEnum messageType;
        public MsgItemLayout layout;

        public MyCheckedChangedListener(MessageEnum messageType, MsgItemLayout layout) {
            this.messageType = messageType;
            this.layout = layout;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Same guard as the other listeners: it ignores changes made in code and reverts after
            // 300 ms when disconnected. Otherwise it stores this type's flag and saves msgOff.
            if (!buttonView.isPressed()) return;
            if (!HBManager.getInstance().isDeviceConnected()) {
                CommonUtil.postDelayed(() -> layout.setChecked(!isChecked), 300);
                return;
            }
            msgOff.setMessageState(messageType, isChecked);
            DataManager.saveSmartMsgOff(msgOff);
        }
    }}

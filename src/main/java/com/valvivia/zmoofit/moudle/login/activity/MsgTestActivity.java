/*
 * Test screen that sends sample messages and contacts to a connected device. initTitle fills a
 * list with one button per MessageEnum value, and each button sends fixed text through
 * BLEManager.sendSmartMsg with that type. After those it adds a contacts button, which pushes 100
 * generated contacts three times on a background thread. OnclickEvent reads the text from etMsg
 * and forwards it through HBManager.sendSmsForward, using a package name chosen by the id of the
 * tapped view. It only does so when a device is connected and the trimmed text is not empty.
 */
package com.valvivia.zmoofit.moudle.login.activity;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.veldetra.sdk.bean.Contact;
import com.veldetra.sdk.bean.constans.MessageEnum;
import com.veldetra.sdk.manager.impl.BLEManager;
import com.scwang.smart.refresh.layout.util.SmartUtil;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.LeftTitleActivity;
import com.valvivia.zmoofit.component.AutoSizeTextView;
import com.valvivia.zmoofit.sdk.HBManager;
import com.valvivia.zmoofit.util.ui.ToastUtil;
import com.valvivia.zmoofit.util.ui.UiUtil;

import java.util.ArrayList;
import java.util.List;

public class MsgTestActivity extends LeftTitleActivity {

    @BindView(4978)
    LinearLayout linearLayout;

    @BindView(4429)
    EditText etMsg;


    @Override
    public int getLayoutId() {
        return R.layout.e0;

    }

    @Override
    public void initTitle() {
        super.initTitle();

        // Clearing the list first keeps a repeated initTitle call from adding a second set of
        // buttons.
        linearLayout.removeAllViews();
        for (MessageEnum value : MessageEnum.values()) {
            AutoSizeTextView tv = new AutoSizeTextView(this);

            // Each button is full width and 50 dp high, with 20 dp margins on top, left and right;
            // dp2px turns dp into pixels for the screen density.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, SmartUtil.dp2px(50));
            layoutParams.topMargin = SmartUtil.dp2px(20);
            layoutParams.leftMargin = SmartUtil.dp2px(20);
            layoutParams.rightMargin = SmartUtil.dp2px(20);
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(20);
            tv.setBackgroundResource(R.drawable.G);


            tv.setLayoutParams(layoutParams);

            tv.setText(value.getRemark());

            // Each listener captures its own loop value, so tapping a button sends the message
            // type shown on it.
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BLEManager.getInstance().sendSmartMsg("测试文本", value);
                }
            });
            linearLayout.addView(tv);
        }
        // One extra button after the message-type buttons, built with the same size, margins and
        // background.
        AutoSizeTextView tv = new AutoSizeTextView(this);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, SmartUtil.dp2px(50));
        layoutParams.topMargin = SmartUtil.dp2px(20);
        layoutParams.leftMargin = SmartUtil.dp2px(20);
        layoutParams.rightMargin = SmartUtil.dp2px(20);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(20);
        tv.setBackgroundResource(R.drawable.G);


        tv.setLayoutParams(layoutParams);

        tv.setText("测试通讯录 无返回结果");

        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs on a new thread because the loop sleeps 5000 ms after each of its three
                // sends, about 15 s in all, which would block the UI thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // The list is built once and the same 100 contacts are sent on all three
                        // passes.
                        List list = MsgTestActivity.getContacts(MsgTestActivity.this);

                        for (int i = 0; i < 3; i++) {
                            BLEManager.getInstance().setContacts(list);
                            try {
                                Thread.sleep(5000);
                            } catch (InterruptedException e) {
                            }
                        }
                    }
                }).start();
            }
        });
        linearLayout.addView(tv);
    }

    /**
     * Static wrapper that only forwards to createContacts on the given activity.
     */
    public static List<Contact> getContacts(MsgTestActivity msgTestActivity) {
        return msgTestActivity.createContacts();
    }


    /**
     * Builds 100 contacts with indexes 0 to 99; all share one phone number and one name, so only
     * the index tells them apart.
     */
    public final List<Contact> createContacts() {
        List<Contact> list = new ArrayList<>();
        for (int i = 0; i < 100; i++) {
            Contact contact = new Contact();
            contact.setPhoneNumber("123123132");
            contact.setName("你打打尽快落地撒离开进度款撒娇凉快圣诞节阿克");
            contact.setIndex(i);
            list.add(contact);
        }

        return list;
    }


    @OnClick({5414, 5329, 5534, 5423, 5331, 5513, 5532, 5452, 5373, 5374, 5361, 5490, 4128, 4140, 4121, 5066, 4139,
            4138, 5461, 5413})
    public void OnclickEvent(View v) {
        // Without a connected device the tap only shows a toast and nothing is sent.
        if (!HBManager.getInstance().isDeviceConnected()) {
            ToastUtil.showToast(getApplicationContext(), R.string.v6);
            return;
        }
        // Text is trimmed first, so input made only of spaces counts as empty and returns
        // silently; a tap on the R.id.Ja view also sends nothing.
        String text = UiUtil.getTrimmedText(etMsg);
        if (TextUtils.isEmpty(text) || v.getId() == R.id.Ja) {
            return;
        }
        // Sends 50 numbered copies, from "text+++0" to "text+++49". It sleeps 500 ms between them
        // on a background thread, about 25 s in all. Interrupts are printed and the loop continues.
        if (v.getId() == R.id.p9) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < 50; i++) {
                        try {

                            HBManager.getInstance().sendSmsForward("com.android.mms", String.format("%s+++%d", text, i));
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }).start();

            return;
        }
        // Each branch forwards the text unchanged, tagged with a fixed package name picked by the
        // tapped view's id.
        if (v.getId() == R.id.xc) {
            HBManager.getInstance().sendSmsForward("com.tencent.mm", text);
        } else if (v.getId() == R.id.Ra) {
            HBManager.getInstance().sendSmsForward("com.tencent.mobileqq", text);
        } else if (v.getId() == R.id.r9) {
            HBManager.getInstance().sendSmsForward("com.facebook.katana", text);
        } else if (v.getId() == R.id.nc) {
            HBManager.getInstance().sendSmsForward("com.twitter.android", text);
        } else if (v.getId() == R.id.vc) {
            HBManager.getInstance().sendSmsForward("com.whatsapp", text);
        } else if (v.getId() == R.id.qb) {
            HBManager.getInstance().sendSmsForward("com.skype.raider", text);
        } else if (v.getId() == R.id.Z9) {
            HBManager.getInstance().sendSmsForward("jp.naver.line.android", text);
        } else if (v.getId() == R.id.aa) {
            HBManager.getInstance().sendSmsForward("com.linkedin.android", text);
        } else if (v.getId() == R.id.O9) {
            HBManager.getInstance().sendSmsForward("com.instagram.android", text);
        } else if (v.getId() == R.id.Ub) {
            HBManager.getInstance().sendSmsForward("com.tencent.tim", text);
        } else if (v.getId() == R.id.wb) {
            HBManager.getInstance().sendSmsForward("com.snapchat.android", text);
        } else if (v.getId() == R.id.Ia) {
            HBManager.getInstance().sendSmsForward("com.alibaba.android.rimet", text);
        } else if (v.getId() == R.id.j) {
            HBManager.getInstance().sendSmsForward("ru.yandex.telemost", text);
        } else if (v.getId() == R.id.f) {
            HBManager.getInstance().sendSmsForward("ru.zen.android", text);
        } else if (v.getId() == R.id.h7) {
            HBManager.getInstance().sendSmsForward("ru.mail.mailapp", text);
        } else if (v.getId() == R.id.g) {
            HBManager.getInstance().sendSmsForward("ru.ok.android", text);
        } else if (v.getId() == R.id.i) {
            // Ids that match none of these branches fall through without sending anything.
            HBManager.getInstance().sendSmsForward("ru.yandex.mail", text);
        } else if (v.getId() == R.id.h) {
            HBManager.getInstance().sendSmsForward("com.vk.im", text);
        }
    }
}

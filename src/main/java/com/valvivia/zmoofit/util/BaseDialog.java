/*
 * Builds and wires the app's dialogs and popup through static factory methods, most of them by
 * inflating a layout and passing it to createBottomDialog. That method shows a full-width,
 * non-cancelable bottom dialog and, when the host is an AppCompatActivity, dismisses it on
 * destroy. Button and span clicks go to small callback interfaces declared alongside. Where a
 * handler both notifies a callback and closes the dialog, it notifies first and then calls
 * dismiss(). Methods that return a Dialog let callers keep it or dismiss it; showCalendarDialog
 * returns it unshown, so its caller must show it.
 */
package com.valvivia.zmoofit.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veldetra.calendar.custom.CalendarDate;
import com.veldetra.calendar.custom.calendar.CalendarAdapter;
import com.veldetra.calendar.custom.calendar.CalendarView;
import com.veldetra.sdk.bean.constans.MeasureParamsEnum;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smart.refresh.layout.util.SmartUtil;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.component.DialogLayout;
import com.valvivia.zmoofit.component.MsgItemLayout;
import com.valvivia.zmoofit.moudle.home.adapter.ScubaTimeAdapter;
import com.valvivia.zmoofit.sdk.manager.FunctionManager;
import com.valvivia.zmoofit.util.ui.UiUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps no state of its own: each dialog is referenced only by the returned value, its listeners
 * and any lifecycle observer registered for it.
 */
public class BaseDialog {

    /**
     * 底部弹出提示框
     */
    public static void showAgreementDialog(final Activity activity,
                                           final IMultipleCallBack callBack) {
        // createBottomDialog shows the dialog right away, so the text and buttons below are filled
        // in on a dialog that is already visible. This method returns nothing, so only the buttons
        // or activity destruction can close it.
        View view = View.inflate(activity, R.layout.I1, null);
        final Dialog dialog = createBottomDialog(activity, view);
        TextView contentTv = view.findViewById(R.id.O8);
        String content = activity.getString(R.string.b5);
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        stringBuilder.append(content);
        // Looks first for the R.string.K4 text wrapped in 《》 so the brackets fall inside the
        // clickable range; with content "Read 《X》 now" and that string being "X", the span covers
        // indices 5 to 8.
        String userProtocol = "《" + activity.getResources().getString(R.string.K4)
                + "》";
        int userProtocolStartIndex = content.indexOf(userProtocol);
        int userProtocolEndIndex = userProtocolStartIndex + userProtocol.length();
        // If the bracketed form is absent, the search falls back to the bare string and recomputes
        // the end index. If that is absent too, no span is added and the text stays plain.
        if (userProtocolStartIndex == -1) {
            userProtocol = activity.getResources().getString(R.string.K4);
            userProtocolStartIndex = content.indexOf(userProtocol);
            if (userProtocolStartIndex != -1) {
                userProtocolEndIndex = userProtocolStartIndex + userProtocol.length();
                // A tap on the span reports position 0 to onSpanClick; the drawing override
                // recolors the span with R.color.i and removes the default link underline.
                stringBuilder.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        if (callBack != null) {
                            callBack.onSpanClick(0);
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(activity.getResources().getColor(R.color.i));
                        ds.setUnderlineText(false);
                    }
                }, userProtocolStartIndex, userProtocolEndIndex, 0);
            }
        } else {
            // Bracketed match found: the span includes the brackets, and a tap again reports
            // position 0.
            stringBuilder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (callBack != null) {
                        callBack.onSpanClick(0);
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(activity.getResources().getColor(R.color.i));
                    ds.setUnderlineText(false);
                }
            }, userProtocolStartIndex, userProtocolEndIndex, 0);
        }

        // Same two-step search as for R.string.K4, but for R.string.J4, and taps report position
        // 1, so onSpanClick's argument tells the two links apart.
        String privacyPolicy = "《" + activity.getResources().getString(R.string.J4)
                + "》";
        int privacyPolicyStartIndex = content.indexOf(privacyPolicy);
        int privacyPolicyEndIndex = privacyPolicyStartIndex + privacyPolicy.length();
        if (privacyPolicyStartIndex == -1) {
            privacyPolicy = activity.getResources().getString(R.string.J4);
            privacyPolicyStartIndex = content.indexOf(privacyPolicy);
            if (privacyPolicyStartIndex != -1) {
                privacyPolicyEndIndex = privacyPolicyStartIndex + privacyPolicy.length();
                stringBuilder.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        if (callBack != null) {
                            callBack.onSpanClick(1);
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(activity.getResources().getColor(R.color.i));
                        ds.setUnderlineText(false);
                    }
                }, privacyPolicyStartIndex, privacyPolicyEndIndex, 0);
            }
        } else {
            stringBuilder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (callBack != null) {
                        callBack.onSpanClick(1);
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(activity.getResources().getColor(R.color.i));
                    ds.setUnderlineText(false);
                }
            }, privacyPolicyStartIndex, privacyPolicyEndIndex, 0);
        }
        // LinkMovementMethod routes touches on the text to the ClickableSpan objects; without it
        // the spans are drawn colored but taps do nothing.
        contentTv.setMovementMethod(LinkMovementMethod.getInstance());
        contentTv.setText(stringBuilder, TextView.BufferType.SPANNABLE);
        // Both buttons notify the callback, if any, before dismissing. Because the dialog is not
        // cancelable, it closes through these buttons or, for an AppCompatActivity, on
        // destruction.
        DialogLayout dialogLayout = view.findViewById(R.id.m0);
        dialogLayout.setLeftText(R.string.c5);
        dialogLayout.setRightText(R.string.a5);
        dialogLayout.setCancelOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.onCancelClick();
                }
                dialog.dismiss();
            }
        });
        dialogLayout.setConfirmOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.onConfirm();
                }
                dialog.dismiss();
            }
        });

    }

    /**
     * 默认的确认弹出框
     */
    public static void showConfirmDialog(final Activity activity, String title, String msg, final int positiveStringId, final int negativesStringId, final ICallBack callBack) {
        // TextUtils.isEmpty skips a null or empty title or message, so the dialog simply lacks
        // that part. setCancelable(false) keeps back-press from closing it, so one of the two
        // buttons must be pressed.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        if (!TextUtils.isEmpty(msg)) {
            builder.setMessage(msg);
        }
        builder.setCancelable(false);
        builder.setPositiveButton(positiveStringId, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (callBack != null) {
                    callBack.onConfirm();
                }
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(negativesStringId, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (callBack != null) {
                    callBack.onCancelClick();
                }
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        // getButton only returns the buttons once the dialog has been shown, so the colors are
        // applied after show(); moving these lines above it would reach null buttons.
        dialog.show();
        int positiveColor = Color.parseColor("#007EDE");
        int negativeColor = Color.parseColor("#999999");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(positiveColor);
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(negativeColor);
    }

    /**
     * 默认的确认弹出框
     */
    public static void showDefaultConfirmDialog(final Activity activity, String title, String msg, final ICallBack callBack) {
        // Uses R.string.v5 for the positive button and R.string.o5 for the negative one.
        showConfirmDialog(activity, title, msg, R.string.v5, R.string.o5, callBack);
    }

    /**
     * Only onConfirm must be implemented. Cancel handlers in this class call onCancelClick, whose
     * default forwards to onCancel, so an implementer may override either name; overriding neither
     * makes cancel a no-op.
     */
    public interface ICallBack {
        /**
         * 按钮点击了确定
         */
        void onConfirm();

        /**
         * 按钮点击了取消
         */
        default void onCancelClick() {
            onCancel();
        }

        /**
         * Cancel under the name some callers implement instead of onCancelClick.
         */
        default void onCancel() {
        }
    }

    /**
     * 创建底部显示的弹出框
     */
    public static Dialog createBottomDialog(Activity activity, View view) {
        // 底部弹出dialog
        Dialog dialog = new Dialog(activity, R.style.a);
        // Content is set before gravity and width are applied. setCancelable(false) keeps
        // back-press from closing the dialog, so callers must wire something that dismisses it.
        dialog.setContentView(view);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.setCancelable(false);
        // The width is the display width in pixels times the scale 1.0f; a display 1080 pixels
        // wide yields 1080.
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        //  定义scale对应的变量参数值来调整dialog的宽度
        lp.width = (int) (activity.getWindowManager().getDefaultDisplay().getWidth() * 1.0f);
        // The dialog is already showing when returned, so callers need not call show() and can
        // keep filling in its view afterwards.
        dialog.show();
        // For an AppCompatActivity host, dismissing on ON_DESTROY keeps a showing dialog from
        // outliving its activity. Other Activity types get no observer, so their callers must
        // dismiss the dialog themselves.
        if (activity instanceof AppCompatActivity) {
            AppCompatActivity appCompatActivity = (AppCompatActivity) activity;
            appCompatActivity.getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                    switch (event) {
                        case ON_DESTROY:
                            dialog.dismiss();
                            break;
                    }
                }
            });
        }
        return dialog;
    }

    /**
     * 带右边按钮的消息提示框
     */
    public static Dialog showMessageDialogWithRightText(final Activity activity, int titleRes, int msgRes, int rightBt, final ICallBack callBack) {
        // Same layout as showMessageDialog, but the right button text also comes from rightBt; a
        // msgRes of 0 keeps whatever text the layout provides.
        View view = View.inflate(activity, R.layout.K1, null);
        final Dialog dialog = createBottomDialog(activity, view);
        // 标题
        TextView titleTv = view.findViewById(R.id.bc);
        titleTv.setText(titleRes);
        // 提示内容
        TextView msgTv = view.findViewById(R.id.qa);
        if (msgRes != 0) {
            msgTv.setText(msgRes);
        }
        DialogLayout dialogLayout = view.findViewById(R.id.m0);
        dialogLayout.setRightText(rightBt);
        dialogLayout.setCancelOnClickListener(v -> {
            if (callBack != null) {
                callBack.onCancelClick();
            }
            dialog.dismiss();
        });
        dialogLayout.setConfirmOnClickListener(v -> {
            if (callBack != null) {
                callBack.onConfirm();
            }
            dialog.dismiss();
        });
        // Registers a destroy observer in addition to the one createBottomDialog adds. This one
        // also removes itself from the lifecycle after dismissing, so the activity does not keep
        // holding it.
        if (activity instanceof AppCompatActivity) {
            AppCompatActivity appCompatActivity = (AppCompatActivity) activity;
            appCompatActivity.getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                    switch (event) {
                        case ON_DESTROY:
                            dialog.dismiss();
                            ((AppCompatActivity) activity).getLifecycle().removeObserver(this);
                            break;
                    }
                }
            });
        }
        return dialog;
    }

    /**
     * 一行提示内容的提示框
     */
    public static Dialog showMessageDialog(final Activity activity, int titleRes, int msgRes, final ICallBack callBack) {
        // Same flow as showMessageDialogWithRightText, except that both button texts are left as
        // the layout defines them.
        View view = View.inflate(activity, R.layout.K1, null);
        final Dialog dialog = createBottomDialog(activity, view);
        // 标题
        TextView titleTv = view.findViewById(R.id.bc);
        titleTv.setText(titleRes);
        // 提示内容
        TextView msgTv = view.findViewById(R.id.qa);
        if (msgRes != 0) {
            msgTv.setText(msgRes);
        }

        DialogLayout dialogLayout = view.findViewById(R.id.m0);
        dialogLayout.setCancelOnClickListener(v -> {
            if (callBack != null) {
                callBack.onCancelClick();
            }
            dialog.dismiss();
        });
        dialogLayout.setConfirmOnClickListener(v -> {
            if (callBack != null) {
                callBack.onConfirm();
            }
            dialog.dismiss();
        });
        if (activity instanceof AppCompatActivity) {
            AppCompatActivity appCompatActivity = (AppCompatActivity) activity;
            appCompatActivity.getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                    switch (event) {
                        case ON_DESTROY:
                            dialog.dismiss();
                            ((AppCompatActivity) activity).getLifecycle().removeObserver(this);
                            break;
                    }
                }
            });
        }
        return dialog;
    }

    /**
     * 日历展示
     */
    public static Dialog showCalendarDialog(final Activity activity, String leftStr, String rightStr, Long activeMillis, List<Long> picMillis, final CalendarAdapter.CallBack cakeAdapterCallBack) {
        // Built directly rather than through createBottomDialog, so it gets no bottom gravity, no
        // destroy observer and is not shown here.
        final Dialog calendarDialog = new Dialog(activity, R.style.a);
        // 设置透明背景
        calendarDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        calendarDialog.setCancelable(false);
        View calendarView = View.inflate(activity, R.layout.M1, null);
        CalendarView calendar = calendarView.findViewById(R.id.Ed);
        calendar.getCalendarAdapter().setCallBack(cakeAdapterCallBack);
        calendar.setLeftText(leftStr);
        calendar.setRightText(rightStr);
        // A null picMillis skips setDataDates and leaves the adapter's data dates as they were;
        // activeMillis is passed to selectDateByMillis as given.
        if (picMillis != null) {
            calendar.getCalendarAdapter().setDataDates(picMillis);
        }
        calendar.getCalendarAdapter().selectDateByMillis(activeMillis);
        // Only the cancel action dismisses the dialog; onConfirm and onPageSelected have empty
        // bodies.
        calendar.setCallBack(new CalendarView.CallBack() {
            @Override
            public void onConfirm() {
            }

            @Override
            public void onCancel() {
                calendarDialog.dismiss();
            }

            @Override
            public void onPageSelected(int position, CalendarDate calendarDate) {
            }
        });
        // The size is forced to MATCH_PARENT after the content view is set, and setAttributes is
        // what hands the changed params back to the window. The dialog is returned without show(),
        // so the caller must show it.
        calendarDialog.setContentView(calendarView);
        WindowManager.LayoutParams params = calendarDialog.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        calendarDialog.getWindow().setAttributes(params);
        return calendarDialog;
    }

    /**
     * 检测结果展示
     *
     * @param zhidutiResId 指度条图片集
     * @param duration 需要显示的检测时间
     * @param markResId 检测值，用于判断所在区间
     */
    public static Dialog showMeasureResultDialog(final Activity activity,
                                                 String duration,
                                                 int markResId,
                                                 int zhidutiResId) {
        // Goes through createBottomDialog to get a shown, non-cancelable dialog with a destroy
        // observer, then overrides its gravity to center.
        View view = View.inflate(activity, R.layout.P1, null);
        final Dialog dialog = createBottomDialog(activity, view);
        dialog.getWindow().setGravity(Gravity.CENTER);
        LinearLayout zhidutiGroup = view.findViewById(R.id.B5);
        // Adds exactly five images, one for each index 0 to 4 of the typed array resource, each
        // full-width and 6 dp below the previous one; an index the array lacks yields resource id
        // 0. The array is recycled after the loop because TypedArray instances must be released
        // once read.
        TypedArray zhidutiGroupArray = activity.getResources().obtainTypedArray(zhidutiResId);
        for (int i = 0; i < 5; i++) {
            LinearLayout.LayoutParams imgParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            imgParam.topMargin = SmartUtil.dp2px(6f);
            ImageView zhiduti = new ImageView(activity);
            int imgRes = zhidutiGroupArray.getResourceId(i, 0);
            zhiduti.setImageResource(imgRes);
            zhidutiGroup.addView(zhiduti, imgParam);
        }
        zhidutiGroupArray.recycle();

        TextView markTv = view.findViewById(R.id.s8);
        markTv.append(":");
        TextView resultDegreeTv = view.findViewById(R.id.r8);
        resultDegreeTv.setText(R.string.d4);
        TextView resultType = view.findViewById(R.id.Ya);
        // Maps the value to a range label, appended after R.string.d4, and to a result text:
        // values below 60 and values of 120 or more give R.string.I5, and the three middle ranges
        // give R.string.H5. For example, 85 fails the first two tests, matches 80 to 99, appends
        // "80-99" and shows R.string.H5.
        if (markResId < 60) {
            resultDegreeTv.append("<60");
            resultType.setText(R.string.I5);
        } else if (markResId >= 60 && markResId < 80) {
            resultDegreeTv.append("60-79");
            resultType.setText(R.string.H5);
        } else if (markResId >= 80 && markResId < 100) {
            resultDegreeTv.append("80-99");
            resultType.setText(R.string.H5);
        } else if (markResId >= 100 && markResId < 120) {
            resultDegreeTv.append("100-119");
            resultType.setText(R.string.H5);
        } else {
            resultType.setText(R.string.I5);
            resultDegreeTv.append(">=120");
        }
        //显示时间
        TextView showTimeTv = view.findViewById(R.id.Y8);
        // Shows TimeUtil.formatNow's result for the pattern yyyy-MM-dd, then two spaces, then
        // duration unchanged.
        showTimeTv.setText(TimeUtil.formatNow("yyyy-MM-dd") + "  " +  duration);
        // A tap anywhere on the content view dismisses the dialog; no button listener is set here,
        // so this and activity destruction are its close paths.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        return dialog;
    }

    /**
     * 温馨提示
     */
    public static void showTipDialog(final Activity activity, final ICallBack callBack) {
        // Title, message and right button text are fixed resources. The method returns nothing, so
        // the dialog closes only through its two buttons or activity destruction.
        View view = View.inflate(activity, R.layout.V1, null);
        final Dialog dialog = createBottomDialog(activity, view);
        // 标题
        TextView titleTv = view.findViewById(R.id.bc);
        titleTv.setText(R.string.j9);
        // 提示内容
        TextView msgTv = view.findViewById(R.id.qa);
        msgTv.setText(R.string.N5);
        DialogLayout dialogLayout = view.findViewById(R.id.m0);
        dialogLayout.setRightText(R.string.f5);
        dialogLayout.setCancelOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.onCancelClick();
                }
                dialog.dismiss();
            }
        });
        dialogLayout.setConfirmOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.onConfirm();
                }
                dialog.dismiss();
            }
        });

    }

    public interface IQuickReplyCallBack {
        /**
         * 选择了快捷回复
         */
        void onReplySelected(String selectedContent);

        /**
         * 点击关闭了快捷回复框
         */
        void onClose();
    }

    /**
     * 通知设置
     */
    public interface INoticeCallBack {
        /**
         * 第一条项目 改变了
         */
        void onFirstItemChecked(boolean b, CompoundButton compoundButton);

        /**
         * 第二条项目 改变了
         */
        void onSecondItemChecked(boolean b, CompoundButton compoundButton);

        /**
         * 点击了确定
         */
        void onSettingsConfirmed(boolean isFirstChecked, boolean isSecondChecked, boolean isThirdChecked, boolean isFourthChecked);
        
        /**
         * 测量项目配置
         */
        void onMeasureTypesSelected(List<MeasureParamsEnum> measureType, List<Boolean> checkedStatus);
    }

    /**
     * onSpanClick receives 0 for the R.string.K4 link and 1 for the R.string.J4 link in
     * showAgreementDialog.
     */
    public interface IMultipleCallBack extends ICallBack {
        void onSpanClick(int position);
    }

    public interface IDailCallBack extends ICallBack {
        
    }

    public interface INoticeNewCallBack {

    }

    /**
     * 创建一个PopupWindow裹着的时间选择框
     */
    public static PopupWindow createTimePopupWindow(final Activity activity, List<Long> times, OnItemClickListener onItemClickListener) {
        //1.构造一个PopupWindow，参数依次是加载的View，宽高
        View timePopView = View.inflate(activity, R.layout.N1, null);
        // ScubaTimeAdapter shows the times in a vertical LinearLayoutManager. setNewInstance hands
        // the times list to the adapter as its data, and taps go to onItemClickListener with the
        // tapped position.
        RecyclerView timeRv = timePopView.findViewById(R.id.J6);

        BaseQuickAdapter<Long, BaseViewHolder> timeAdapter = new ScubaTimeAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        timeRv.setLayoutManager(linearLayoutManager);
        timeRv.setAdapter(timeAdapter);
        timeAdapter.setNewInstance(times);
        timeAdapter.setOnItemClickListener(onItemClickListener);

        // Width wraps the content while height is fixed at 300 dp converted to pixels, so longer
        // lists scroll inside the RecyclerView. The popup is returned unshown, and the caller
        // chooses where to show it.
        PopupWindow popupWindow = new PopupWindow(timePopView,
                ViewGroup.LayoutParams.WRAP_CONTENT, SmartUtil.dp2px(300f));
        //设置PopupWindow的背景
        Drawable drawable = new ColorDrawable(Color.TRANSPARENT);
        popupWindow.setBackgroundDrawable(drawable);
        return popupWindow;
    }

    /**
     * 打开通知开关和项目配置选项
     */
    public static Dialog showNoticeSettingsDialog(Activity activity, boolean systemNoticeEnable,  boolean msgCallInCustom, boolean msgCallInEnable, boolean smsEnable, INoticeCallBack noticeCallBack) {
        View noticeSetView = View.inflate(activity, R.layout.U1, null);
        final Dialog noticeSetDialog = createBottomDialog(activity, noticeSetView);
        MsgItemLayout notifyEnableItem = noticeSetView.findViewById(R.id.a3);
        MsgItemLayout relaxItem = noticeSetView.findViewById(R.id.n3);
        MsgItemLayout notifyRecordItem = noticeSetView.findViewById(R.id.k4);
        MsgItemLayout notifyErrorItem = noticeSetView.findViewById(R.id.D2);
        MsgItemLayout hrvItem = noticeSetView.findViewById(R.id.H2);
        View confirmTv = noticeSetView.findViewById(R.id.Za);

        // Seeds the four switches from the parameters in order: systemNoticeEnable to
        // notifyEnableItem, msgCallInCustom to relaxItem, msgCallInEnable to notifyRecordItem and
        // smsEnable to notifyErrorItem.
        notifyEnableItem.setChecked(systemNoticeEnable);
        relaxItem.setChecked(msgCallInCustom);
        notifyRecordItem.setChecked(msgCallInEnable);
        notifyErrorItem.setChecked(smsEnable);
        // Listeners are attached after the initial setChecked calls and also require isPressed(),
        // so changes made while the button is not pressed, such as programmatic ones, are ignored.
        // relaxItem reports through onSecondItemChecked and notifyEnableItem through
        // onFirstItemChecked.
        relaxItem.setCheckListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (buttonView.isPressed() && noticeCallBack != null) {
                    noticeCallBack.onSecondItemChecked(isChecked, buttonView);
                }
            }
        });
        notifyEnableItem.setCheckListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (buttonView.isPressed() && noticeCallBack != null) {
                    noticeCallBack.onFirstItemChecked(isChecked, buttonView);
                }
            }
        });

        UiUtil.setVisibleByFunction(notifyEnableItem, 17);
        UiUtil.setVisibleByFunction(relaxItem, 17);
        MsgItemLayout measureBloodPressureItem = noticeSetView.findViewById(R.id.T1);
        MsgItemLayout measureOxyItem = noticeSetView.findViewById(R.id.R1);
        MsgItemLayout measureBloodSugarItem = noticeSetView.findViewById(R.id.O1);
        MsgItemLayout measureEcgItem = noticeSetView.findViewById(R.id.o2);
        MsgItemLayout measurePreItem = noticeSetView.findViewById(R.id.q3);
        MsgItemLayout measureTemItem = noticeSetView.findViewById(R.id.S1);
        ImageView dividerLeft = noticeSetView.findViewById(R.id.p5);
        // notifyRecordItem shows only when function 83 is unsupported, and hrvItem only when both
        // 83 and 81 are supported.
        UiUtil.setVisible(notifyRecordItem, !FunctionManager.isFunctionSupported(83));
        UiUtil.setVisible(hrvItem, FunctionManager.isFunctionSupported(83) && FunctionManager.isFunctionSupported(81));
        // For each measure item, setVisible runs after setVisibleByFunction, so its condition is
        // the one applied last; here that condition is functions 83 and 9.
        UiUtil.setVisibleByFunction(measureBloodPressureItem, 64);
        UiUtil.setVisible(measureBloodPressureItem, FunctionManager.isFunctionSupported(83) && FunctionManager.isFunctionSupported(9));
        // Oxygen is shown whenever function 63 is supported; otherwise it needs both 83 and 10,
        // the same pairing the other measure items use.
        if (FunctionManager.isFunctionSupported(63)) {
            UiUtil.setVisible(measureOxyItem, true);
        } else {
            UiUtil.setVisible(measureOxyItem, FunctionManager.isFunctionSupported(83) && FunctionManager.isFunctionSupported(10));
        }
        UiUtil.setVisibleByFunction(measureBloodSugarItem, 65);
        UiUtil.setVisible(measureBloodSugarItem, FunctionManager.isFunctionSupported(83) && FunctionManager.isFunctionSupported(57));
        UiUtil.setVisibleByFunction(measureEcgItem, 68);
        UiUtil.setVisible(measureEcgItem, FunctionManager.isFunctionSupported(83) && FunctionManager.isFunctionSupported(60));
        UiUtil.setVisibleByFunction(measurePreItem, 67);
        UiUtil.setVisible(measurePreItem, FunctionManager.isFunctionSupported(83) && FunctionManager.isFunctionSupported(59));
        UiUtil.setVisibleByFunction(measureTemItem, 66);
        UiUtil.setVisible(measureTemItem, FunctionManager.isFunctionSupported(83) && FunctionManager.isFunctionSupported(58));
        // The divider shows when at least one of the six measure items is visible; hrvItem is not
        // part of this check.
        if (measureBloodPressureItem.getVisibility() == View.VISIBLE
                || measureOxyItem.getVisibility() == View.VISIBLE
                || measureBloodSugarItem.getVisibility() == View.VISIBLE
                || measureEcgItem.getVisibility() == View.VISIBLE
                || measurePreItem.getVisibility() == View.VISIBLE
                || measureTemItem.getVisibility() == View.VISIBLE) {
            dividerLeft.setVisibility(View.VISIBLE);
        } else {
            dividerLeft.setVisibility(View.GONE);
        }

        //确认按钮  返回开关状态和可见的测量项目
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the four switches in order from first to fourth. It then builds two
                // parallel lists of visible measure items in a fixed order (blood pressure,
                // oxygen, sugar, ECG, pressure, temperature, HRV), so status.get(i) is the checked
                // state of measureTypes.get(i). With only oxygen and HRV visible, the lists are
                // [TYPE_OXYGEN, TYPE_HRV] and their two states; with none visible, both lists are
                // empty.
                if (noticeCallBack != null) {
                    noticeCallBack.onSettingsConfirmed(notifyEnableItem.isChecked(), relaxItem.isChecked(), notifyRecordItem.isChecked(), notifyErrorItem.isChecked());
                    List<MeasureParamsEnum> measureTypes = new ArrayList<>();
                    List<Boolean> status = new ArrayList<>();
                    if (measureBloodPressureItem.getVisibility() == View.VISIBLE) {
                        measureTypes.add(MeasureParamsEnum.TYPE_BLOOD_PRESSURE);
                        status.add(measureBloodPressureItem.isChecked());
                        
                    }
                    if (measureOxyItem.getVisibility() == View.VISIBLE) {
                        measureTypes.add(MeasureParamsEnum.TYPE_OXYGEN);
                        status.add(measureOxyItem.isChecked());
                    }
                    if (measureBloodSugarItem.getVisibility() == View.VISIBLE) {
                        measureTypes.add(MeasureParamsEnum.TYPE_BLOOD_SUGAR);
                        status.add(measureBloodSugarItem.isChecked());
                    }
                    if (measureEcgItem.getVisibility() == View.VISIBLE) {
                        measureTypes.add(MeasureParamsEnum.TYPE_ECG);
                        status.add(measureEcgItem.isChecked());
                    }
                    if (measurePreItem.getVisibility() == View.VISIBLE) {
                        measureTypes.add(MeasureParamsEnum.TYPE_PRESSURE);
                        status.add(measurePreItem.isChecked());
                    }
                    if (measureTemItem.getVisibility() == View.VISIBLE) {
                        measureTypes.add(MeasureParamsEnum.TYPE_BODY_TEMPERATURE);
                        status.add(measureTemItem.isChecked());
                    }
                    if (hrvItem.getVisibility() == View.VISIBLE) {
                        measureTypes.add(MeasureParamsEnum.TYPE_HRV);
                        status.add(hrvItem.isChecked());
                    }
                    noticeCallBack.onMeasureTypesSelected(measureTypes, status);
                }
                // Dismisses even when noticeCallBack is null, so confirm always closes the dialog.
                noticeSetDialog.dismiss();
            }
        });
        return noticeSetDialog;
    }

    /**
     * 分享图片的弹出框
     */
    public static Dialog showShareDialog(final Activity activity, final Bitmap shareBitmap, final IShareCallBack callBack) {
        // Like showCalendarDialog, this bypasses createBottomDialog, so no bottom gravity or
        // destroy observer is applied; unlike it, the dialog is shown here before its size is set.
        final Dialog shareDialog = new Dialog(activity, R.style.a);
        // 设置透明背景
        shareDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        shareDialog.setCancelable(false);
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        View shareView = View.inflate(activity, R.layout.Y1, null);
        ImageView shareCloseBt = shareView.findViewById(R.id.nb);
        ImageView shareIconBt = shareView.findViewById(R.id.c5);
        ImageView shareIv = shareView.findViewById(R.id.o1);
        shareIv.setImageBitmap(shareBitmap);
        // The share icon passes id 4, the bitmap and the dialog to onShare without dismissing, so
        // the callback decides when to close. callBack must be non-null because it is called
        // without a check.
        shareIconBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.onShare(4, shareBitmap, shareDialog);
            }
        });
        // Close only dismisses; it does not notify callBack.
        shareCloseBt.setOnClickListener(v -> {
            shareDialog.dismiss();
        });
        shareDialog.setContentView(shareView);
        shareDialog.show();
        // The params are read after show() and written back with setAttributes, so the window
        // fills the screen in both directions.
        WindowManager.LayoutParams params = shareDialog.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        shareDialog.getWindow().setAttributes(params);
        return shareDialog;
    }

    public interface IDebugCallBack {
        
    }
    
    public interface ITestDebugCallBack {

    }

    /**
     * The id is 4 for the share icon in showShareDialog, and the dialog argument lets the
     * implementer dismiss it.
     */
    public interface IShareCallBack {
        /**
         * 点击了分享哪一个
         */
        void onShare(int id, Bitmap shareBitmap, Dialog dialog);
        
    }

    /**
     * 单个按钮的提示框
     */
    public static Dialog showSingleButtonDialog(Activity activity, @StringRes int titleRes, @StringRes int singleBtTextRes, final ISingleCallBack callBack) {
        // In layout J1, R.id.qa takes the title and R.id.Za must be a TextView because it is cast
        // to one. A tap notifies the callback, if set, and then dismisses.
        final View view = View.inflate(activity, R.layout.J1, null);
        final Dialog dialog = BaseDialog.createBottomDialog(activity, view);
        TextView titleTv = view.findViewById(R.id.qa);
        View singleBt = view.findViewById(R.id.Za);
        TextView singleBtTv = (TextView) singleBt;
        titleTv.setText(titleRes);
        singleBtTv.setText(singleBtTextRes);
        singleBtTv.setOnClickListener(v -> {
            if (callBack != null) {
                callBack.onConfirm();
            }
            dialog.dismiss();
        });
        return dialog;
    }

    /**
     * Kept separate from ICallBack, so single-button dialogs have no cancel method to implement.
     */
    public interface ISingleCallBack {
        
        void onConfirm();
    }
}

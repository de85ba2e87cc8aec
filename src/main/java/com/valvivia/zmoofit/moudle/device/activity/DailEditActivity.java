/*
 * Screen for editing face layout settings. The user picks a time position, top and bottom content,
 * and a text color; each choice is recorded in a FaceLayoutParams created in initTitle and
 * mirrored on the preview text views. Color buttons apply at once through applyTextColor. The
 * three list choices open lazily built CustomAlertDialogs, which update their label and the
 * matching FaceLayoutParams field. A separate sync button sets a one-way synced flag and recolors
 * itself.
 */
package com.valvivia.zmoofit.moudle.device.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.LeftTitleActivity;
import com.valvivia.zmoofit.bean.FaceLayoutParams;
import com.valvivia.zmoofit.component.dialog.CustomAlertDialog;
import com.valvivia.zmoofit.util.ui.UiUtil;

import java.util.Arrays;
import java.util.List;

public class DailEditActivity extends LeftTitleActivity {
    @BindView(4718)
    ImageView ivBg;
    public boolean synced;
    @BindView(5306)
    TextView tvDate;
    @BindView(5485)
    TextView tvSync;
    @BindView(5492)
    TextView tvTimeBottomContent;
    @BindView(5494)
    TextView tvTimePosition;
    @BindView(5495)
    TextView tvTimeTopContent;
    @BindView(5523)
    TextView tvWeek;
    public Dialog topContentDialog;
    public Dialog bottomContentDialog;
    public Dialog positionDialog;
    /**
     * Created in initTitle, so the dialogs and color handlers must not run before it.
     */
    public FaceLayoutParams faceParams;

    @Override
    public int getLayoutId() {
        return R.layout.t;
    }

    @Override
    public void initTitle() {
        this.faceParams = new FaceLayoutParams();
        String path = getIntent().getStringExtra("item");
        Integer.parseInt(path);
        // Fills the date and week views with fixed text, then colors them with the default color
        // resource.
        showDefaultTimes();
        applyTextColor(getResources().getColor(R.color.x));
    }

    @OnClick(5485)
    public void sync() {
        // Sync is one-way: once synced is true, further taps do nothing, so the background changes
        // only on the first tap.
        if (this.synced) {
            return;
        }
        this.synced = true;
        updateSyncState();
    }

    public final void updateSyncState() {
        // The background shows the flag, with one color resource when synced and another when not.
        if (this.synced) {
            this.tvSync.setBackgroundResource(R.color.q);
        } else {
            this.tvSync.setBackgroundResource(R.color.v);
        }
    }

    public final void showDefaultTimes() {
        UiUtil.setTextIfNotEmpty(this.tvDate, "09:00");
        UiUtil.setTextIfNotEmpty(this.tvWeek, "SAT 0928");
    }

    private void applyTextColor(int color) {
        this.tvDate.setTextColor(color);
        this.tvWeek.setTextColor(color);
    }

    @OnClick({5620, 5622, 5621, 4719, 4763, 4720, 4741, 4789, 4767, 4788})
    public void OnClickEvent(View view) {
        // Three ids open list dialogs. The other seven each store one text color in faceParams and
        // repaint the date and week views with that same resource, so the stored value and the
        // preview match.
        if (view.getId() == R.id.ud) {
            showPositionDialog();
        } else if (view.getId() == R.id.wd) {
            showTopContentDialog();
        } else if (view.getId() == R.id.vd) {
            showBottomContentDialog();
        } else if (view.getId() == R.id.t4) {
            // The FaceLayoutParams constant is used both as the stored value and as the color
            // resource id passed to getColor.
            this.faceParams.setTxcolor(FaceLayoutParams.COLOR_BLACK);
            applyTextColor(getResources().getColor(FaceLayoutParams.COLOR_BLACK));
        } else if (view.getId() == R.id.u4) {
            this.faceParams.setTxcolor(FaceLayoutParams.COLOR_BLUE);
            applyTextColor(getResources().getColor(FaceLayoutParams.COLOR_BLUE));
        } else if (view.getId() == R.id.b5) {
            this.faceParams.setTxcolor(FaceLayoutParams.COLOR_ORANGE);
            applyTextColor(getResources().getColor(FaceLayoutParams.COLOR_ORANGE));
        } else if (view.getId() == R.id.K4) {
            this.faceParams.setTxcolor(FaceLayoutParams.COLOR_GREEN);
            applyTextColor(getResources().getColor(FaceLayoutParams.COLOR_GREEN));
        } else if (view.getId() == R.id.w5) {
            this.faceParams.setTxcolor(FaceLayoutParams.COLOR_YELLOW);
            applyTextColor(getResources().getColor(FaceLayoutParams.COLOR_YELLOW));
        } else if (view.getId() == R.id.e5) {
            this.faceParams.setTxcolor(FaceLayoutParams.COLOR_PURSE);
            applyTextColor(getResources().getColor(FaceLayoutParams.COLOR_PURSE));
        } else if (view.getId() == R.id.v5) {
            this.faceParams.setTxcolor(FaceLayoutParams.COLOR_WHITE);
            applyTextColor(getResources().getColor(FaceLayoutParams.COLOR_WHITE));
        }
    }

    public final void showPositionDialog() {
        Dialog dialog = this.positionDialog;
        // The first call builds the dialog and falls through to show it; later calls reuse it and
        // return early when it is already open.
        if (dialog == null) {
            this.positionDialog = new CustomAlertDialog(getCurrentActivity()) {
                @Override
                public List<String> getItems() {
                    return Arrays.asList(DailEditActivity.this.getResources().getStringArray(R.array.U));
                }

                @Override
                public int getTitleResId() {
                    return R.string.Y;
                }

                @Override
                public int getCheckedIndex() {
                    return 0;
                }

                @Override
                public void onItemChecked(String text, int index) {
                    // The label update goes through runOnUiThread; the label changes for any
                    // index, even one the switch below ignores.
                    DailEditActivity.this.runOnUiThread(() -> UiUtil.setTextIfNotEmpty(DailEditActivity.this.tvTimePosition, text));
                    // Index 0 or 1 is stored as the time position unchanged; any other index
                    // leaves faceParams as it was.
                    switch (index) {
                        case 0:
                            DailEditActivity.this.faceParams.setTimePosition(0);
                            return;
                        case 1:
                            DailEditActivity.this.faceParams.setTimePosition(1);
                            return;
                        default:
                            return;
                    }
                }
            };
        } else if (dialog.isShowing()) {
            return;
        }
        this.positionDialog.show();
    }

    public final void showTopContentDialog() {
        Dialog dialog = this.topContentDialog;
        if (dialog == null) {
            this.topContentDialog = new CustomAlertDialog(getCurrentActivity()) {
                @Override
                public List<String> getItems() {
                    // The top and bottom dialogs read the same string array, so their items and
                    // indices correspond.
                    return Arrays.asList(DailEditActivity.this.getResources().getStringArray(R.array.T));
                }

                @Override
                public int getTitleResId() {
                    return R.string.R;
                }

                @Override
                public int getCheckedIndex() {
                    return 0;
                }

                @Override
                public void onItemChecked(String text, int index) {
                    DailEditActivity.this.runOnUiThread(() -> UiUtil.setTextIfNotEmpty(DailEditActivity.this.tvTimeTopContent, text));
                    // Indices 0 to 4 are stored as they are, so picking the third item stores 2; a
                    // larger index changes only the label.
                    switch (index) {
                        case 0:
                            DailEditActivity.this.faceParams.setTopContent(0);
                            return;
                        case 1:
                            DailEditActivity.this.faceParams.setTopContent(1);
                            return;
                        case 2:
                            DailEditActivity.this.faceParams.setTopContent(2);
                            return;
                        case 3:
                            DailEditActivity.this.faceParams.setTopContent(3);
                            return;
                        case 4:
                            DailEditActivity.this.faceParams.setTopContent(4);
                            return;
                        default:
                            return;
                    }
                }
            };
        } else if (dialog.isShowing()) {
            return;
        }
        this.topContentDialog.show();
    }

    public final void showBottomContentDialog() {
        Dialog dialog = this.bottomContentDialog;
        if (dialog == null) {
            this.bottomContentDialog = new CustomAlertDialog(getCurrentActivity()) {
                @Override
                public List<String> getItems() {
                    // Shares R.array.T with the top-content dialog; only the title, the label view
                    // and the target field differ.
                    return Arrays.asList(DailEditActivity.this.getResources().getStringArray(R.array.T));
                }

                @Override
                public int getTitleResId() {
                    return R.string.S;
                }

                @Override
                public int getCheckedIndex() {
                    return 0;
                }

                @Override
                public void onItemChecked(String text, int index) {
                    DailEditActivity.this.runOnUiThread(() -> UiUtil.setTextIfNotEmpty(DailEditActivity.this.tvTimeBottomContent, text));
                    // Same mapping as the top content: indices 0 to 4 go to setBottomContent
                    // unchanged.
                    switch (index) {
                        case 0:
                            DailEditActivity.this.faceParams.setBottomContent(0);
                            return;
                        case 1:
                            DailEditActivity.this.faceParams.setBottomContent(1);
                            return;
                        case 2:
                            DailEditActivity.this.faceParams.setBottomContent(2);
                            return;
                        case 3:
                            DailEditActivity.this.faceParams.setBottomContent(3);
                            return;
                        case 4:
                            DailEditActivity.this.faceParams.setBottomContent(4);
                            return;
                        default:
                            return;
                    }
                }
            };
        } else if (dialog.isShowing()) {
            // An open dialog is left as it is instead of being shown again.
            return;
        }
        this.bottomContentDialog.show();
    }
}

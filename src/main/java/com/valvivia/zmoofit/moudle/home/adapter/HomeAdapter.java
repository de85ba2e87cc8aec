/*
 * Binds the home screen list, where item type 1 is the step summary card fed by HomeCardStep and
 * type 2 is a data card fed by HomeCardData. A type 2 card's look depends on whether its value is
 * empty and on its pageType. Type 2 binding first hides every optional view, and each branch then
 * shows only what it needs, so a recycled holder keeps nothing from the card it showed before.
 * FunctionManager feature checks decide whether entry buttons and bar charts appear. The two bind
 * helpers and their click listeners write the static cardSelected and call notifyDataSetChanged,
 * so convert runs again with the new state.
 */
package com.valvivia.zmoofit.moudle.home.adapter;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smart.refresh.layout.util.SmartUtil;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.bean.HomeCardData;
import com.valvivia.zmoofit.bean.HomeCardStep;
import com.valvivia.zmoofit.bean.multi.QuickMultipleEntity;
import com.valvivia.zmoofit.component.HomeBarLayout;
import com.valvivia.zmoofit.db.DataManager;
import com.valvivia.zmoofit.manager.HomeDataManager;
import com.valvivia.zmoofit.moudle.home.activity.HealthAnalysisActivity;
import com.valvivia.zmoofit.moudle.home.activity.ScreenlesSportsModelActivity;
import com.valvivia.zmoofit.sdk.manager.FunctionManager;

import java.util.List;

public class HomeAdapter extends BaseMultiItemQuickAdapter<QuickMultipleEntity, BaseViewHolder> {
    /**
     * Static, so one value is shared by every HomeAdapter instance and every row; it holds the
     * selection of whichever toggle or selectable card was bound or clicked last, not a per-item
     * flag.
     */
    public static boolean cardSelected = false;

    /**
     * The entity's item type picks the layout that gets inflated: type 1 uses w3 and type 2 uses
     * v3.
     */
    public HomeAdapter(List<QuickMultipleEntity> data) {
        super(data);
        addItemType(1, R.layout.w3);
        addItemType(2, R.layout.v3);
    }

    @Override
    public void convert(final BaseViewHolder helper, QuickMultipleEntity item) {
        // The holder's view type is the registered item type of the entity, so any type other than
        // 1 or 2 falls to default and nothing is bound.
        int type = helper.getItemViewType();
        switch (type) {
            case 1:
                // If the payload is not a HomeCardStep, the row is left as the recycled holder had
                // it.
                if (item.getT()instanceof HomeCardStep){
                    HomeCardStep stepData = (HomeCardStep) item.getT();
                    helper.setText(R.id.Kb, HomeDataManager.getStepText(getContext().getResources(), stepData.getStep()));
                    // The goal comes from the stored target config on every bind, not from the
                    // step data, so a changed goal appears on the next refresh.
                    String dailyGoal = String.valueOf(DataManager.getTargetConfig()
                            .getStep());
                    helper.setText(R.id.Rb,
                            HomeDataManager.getGoalText(getContext().getResources(), dailyGoal));
                    // Distance is reformatted to two decimals only when it is present and not the
                    // "--" placeholder, so "3.456" becomes "3.46". Any other non-numeric text
                    // makes parseFloat throw NumberFormatException. String.format uses the default
                    // locale, so the decimal separator may be a comma.
                    if (stepData.getDistance() != null
                            && !stepData.getDistance().isEmpty()
                            && !"--".equals(stepData.getDistance())) {
                        String distanceText =
                                String.format("%.2f", Float.parseFloat(stepData.getDistance()));
                        helper.setText(R.id.j9,
                                HomeDataManager.getDistanceText(getContext().getResources(), distanceText));
                    } else {
                        // A null, empty or "--" distance is passed to getDistanceText unchanged.
                        helper.setText(R.id.j9,
                                HomeDataManager.getDistanceText(getContext().getResources(),
                                        stepData.getDistance()));
                    }
                    helper.setText(R.id.D8, HomeDataManager
                            .getCaloriesText(getContext().getResources(), stepData.getCalories()));
                    ((ProgressBar) helper.getView(R.id.s6)).setProgress(stepData.getProgress());
                    // Feature 83 gates b7. When it is supported, b7 is shown and opens
                    // HealthAnalysisActivity, and each bind replaces the previous listener;
                    // otherwise b7 is hidden.
                    if (FunctionManager.isFunctionSupported(83)) {
                        helper.setGone(R.id.b7, false);
                        helper.getView(R.id.b7).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent =
                                        new Intent(getContext(), HealthAnalysisActivity.class);
                                getContext().startActivity(intent);
                            }
                        });
                    } else {
                        helper.setGone(R.id.b7, true);
                    }
                }
                break;
            case 2:
                // Resets M6 to visible and N6 to hidden on every bind, because pageType 12 swaps
                // them and a recycled holder would otherwise keep the swap.
                helper.setVisible(R.id.M6, true);
                helper.setVisible(R.id.N6, false);
                // Each bind gives S fresh full-width LayoutParams with a height of 200dp converted
                // to pixels.
                helper.getView(R.id.S)
                        .setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                SmartUtil.dp2px(200)));
                if (item.getT()instanceof HomeCardData){
                    // Hides all eight optional views up front; the branches below show again only
                    // the views they use.
                    helper.setGone(R.id.Q4, true);
                    helper.setGone(R.id.Z4, true);
                    helper.setGone(R.id.Y8, true);
                    helper.setGone(R.id.Mc, true);
                    helper.setGone(R.id.sc, true);
                    helper.setGone(R.id.h9, true);
                    helper.setGone(R.id.b1, true);
                    helper.setGone(R.id.Aa, true);

                    final HomeCardData cardData = (HomeCardData) item.getT();
                    helper.setText(R.id.oc, cardData.getTitleId());

                    // An empty value means no reading, so the card shows the Q4 icon and h9 with
                    // an image and background chosen per pageType. getValue must not be null, or
                    // equals throws NullPointerException.
                    if (cardData.getValue().equals("")) {
                        helper.setGone(R.id.Q4, false);
                        helper.setGone(R.id.h9, false);
                        // For a pageType not listed here, Q4 and h9 are shown, but Q4's image and
                        // S's background stay as they were on the recycled holder.
                        switch (cardData.getPageType()) {
                            case 1:
                                helper.setImageResource(R.id.Q4, R.mipmap.H2);
                                helper.setBackgroundResource(R.id.S, R.drawable.q);
                                break;
                            case 2:
                            // Page types 2 and 3 share one icon and background.
                            case 3:
                                helper.setImageResource(R.id.Q4, R.mipmap.n1);
                                helper.setBackgroundResource(R.id.S, R.drawable.l);
                                break;
                            case 4:
                                helper.setImageResource(R.id.Q4, R.mipmap.x0);
                                helper.setBackgroundResource(R.id.S, R.drawable.g);
                                break;
                            case 5:
                                helper.setImageResource(R.id.Q4, R.mipmap.r0);
                                helper.setBackgroundResource(R.id.S, R.drawable.f);
                                break;
                            case 6:
                                helper.setImageResource(R.id.Q4, R.mipmap.o0);
                                helper.setBackgroundResource(R.id.S, R.drawable.h);
                                break;
                            case 7:
                                helper.setImageResource(R.id.Q4, R.mipmap.u2);
                                helper.setBackgroundResource(R.id.S, R.drawable.o);
                                break;
                            case 8:
                                helper.setImageResource(R.id.Q4, R.mipmap.T0);
                                helper.setBackgroundResource(R.id.S, R.drawable.k);
                                break;
                            case 9:
                                helper.setImageResource(R.id.Q4, R.mipmap.u0);
                                helper.setBackgroundResource(R.id.S, R.drawable.i);
                                break;
                            case 12:
                                // Page type 12 swaps M6 and N6 instead of setting an icon or
                                // background.
                                helper.setVisible(R.id.M6, false);
                                helper.setVisible(R.id.N6, true);
                                break;
                            case 13:
                                helper.setImageResource(R.id.Q4, R.mipmap.A2);
                                helper.setBackgroundResource(R.id.S, R.drawable.p);
                                break;
                            case 10:
                                helper.setImageResource(R.id.Q4, R.mipmap.N2);
                                helper.setBackgroundResource(R.id.S, R.drawable.r);

                                // Feature 82 gates the Aa entry that opens
                                // ScreenlesSportsModelActivity; the non-empty branch repeats the
                                // same check for pageType 10.
                                if (FunctionManager.isFunctionSupported(82)){
                                    helper.setGone(R.id.Aa, false);
                                    helper.getView(R.id.Aa).setOnClickListener(new View.OnClickListener() {

                                        @Override
                                        public void onClick(View v) {//跳转
                                            Intent intent = new Intent(getContext(), ScreenlesSportsModelActivity.class);
                                            getContext().startActivity(intent);
                                        }
                                    });

                                }else {
                                    helper.setGone(R.id.Aa, true);
                                }

                                break;
                            case 11:
                                helper.setImageResource(R.id.Q4, R.mipmap.K0);
                                helper.setBackgroundResource(R.id.S, R.drawable.j);
                                // With an empty value, pageType 11 uses the tag-based toggle; with
                                // a value, it uses bindSelectableCard, whose state lives in the
                                // data.
                                bindToggleButton(helper);
                                break;
                            case 15:
                                // Page types 15 and 16 draw their icon in Z4 and show it, and Q4
                                // stays shown from the step above.
                                helper.setImageResource(R.id.Z4, R.mipmap.p2);
                                helper.setBackgroundResource(R.id.S, R.drawable.n);
                                helper.setGone(R.id.Z4, false);
                                break;
                            case 16:
                                helper.setImageResource(R.id.Z4, R.mipmap.y0);
                                helper.setBackgroundResource(R.id.S, R.drawable.m);
                                helper.setGone(R.id.Z4, false);
                                break;
                        }
                    } else {
                        // Every card that has a value gets background G and shows its time in Y8.
                        helper.setBackgroundResource(R.id.S, R.drawable.G);
                        helper.setGone(R.id.Y8, false);
                        helper.setText(R.id.Y8, cardData.getTime());

                        int pageType = cardData.getPageType();
                        // Page type 10 shows the o3 icon in Z4, shows the value in sc, and applies
                        // the same feature-82 Aa entry as the empty case.
                        if (pageType == 10) {
                            helper.setGone(R.id.Y8, false);
                            helper.setText(R.id.Y8, cardData.getTime());
                            helper.setGone(R.id.Z4, false);
                            helper.setImageResource(R.id.Z4, R.mipmap.o3);
                            helper.setGone(R.id.sc, false);
                            helper.setText(R.id.sc, cardData.getValue());

                            if (FunctionManager.isFunctionSupported(82)){
                                helper.setGone(R.id.Aa, false);
                                helper.getView(R.id.Aa).setOnClickListener(new View.OnClickListener() {

                                    @Override
                                    public void onClick(View v) {//跳转
                                        Intent intent = new Intent(getContext(), ScreenlesSportsModelActivity.class);
                                        getContext().startActivity(intent);
                                    }
                                });

                            }else {
                                helper.setGone(R.id.Aa, true);
                            }
                        } else if (pageType == 11) {
                            // Shows time and value first; bindSelectableCard then overrides the
                            // visibility of Y8, sc, Z4 and Q4 based on the card's selected flag.
                            helper.setGone(R.id.Y8, false);
                            helper.setText(R.id.Y8, cardData.getTime());
                            helper.setGone(R.id.sc, false);
                            helper.setText(R.id.sc, cardData.getValue());
                            bindSelectableCard(helper, cardData);
                        } else {
                            // Every other page type shows its value in sc, then either a fixed
                            // icon in Z4 or the Mc bar chart.
                            helper.setGone(R.id.sc, false);
                            helper.setText(R.id.sc, cardData.getValue());

                            switch (cardData.getPageType()) {
                                case 4:
                                    helper.setGone(R.id.Z4, false);
                                    helper.setImageResource(R.id.Z4, R.mipmap.y0);
                                    break;
                                case 5:
                                    // Page type 5 shows the bar chart only when features 83 and 10
                                    // are both supported; otherwise it shows the s0 icon.
                                    if (FunctionManager.isFunctionSupported(83) && FunctionManager.isFunctionSupported(10)) {
                                        helper.setGone(R.id.Mc, false);
                                        helper.setGone(R.id.Z4, true);
                                        HomeBarLayout chart =
                                                helper.getView(R.id.Mc);
                                        chart.setData(cardData.getBar());
                                    } else {
                                        helper.setGone(R.id.Z4, false);
                                        helper.setImageResource(R.id.Z4, R.mipmap.s0);
                                    }
                                    break;
                                case 7:
                                    if (FunctionManager.isFunctionSupported(83) && FunctionManager.isFunctionSupported(59)) {
                                        helper.setGone(R.id.Mc, false);
                                        helper.setGone(R.id.Z4, true);
                                        HomeBarLayout calchart =
                                                helper.getView(R.id.Mc);
                                        // Only this branch checks the chart and bar data for null
                                        // before calling setData.
                                        if (calchart != null && cardData.getBar() != null) {
                                            calchart.setData(cardData.getBar());
                                        }
                                    }else {
                                        helper.setGone(R.id.Z4, false);
                                        helper.setImageResource(R.id.Z4, R.mipmap.v2);
                                    }

                                    break;
                                case 6:
                                    helper.setGone(R.id.Z4, false);
                                    helper.setImageResource(R.id.Z4, R.mipmap.p0);
                                    break;
                                case 8:
                                    helper.setGone(R.id.Z4, false);
                                    helper.setImageResource(R.id.Z4, R.mipmap.U0);
                                    break;
                                case 9:
                                    helper.setGone(R.id.Z4, false);
                                    helper.setImageResource(R.id.Z4, R.mipmap.v0);
                                    break;
                                case 10:
                                    helper.setGone(R.id.Z4, false);
                                    helper.setImageResource(R.id.Z4, R.mipmap.o3);
                                    break;
                                // Covers every page type not listed above, such as 1, 2, 3, 12 and
                                // 13. It shows Mc with the bar data, and Z4 stays hidden from the
                                // reset.
                                default:
                                    helper.setGone(R.id.Mc, false);
                                    HomeBarLayout defaultBar =
                                            helper.getView(R.id.Mc);

                                    defaultBar.setData(cardData.getBar());
                                    break;
                            }
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Keeps the selection on b1's view tag, not in HomeCardData. On bind, a null tag counts as
     * false; the value is copied into cardSelected and written back as a Boolean. On click, a null
     * tag becomes false and any other tag is flipped, and notifyDataSetChanged rebinds every row
     * so the new state is drawn.
     */
    public final void bindToggleButton(BaseViewHolder helper) {
        helper.setGone(R.id.b1, false);
        Boolean isSelected = (Boolean) helper.getView(R.id.b1).getTag();
        cardSelected = isSelected != null && isSelected;
        helper.getView(R.id.b1).setTag(cardSelected);
        helper.getView(R.id.b1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view.getTag() == null) {
                    view.setTag(false);
                } else {
                    view.setTag(!((Boolean) view.getTag()).booleanValue());
                }

                notifyDataSetChanged();
            }
        });
    }

    /**
     * Keeps the selection in HomeCardData. The b1 image is M0 when selected and J0 when not, and
     * the S background is G when selected and j when not. A click flips the data flag, copies it
     * into cardSelected and rebinds all rows.
     */
    public final void bindSelectableCard(BaseViewHolder helper, final HomeCardData cardData){
        helper.setGone(R.id.b1, false);
        cardSelected = cardData.isSelected();
        helper.setImageResource(R.id.b1, cardSelected ? R.mipmap.M0 : R.mipmap.J0);
        helper.setBackgroundResource(R.id.S, cardSelected ? R.drawable.G : R.drawable.j);
        helper.getView(R.id.b1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cardData.setSelected(!cardData.isSelected());
                cardSelected = cardData.isSelected();
                notifyDataSetChanged();
            }
        });

        // When unselected, only Q4 shows, with the K0 icon, and time, value and Z4 are hidden;
        // when selected, that is reversed, with Z4 showing L0.
        if (!cardSelected) {
            helper.setImageResource(R.id.Q4, R.mipmap.K0);
            helper.setGone(R.id.Y8, true);
            helper.setGone(R.id.sc, true);
            helper.setGone(R.id.Z4, true);
            helper.setGone(R.id.Q4, false);
        } else {
            helper.setGone(R.id.Q4, true);
            helper.setGone(R.id.Z4, false);
            helper.setGone(R.id.Y8, false);
            helper.setGone(R.id.sc, false);
            helper.setImageResource(R.id.Z4, R.mipmap.L0);
        }
    }
}

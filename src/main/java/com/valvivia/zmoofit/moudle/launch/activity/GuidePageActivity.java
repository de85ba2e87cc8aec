/*
 * Shows the first-run guide as swipeable pages built from resource arrays, one page per guide
 * title with its image, title and description. All pages share one click listener. Their skip or
 * start button opens the login screen when the first-install flag is set and the personal info
 * screen otherwise, finishing this activity either way. The image TypedArrays are read while
 * initTitle builds the pages and are recycled at its end.
 */
package com.valvivia.zmoofit.moudle.launch.activity;

import android.content.res.TypedArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.BaseActivity;
import com.valvivia.zmoofit.db.preferences.AppLocalData;
import com.valvivia.zmoofit.moudle.launch.adapter.GuidePageAdapter;
import com.valvivia.zmoofit.moudle.login.activity.LoginActivity;
import com.valvivia.zmoofit.moudle.mine.activity.PersonInfoActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GuidePageActivity extends BaseActivity {
    /**
     * Both TypedArrays are recycled inside initTitle, so getGuideImageId and getIndicatorImageId
     * must only be called while it builds the pages.
     */
    public TypedArray guideImageIds;
    public TypedArray indicatorImageIds;
    public String[] guideTitles;
    public String[] guideDescriptions;

    public GuidePageAdapter guideAdapter;
    @BindView(R.id.vpGuide)
    ViewPager vpGuide;

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide_page;
    }

    @Override
    public void initTitle() {
        guideImageIds = getResources().obtainTypedArray(R.array.guide_images);
        indicatorImageIds = getResources().obtainTypedArray(R.array.guide_indicator_images);
        guideTitles = getResources().getStringArray(R.array.guide_titles);
        guideDescriptions = getResources().getStringArray(R.array.guide_descriptions);
        List<View> views = new ArrayList<>();
        // The titles array sets the page count; descriptions are indexed the same way, so that
        // array needs at least as many entries.
        for (int i = 0; i < guideTitles.length; i++) {
            View pageView = createPageView(i, getGuideImageId(i), guideTitles[i], guideDescriptions[i],
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Map<String, Object> extras = new HashMap<>();
                            extras.put("pageType", 0);
                            // The flag is read on each click, not at build time, so the
                            // destination follows its value when the button is pressed.
                            boolean firstInstallApp = AppLocalData.getInstance().isFirstInstallApp();
                            if (firstInstallApp) {
                                startAndFinishWithExtras(extras, LoginActivity.class);
                            } else {
                                startAndFinishWithExtras(extras, PersonInfoActivity.class);
                            }
                        }
                    });
            views.add(pageView);
        }
        guideAdapter = new GuidePageAdapter(views);
        vpGuide.setAdapter(guideAdapter);
        // Recycling comes after the loop because each page creation reads image and indicator ids
        // from these arrays.
        guideImageIds.recycle();
        indicatorImageIds.recycle();
    }

    public final int getIndicatorImageId(int index) {
        // Returns 0 when the entry at index is not a resource.
        return indicatorImageIds.getResourceId(index, 0);
    }

    public final int getGuideImageId(int index) {
        return guideImageIds.getResourceId(index, 0);
    }

    /**
     * The dot for the given position gets indicator entry 0 and the other two get entry 1, e.g.
     * position 1 gives entries 1, 0, 1 across dots one to three; a position outside 0 to 2 keeps
     * the layout's own images.
     */
    public final View createIndicatorView(int position) {
        View indicator = getLayoutInflater().inflate(R.layout.layout_guide_indicator, null);
        ImageView indicator1 = indicator.findViewById(R.id.indicator_1);
        ImageView indicator2 = indicator.findViewById(R.id.indicator_2);
        ImageView indicator3 = indicator.findViewById(R.id.indicator_3);
        switch (position) {
            case 0:
                indicator1.setImageResource(getIndicatorImageId(0));
                indicator2.setImageResource(getIndicatorImageId(1));
                indicator3.setImageResource(getIndicatorImageId(1));
                break;
            case 1:
                indicator1.setImageResource(getIndicatorImageId(1));
                indicator2.setImageResource(getIndicatorImageId(0));
                indicator3.setImageResource(getIndicatorImageId(1));
                break;
            case 2:
                indicator1.setImageResource(getIndicatorImageId(1));
                indicator2.setImageResource(getIndicatorImageId(1));
                indicator3.setImageResource(getIndicatorImageId(0));
                break;
            default:
                break;
        }
        return indicator;
    }

    public final View createPageView(int index, int imageId, String title, String desc, View.OnClickListener startLoginClickListener) {
        View pageView = getLayoutInflater().inflate(R.layout.item_guide_page, null);
        TextView skipButton = pageView.findViewById(R.id.skipButton);
        ImageView guideIcon = pageView.findViewById(R.id.imgGuideIcon);
        TextView guideTitle = pageView.findViewById(R.id.tvTitle);
        TextView guideDesc = pageView.findViewById(R.id.tvDesc);
        ViewGroup indicator = pageView.findViewById(R.id.llIndicatorGroup);
        TextView startButton = pageView.findViewById(R.id.btnStart);
        guideIcon.setImageResource(imageId);
        guideTitle.setText(title);
        guideDesc.setText(desc);
        // Index 2 is treated as the last page: it hides skip and shows start without a dot row,
        // while other pages show skip and the indicator; INVISIBLE keeps the hidden button's
        // space.
        if (index == 2) {
            skipButton.setVisibility(View.INVISIBLE);
            startButton.setVisibility(View.VISIBLE);
        } else {
            skipButton.setVisibility(View.VISIBLE);
            indicator.addView(createIndicatorView(index));
            startButton.setVisibility(View.INVISIBLE);
        }
        // Both buttons share the listener, so skipping and starting lead to the same screen.
        skipButton.setOnClickListener(startLoginClickListener);
        startButton.setOnClickListener(startLoginClickListener);
        return pageView;
    }
}

/*
 * Shows a scrollable list of paired text entries chosen by an integer "pageType" intent extra,
 * with a page title taken from a shared string array. initTitle reads the extra, asks buildItems
 * for the list content, installs it in the bound RecyclerView through KnowAdapter and then sets
 * the title. buildItems pulls matching title and description arrays from getTitles and
 * getDescriptions, whose switch statements map the same pageType values to string-array resources.
 * Any other value makes them return null, which gives an empty list. recyclerView must already be
 * bound by the view binding before initTitle runs.
 */
package com.valvivia.zmoofit.moudle.home.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.LeftTitleActivity;
import com.valvivia.zmoofit.bean.multi.QuickMultipleEntity;
import com.valvivia.zmoofit.moudle.home.adapter.KnowAdapter;

import java.util.ArrayList;
import java.util.List;

public class KnowActivity extends LeftTitleActivity {
    @BindView(R.id.J6)
    RecyclerView recyclerView;
    /**
     * Created in initTitle and null before that call.
     */
    public KnowAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.K;
    }

    @Override
    public void initTitle() {
        // The "pageType" extra selects which set of texts is shown
        int pageType = getIntent().getIntExtra("pageType", 0);
        // The list is built before the title lookup, so a pageType with no resource arrays still
        // gets an adapter with an empty list.
        adapter = new KnowAdapter(buildItems(pageType));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // Indices into this array do not follow pageType order. For example, pageType 6 uses index
        // 8 and pageType 7 uses index 6, so the array needs at least eleven entries for every case
        // below to work.
        String[] titles = getResources().getStringArray(R.array.j);
        // Any pageType not listed below, such as 10, leaves the title empty.
        String title = "";
        switch (pageType) {
            case 0:
                title = titles[0];
                break;
            case 1:
                title = titles[1];
                break;
            case 2:
            case 3: {
                title = titles[2];
            }
            break;
            case 4:
            case 102:
                title = titles[3];
                break;
            case 5:
                title = titles[4];
                break;
            case 11:
                title = titles[5];
                break;
            case 6:
                title = titles[8];
                break;
            case 7:
                title = titles[6];
                break;
            case 8:
                title = titles[7];
                break;
            case 9:
                title = titles[9];
                break;
            case 16:
            case 18:
                title = titles[10];

        }
        titleLayout.setTextTitle(title);
    }

    /**
     * Returns a raw list that alternates entity type 1 (title) and type 2 (description), one pair
     * per index, in the order the resource arrays hold them.
     */
    public final List buildItems(int pageType) {
        List items = new ArrayList();
        String[] titles = getTitles(pageType);
        String[] descriptions = getDescriptions(pageType);

        // A null array (unmapped pageType) or an empty array yields an empty list instead of an
        // exception.
        if (titles == null || descriptions == null || titles.length == 0 || descriptions.length == 0) {
            return items;
        }
        // Pairs only as many entries as the shorter array holds, so 5 titles and 4 descriptions
        // give 4 pairs, or 8 items.
        int len = Math.min(titles.length, descriptions.length);
        for (int i = 0; i < len; i++) {
            String title = titles[i];
            items.add(new QuickMultipleEntity(1, title));
            String description = descriptions[i];
            items.add(new QuickMultipleEntity(2, description));
            // Reads pageType from the launching intent, not from the parameter. For page 5, a
            // type-4 entity carrying the first description follows the first pair, so page 5 with
            // 3 pairs gives 7 items.
            if (i == 0 && getIntent().getIntExtra("pageType", 0) == 5) {
                items.add(new QuickMultipleEntity(4, description));
            }
        }

        return items;
    }

    /**
     * Must map the same pageType values as getTitles, or buildItems returns an empty list for that
     * type.
     */
    public final String[] getDescriptions(int pageType) {
        switch (pageType) {
            case 11:
                return getResources().getStringArray(R.array.u0);
            case 16:
            case 18:
                return getResources().getStringArray(R.array.t0);
            case 4:
            case 102:
                return getResources().getStringArray(R.array.d);
            case 0:
                return getResources().getStringArray(R.array.i);
            case 1:
                return getResources().getStringArray(R.array.h);
            case 2:
            case 3:
                return getResources().getStringArray(R.array.f);
            case 5:
                return getResources().getStringArray(R.array.b);
            case 6:
                return getResources().getStringArray(R.array.a);
            case 7:
                return getResources().getStringArray(R.array.g);
            case 8:
                return getResources().getStringArray(R.array.e);
            case 9:
                return getResources().getStringArray(R.array.c);
            default:
                return null;
        }
    }

    public final String[] getTitles(int pageType) {
        switch (pageType) {
            case 11:
                return getResources().getStringArray(R.array.w0);
            case 16:
            case 18:
                return getResources().getStringArray(R.array.v0);
            case 4:
            case 102:
                return getResources().getStringArray(R.array.n);
            case 0:
                return getResources().getStringArray(R.array.s);
            case 1:
                return getResources().getStringArray(R.array.r);
            case 2:
            case 3:
                return getResources().getStringArray(R.array.p);
            case 5:
                return getResources().getStringArray(R.array.l);
            case 6:
                return getResources().getStringArray(R.array.k);
            case 7:
                return getResources().getStringArray(R.array.q);
            case 8:
                return getResources().getStringArray(R.array.o);
            case 9:
                return getResources().getStringArray(R.array.m);
            default:
                return null;
        }
    }
}

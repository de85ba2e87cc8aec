/*
 * Lists custom sports for one category in a single-section RecyclerView with scrolling turned off.
 * initViews loads every custom sport once into customItems. loadItems then keeps those in the
 * given category that the host SportManagerActivity has not already added, sorted by index. Six
 * child views switch the category (6 down to 1), recolour the chosen label and call
 * refreshAdapter, which refills the section's list in place. Tapping an item opens an update
 * dialog. Confirming it adds the sport through a SportManagerView host and reloads that item's
 * category. onSportTypeChanged reloads only when the change falls in the category on screen.
 */
package com.valvivia.zmoofit.moudle.sport.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.BaseFragment;
import com.valvivia.zmoofit.bean.sport.BaseSport;
import com.valvivia.zmoofit.bean.sport.SportCustomItem;
import com.valvivia.zmoofit.bean.sport.SportTypeItem;
import com.valvivia.zmoofit.component.dialog.CustomSportUpdateDialog;
import com.valvivia.zmoofit.moudle.sport.activity.SportManagerActivity;
import com.valvivia.zmoofit.moudle.sport.adapter.SportCustomManagerAdapter;
import com.valvivia.zmoofit.moudle.sport.view.SportManagerView;
import com.valvivia.zmoofit.util.CustomSportResourceManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CustomSportFragment extends BaseFragment {

    @BindView(R.id.E6)
    protected RecyclerView rcySportCustom;

    //选中的分类id
    public int parentId = 1;

    public SportCustomManagerAdapter adapter;

    /**
     * Cache of all custom sports, filled once in initViews; loadItems filters this list rather
     * than reloading.
     */
    public List<SportCustomItem> customItems = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.d2;
    }

    @Override
    public void initViews() {

        List datas = new ArrayList();
        // This list is the section's data. refreshAdapter later fetches it back through
        // adapter.getData().get(0).getData() and replaces its contents.
        List<SportCustomItem> items = new ArrayList<>();
        datas.add(new BaseSport(getString(R.string.w5), items, false));

        // Must run before loadItems below, which filters customItems and would otherwise return
        // nothing.
        customItems.addAll(CustomSportResourceManager.listCustomSports());

        items.addAll(loadItems(1));

        adapter = new SportCustomManagerAdapter(datas, new SportCustomManagerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(SportCustomItem item) {
                new CustomSportUpdateDialog(getActivity(), item, v -> {
                    // Only a host implementing SportManagerView can add the sport; with any other
                    // host, confirming the dialog does nothing.
                    if (getActivity() instanceof SportManagerView) {
                        ((SportManagerView) getActivity()).addCustomSport(item);
                        refreshAdapter(item.getParentId());
                    }
                }).show();
            }
        });

        rcySportCustom.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        adapter.addChildClickViewIds(R.id.ib, R.id.hb, R.id.gb, R.id.fb, R.id.eb, R.id.db);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // On the first tap nothing has been recoloured yet, so the label for category 1
                // (R.id.db) is treated as the previous selection.
                if (selectedTextView == null) {
                    selectedTextView = (TextView) adapter.getViewByPosition(position, R.id.db);
                }
                // The old label goes back to the normal colour before the tapped label, if it is a
                // TextView, takes the selected colour and becomes the new selection.
                selectedTextView.setTextColor(getResources().getColor(R.color.o));
                if (view instanceof TextView) {
                    TextView textView = (TextView) view;
                    //按钮选择的样式
                    textView.setTextColor(getResources().getColor(R.color.e));
                    selectedTextView = textView;
                }
                // Fixed mapping from child view id to category: ib→6, hb→5, gb→4, fb→3, eb→2,
                // db→1.
                if (view.getId() == R.id.ib) {
                    refreshAdapter(6);
                } else if (view.getId() == R.id.hb) {
                    refreshAdapter(5);
                } else if (view.getId() == R.id.gb) {
                    refreshAdapter(4);
                } else if (view.getId() == R.id.fb) {
                    refreshAdapter(3);
                } else if (view.getId() == R.id.eb) {
                    refreshAdapter(2);
                } else if (view.getId() == R.id.db) {
                    refreshAdapter(1);
                }
            }
        });

        rcySportCustom.setAdapter(adapter);
    }

    //item的相关信息转化
    public final List<SportCustomItem> loadItems(int parentId) {
        List<SportCustomItem> items = new ArrayList<>();

        List<SportTypeItem> selectedItems = new ArrayList<>();
        // A host that is not a SportManagerActivity throws ClassCastException here. The empty list
        // that remains means no item is excluded.
        try {
            selectedItems.addAll(((SportManagerActivity) getActivity()).getSportTypes());
        } catch (ClassCastException e) {
            //宿主不是SportManagerActivity时不排除已添加项
        }

        for (SportCustomItem item : customItems) {
            boolean hasAdded = false;
            for (SportTypeItem sportTypeItem : selectedItems) {
                // An item counts as added when it equals the custom item of any of the host's
                // sport types.
                if (item.equals(sportTypeItem.getmCustomItem())) {
                    //当前项目已经添加
                    hasAdded = true;
                }
            }

            if (item.getParentId() == parentId && !hasAdded) {
                SportLogger.log("添加item:" + item.getDesc());
                items.add(item);
            }
        }

        //排序
        Collections.sort(items, (o1, o2) -> o1.getIndex() - o2.getIndex());

        return items;
    }

    /**
     * Ignores types without a custom item and changes in other categories, so only the visible
     * list is rebuilt.
     */
    public void onSportTypeChanged(SportTypeItem sportTypeItem) {
        //当前分类的添加内容发生改变时，数据刷新
        if (sportTypeItem.getmCustomItem() != null) {
            if (sportTypeItem.getmCustomItem().getParentId() == parentId) {
                refreshAdapter(parentId);
            }
        }
    }

    /**
     * Category label currently drawn in the selected colour; null until the first category tap.
     */
    public TextView selectedTextView;

    /**
     * Records the category, rebuilds the single section's list from the cache and notifies
     * position 0 with an "update" payload rather than resetting the whole adapter.
     */
    public final void refreshAdapter(int parentId) {
        this.parentId = parentId;
        List<SportCustomItem> items = ((BaseSport) adapter.getData().get(0)).getData();
        items.clear();
        items.addAll(loadItems(parentId));
        adapter.notifyItemChanged(0, "update");
    }
}

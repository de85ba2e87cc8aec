/*
 * Lets the user change sport-type selections in two groups supplied by the presenter: the preset
 * items, flagged true, and the available items. Toggling an item goes to
 * presenter.updateItemSelection, and a click on titleLayout asks the presenter to save. The
 * presenter replies through SportManagerView: loadSportList closes the screen, refreshSportList
 * redraws, and addCustomSport or addSportType update group 0 or the custom-sport fragment. That
 * fragment is attached only when the device function list supports custom sports and a device is
 * connected.
 */
package com.valvivia.zmoofit.moudle.sport.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.veldetra.sdk.bean.FunctionList;
import com.scwang.smart.refresh.layout.util.SmartUtil;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.MvpTitleActivity;
import com.valvivia.zmoofit.bean.sport.BaseSport;
import com.valvivia.zmoofit.bean.sport.SportCustomItem;
import com.valvivia.zmoofit.bean.sport.SportTypeItem;
import com.valvivia.zmoofit.component.RecycleViewDivider;
import com.valvivia.zmoofit.db.DataManager;
import com.valvivia.zmoofit.moudle.sport.adapter.SportManagerAdapter;
import com.valvivia.zmoofit.moudle.sport.fragment.CustomSportFragment;
import com.valvivia.zmoofit.moudle.sport.presenter.SportManagerPresenter;
import com.valvivia.zmoofit.moudle.sport.view.SportManagerView;
import com.valvivia.zmoofit.sdk.HBManager;

import java.util.ArrayList;
import java.util.List;

public class SportManagerActivity extends MvpTitleActivity<SportManagerView, SportManagerPresenter>
        implements
            SportManagerView {

    @BindView(R.id.F6)
    RecyclerView rcy_sport_manager;

    private SportManagerAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.V0;
    }

    @Override
    public void initTitle() {
        // Group 0 must stay the preset list, because addCustomSport and getSportTypes read adapter
        // item 0.
        List items = new ArrayList<>();
        items.add(new BaseSport(getString(R.string.Q8), presenter.getPresetSportItems(), true));
        items.add(new BaseSport(getString(R.string.R8), presenter.getAvailableItems(), false));

        adapter = new SportManagerAdapter(items, (selected, item) -> presenter.updateItemSelection(selected, item));

        rcy_sport_manager.addItemDecoration(new RecycleViewDivider(this, 1, SmartUtil.dp2px(10),
                getResources().getColor(R.color.w)));
        // Both scroll directions are turned off, so this RecyclerView never scrolls by itself.
        rcy_sport_manager.setLayoutManager(new LinearLayoutManager(getCurrentActivity(), 1, false) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rcy_sport_manager.setAdapter(adapter);

        //如果支持自定义运动，则显示自定义运动界面
        FunctionList functionList = DataManager.getFunctionList();
        // All three checks must pass, and a null function list skips the fragment. The class's
        // simple name is used as the tag, which is how addSportType finds the fragment again.
        if (functionList != null && functionList.isSupportCustomSport() && HBManager.getInstance().isDeviceConnected()) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.J0, new CustomSportFragment(), CustomSportFragment.class.getSimpleName()).commitAllowingStateLoss();
        }
    }

    @Override
    public void initTitleListeners() {
        super.initTitleListeners();
        titleLayout.setOnClickListener(view -> presenter.saveSelectedItems());
    }

    @Override
    public SportManagerPresenter createPresenter() {
        return new SportManagerPresenter();
    }

    @Override
    public void loadSportList() {
        // The presenter's load callback ends this screen.
        finish();
    }

    @Override
    public void refreshSportList() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void addCustomSport(SportCustomItem item) {
        // The types are edited through the list that group 0's getData returns, and group 0 is
        // then redrawn with the "update" payload. For example, if the list is [A, B, Custom1] and
        // Custom2 arrives, it becomes [A, B, Custom2].
        List<SportTypeItem> types = ((BaseSport) adapter.getItem(0)).getData();
        // Only one custom sport is kept: drop the old one before adding the new one
        for (SportTypeItem type : types) {
            if (type.isCustomSport()) {
                types.remove(type);
                // The break right after remove is what keeps this for-each loop from throwing
                // ConcurrentModificationException. It also means only the first custom entry is
                // removed.
                break;
            }
        }

        types.add(SportTypeItem.create(item));

        adapter.notifyItemChanged(0, "update");
    }

    /**
     * Reads group 0's data the same way addCustomSport does.
     */
    public List<SportTypeItem> getSportTypes() {
        return ((BaseSport) adapter.getItem(0)).getData();
    }

    @Override
    public void addSportType(SportTypeItem item) {
        CustomSportFragment fragment = (CustomSportFragment) getSupportFragmentManager().findFragmentByTag(CustomSportFragment.class.getSimpleName());
        // The fragment is null when it was never attached, either because custom sports are
        // unsupported or no device was connected. In that case the type change is ignored.
        if (fragment != null) {
            fragment.onSportTypeChanged(item);
        }
    }
}

package com.valvivia.zmoofit.moudle.sport.presenter;

import com.valvivia.zmoofit.App;
import com.valvivia.zmoofit.base.BasePresenter;
import com.valvivia.zmoofit.bean.eventbus.SportItemMessageEvent;
import com.valvivia.zmoofit.bean.sport.SportTypeItem;
import com.valvivia.zmoofit.db.DataManager;
import com.valvivia.zmoofit.moudle.sport.view.SportManagerView;
import com.valvivia.zmoofit.util.SportItemUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Sport manager: the user's sports (shown as tabs on the sport page) and the other sports that can
 * be added. Items move between the two lists as they are added or removed; saving stores the user's
 * list and tells the sport page. An empty list of addable sports holds one placeholder item (no
 * icon), since each group of the screen needs one item.
 */
public class SportManagerPresenter extends BasePresenter<SportManagerView> {

    public final List<SportTypeItem> presetItems = new ArrayList<>();
    public final List<SportTypeItem> availableItems = new ArrayList<>();

    /**
     * The stored list, or run, walk fast and cycling when nothing is stored.
     */
    public List<SportTypeItem> getPresetSportItems() {
        presetItems.clear();
        List<SportTypeItem> saved = DataManager.getSportTypeList();
        if (saved == null || saved.isEmpty()) {
            saved = SportItemUtils.getDefaultSportItems(App.getInstance());
        }
        presetItems.addAll(saved);
        return presetItems;
    }

    /**
     * The sports the watch supports (all known sports without a watch), minus the user's ones.
     */
    public List<SportTypeItem> getAvailableItems() {
        availableItems.clear();
        List<SportTypeItem> all = SportItemUtils.getSupportedSportItems(App.getInstance());
        if (all.isEmpty()) {
            all = SportItemUtils.getSportItems(App.getInstance());
        }
        for (SportTypeItem item : all) {
            if (indexOf(presetItems, item) < 0) {
                availableItems.add(item);
            }
        }
        if (availableItems.isEmpty()) {
            availableItems.add(new SportTypeItem());
        }
        return availableItems;
    }

    public void updateItemSelection(boolean add, SportTypeItem item) {
        List<SportTypeItem> from = add ? availableItems : presetItems;
        List<SportTypeItem> to = add ? presetItems : availableItems;
        int index = indexOf(from, item);
        if (index < 0) {
            return;
        }
        from.remove(index);
        removePlaceholder(to);
        to.add(item);
        if (availableItems.isEmpty()) {
            availableItems.add(new SportTypeItem());
        }
        if (isViewAttached()) {
            getView().refreshSportList();
        }
    }

    public void saveSelectedItems() {
        List<SportTypeItem> selected = new ArrayList<>(presetItems);
        removePlaceholder(selected);
        DataManager.saveSportTypeList(selected);
        SportItemMessageEvent.create(selected).post2EventBus();
        if (isViewAttached()) {
            getView().loadSportList();
        }
    }

    public final int indexOf(List<SportTypeItem> list, SportTypeItem item) {
        for (int i = 0; i < list.size(); i++) {
            SportTypeItem other = list.get(i);
            if (other == item || (!isPlaceholder(other) && other.getType() == item.getType()
                    && other.isCustomSport() == item.isCustomSport())) {
                return i;
            }
        }
        return -1;
    }

    public final boolean isPlaceholder(SportTypeItem item) {
        return item.getLocalTypeResourceId() == 0 && !item.isCustomSport();
    }

    public final void removePlaceholder(List<SportTypeItem> list) {
        for (int i = list.size() - 1; i >= 0; i--) {
            if (isPlaceholder(list.get(i))) {
                list.remove(i);
            }
        }
    }
}

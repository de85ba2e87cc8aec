/*
 * Declares the view side of sport management: loading and refreshing the sport list, and adding a
 * SportTypeItem or SportCustomItem.
 */
package com.valvivia.zmoofit.moudle.sport.view;

import com.valvivia.zmoofit.bean.sport.SportCustomItem;
import com.valvivia.zmoofit.bean.sport.SportTypeItem;

/**
 * 运动管理视图
 */

public interface SportManagerView {
    void loadSportList();
    void refreshSportList();
    void addSportType(SportTypeItem sportItem);
    void addCustomSport(SportCustomItem customItem);
}

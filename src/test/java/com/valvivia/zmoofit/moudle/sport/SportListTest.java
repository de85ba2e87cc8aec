package com.valvivia.zmoofit.moudle.sport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.bean.sport.SportTypeItem;
import com.valvivia.zmoofit.db.DataManager;
import com.valvivia.zmoofit.moudle.home.activity.MainActivity;
import com.valvivia.zmoofit.moudle.sport.activity.SportManagerActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * S5: the user's list of sports, which the sport page shows as tabs. (A tall screen, so that
 * both groups of the list are laid out.)
 */
@Config(qualifiers = "w360dp-h1600dp")
public class SportListTest extends SportTestBase {

    @Test
    public void addedSportBecomesATabOfTheSportPage() {
        MainActivity main = startMain();
        main.findViewById(R.id.b8).performClick();
        idle();
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        assertEquals(3, tabs.getTabCount());
        main.findViewById(R.id.iv_sport_manager).performClick();
        SportManagerActivity manager = follow(main, SportManagerActivity.class);
        RecyclerView groups = manager.findViewById(R.id.F6);
        RecyclerView available = groups.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.D6);
        available.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.B1).performClick();   // add the first one
        idle();
        manager.titleLayout.rightView.performClick();     // save
        idle();
        assertTrue(manager.isFinishing());
        List<SportTypeItem> mine = DataManager.getSportTypeList();
        assertEquals(4, mine.size());
        assertEquals(4, tabs.getTabCount());
    }
}

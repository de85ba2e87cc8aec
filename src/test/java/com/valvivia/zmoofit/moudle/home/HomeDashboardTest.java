package com.valvivia.zmoofit.moudle.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.db.greendao.DbHelper;
import com.valvivia.zmoofit.db.greendao.entity.MultipleSportEntity;
import com.valvivia.zmoofit.db.greendao.entity.StepEntity;
import com.valvivia.zmoofit.db.preferences.AppLocalData;
import com.valvivia.zmoofit.manager.HomeDataManager;
import com.valvivia.zmoofit.moudle.home.activity.EditCardActivity;
import com.valvivia.zmoofit.moudle.home.activity.MainActivity;
import com.valvivia.zmoofit.moudle.home.presenter.HomePresenter;
import com.valvivia.zmoofit.moudle.home.fragment.HomeFragment;
import com.valvivia.zmoofit.util.TimeUtil;

import org.junit.Test;
import org.robolectric.annotation.Config;

public class HomeDashboardTest extends HealthTestBase {

    @Test
    public void homeShowsTodaysStepsAndCards() {
        DbHelper.getInstance().saveStep(new StepEntity(null, TimeUtil.getTodayStart(), null, 7500, 310, 5.2f, 3.23f, "[0,7500]"));
        MainActivity main = startMain();
        HomeFragment home = home(main);
        RecyclerView list = main.findViewById(R.id.J6);
        assertTrue(text(list.getChildAt(0)).contains("7500"));
        assertTrue(home.getPresenter().findIndexByPageType(1) >= 0);

        // the footer opens the card editor; sleep (row 1) is switched off and the title saves
        home.homeAdapter.getFooterLayout().getChildAt(0).performClick();
        EditCardActivity edit = follow(main, EditCardActivity.class);
        RecyclerView rows = edit.findViewById(R.id.J6);
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        edit.titleLayout.rightView.performClick();
        assertTrue(edit.isFinishing());

        MainActivity again = startMain();
        HomePresenter presenter = home(again).getPresenter();
        assertEquals(-1, presenter.findIndexByPageType(1));
        assertTrue(presenter.findIndexByPageType(0) >= 0);
    }

    @Test
    @Config(qualifiers = "w360dp-h2400dp")                // all the cards of this watch in view
    public void sportCardShowsTheCurrentUsersLatestSport() {
        connectWatch();                                   // the sport card comes with a bound watch
        long today = TimeUtil.getTodayStart();
        AppLocalData.getInstance().setUserId(7);
        DbHelper.getInstance().saveMultipleSport(new MultipleSportEntity(null, today + 3600, null, 125, 0, 3, 0, 0, false, 0, 0));
        AppLocalData.getInstance().setUserId(8);           // another account on this phone, later that day
        DbHelper.getInstance().saveMultipleSport(new MultipleSportEntity(null, today + 7200, null, 3725, 0, 3, 0, 0, false, 0, 0));
        AppLocalData.getInstance().setUserId(7);
        MainActivity main = startMain();
        RecyclerView list = main.findViewById(R.id.J6);
        String card = text(list.findViewHolderForAdapterPosition(home(main).getPresenter().findIndexByPageType(10)).itemView);
        assertTrue(card, card.contains("00:02:05"));       // user 7's 125 s, not user 8's later one
    }

    @Test
    public void durationCardKeepsItsTitleOnceFilled() {
        assertEquals(R.string.ea, HomeDataManager.getDurationCardDataWithDefault(0, 0L).getTitleId());
        assertEquals(R.string.ea, HomeDataManager.getDurationCardDataWithDefault(90, TimeUtil.getTodayStart()).getTitleId());
    }
}

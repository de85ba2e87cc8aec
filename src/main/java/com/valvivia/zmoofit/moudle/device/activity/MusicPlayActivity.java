/*
 * Lists the music players found on the phone and records which one the user picks. The adapter
 * starts over an empty list with the previously saved position, and players are loaded in the
 * background and appended on the UI thread. A tap saves the row position and that player's package
 * name through DataManager.
 */
package com.valvivia.zmoofit.moudle.device.activity;

import android.widget.ListView;

import butterknife.BindView;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.LeftTitleActivity;
import com.valvivia.zmoofit.bean.MusicPlay;
import com.valvivia.zmoofit.bean.MusicPlayer;
import com.valvivia.zmoofit.db.DataManager;
import com.valvivia.zmoofit.moudle.device.adapter.MusicPlayAdapter;
import com.valvivia.zmoofit.util.MusicPlayerUtil;
import com.valvivia.zmoofit.util.thread.GlobalThreadPools;

import java.util.ArrayList;
import java.util.List;

public class MusicPlayActivity extends LeftTitleActivity{
    @BindView(R.id.X5)
    ListView lvPlay;
    /**
     * Loaded from DataManager in initTitle, then changed in place on each tap before being saved
     * back.
     */
    public MusicPlay musicPlay;
    public MusicPlayAdapter adapter;
    /**
     * The adapter holds this same list instance, so the loader appends to it rather than replacing
     * it.
     */
    public List<MusicPlayer> playerList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.g0;
    }

    @Override
    public void initTitle() {
        musicPlay = DataManager.getMusicPlay();
        adapter = new MusicPlayAdapter(this.getApplicationContext(), playerList, musicPlay.getPosition());
        lvPlay.setAdapter(adapter);
        GlobalThreadPools.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Loaded on a pool thread. The shared list is filled and the adapter told about
                // the change afterwards, on the UI thread.
                final List<MusicPlayer> players = new ArrayList<>(MusicPlayerUtil.getMusicPlayers(MusicPlayActivity.this.getApplicationContext()));
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        playerList.addAll(players);
                        adapter.notifyDataSetChanged();
                    }
                });

            }
        });
    }

    @Override
    public void initTitleListeners() {
        super.initTitleListeners();
        lvPlay.setOnItemClickListener((parent, view, position, id) -> {
            adapter.setSelectedIndex(position);
            MusicPlayer musicPlayer = (MusicPlayer) parent.getItemAtPosition(position);
            // The stored position is the row index in the list as loaded this time, saved together
            // with the package name of the player at that row.
            musicPlay.setPosition(position);
            musicPlay.setPackageName(musicPlayer.getPackageName());
            DataManager.saveMusicPlay(musicPlay);
        });

    }
}

/*
 * Shows the world clock cities saved through DataManager and lets the user add them (through
 * WorldCitySearchActivity, request code 0), remove them and drag them into a new order, pushing
 * the list to the connected device after each change. Every change edits the adapter's data, then
 * calls refreshEmptyView to choose the visible views and syncWorldClock, which encodes the list,
 * sends it as one command or several packets depending on the MTU, and saves it. A time receiver
 * registered in onResume and removed in onPause rebinds the rows as time passes; SDK callbacks are
 * added in onCreated and removed in onRelease.
 */
package com.valvivia.zmoofit.moudle.device.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.format.DateFormat;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aitsuki.swipe.SwipeMenuRecyclerView;
import com.veldetra.sdk.bean.WorldClock;
import com.veldetra.sdk.data.sp.SDKLocalData;
import com.veldetra.sdk.manager.impl.BLEManager;
import com.veldetra.sdk.protocol.base.BaseCmd;
import com.veldetra.sdk.protocol.multi.WorldClockMultiPackage;
import com.veldetra.sdk.util.ByteDataConvertUtil;
import com.veldetra.sdk.util.CrcUtil;
import com.scwang.smart.refresh.layout.util.SmartUtil;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.ProgressDialogActivity;
import com.valvivia.zmoofit.component.ClearEditText;
import com.valvivia.zmoofit.component.ProgressButton;
import com.valvivia.zmoofit.component.RecycleViewDivider;
import com.valvivia.zmoofit.component.adapter.SimpleItemTouchHelperCallback;
import com.valvivia.zmoofit.db.DataManager;
import com.valvivia.zmoofit.moudle.device.adapter.WorldClockAdapter;
import com.valvivia.zmoofit.sdk.HBManager;
import com.valvivia.zmoofit.sdk.callback.CallBackManager;
import com.valvivia.zmoofit.sdk.callback.ConnectCallback;
import com.valvivia.zmoofit.sdk.callback.GetWorldClockCallBack;
import com.valvivia.zmoofit.sdk.manager.ANTFunctionManager;
import com.valvivia.zmoofit.util.LogUtil;
import com.valvivia.zmoofit.util.ui.ToastUtil;
import com.valvivia.zmoofit.util.ui.UiUtil;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * 世界时钟页面
 */

public class WorldClockActivity extends ProgressDialogActivity {
    @BindView(R.id.n0)
    protected ClearEditText editQuery;

    @BindView(R.id.rb)
    SwipeMenuRecyclerView recyclerView;
    @BindView(R.id.Pb)
    protected ProgressButton tvAddCity;

    @BindView(R.id.yj)
    View worldClockEmpty;

    /**
     * Starting data for the adapter; initTitle replaces it with the saved list when one exists.
     */
    public List clockList = new ArrayList();
    public WorldClockAdapter clockAdapter;
    public SimpleItemTouchHelperCallback simpleItemTouchHelperCallback;
    public ItemTouchHelper itemTouchHelper;

    public boolean dirty = false;

    @Override
    public int getLayoutId() {
        return R.layout.h1;
    }

    @Override
    public void initTitle() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
        // 配置 adapter
        clockAdapter = new WorldClockAdapter(clockList);

        // Dragging a row through the ItemTouchHelper calls onItemSelected, which redraws all rows
        // and sends the reordered list to the device.
        simpleItemTouchHelperCallback = new SimpleItemTouchHelperCallback(clockAdapter);
        simpleItemTouchHelperCallback.setCallBack(new SimpleItemTouchHelperCallback.CallBack() {
            @Override
            public void onItemSelected() {
                clockAdapter.notifyDataSetChanged();
                syncWorldClock();
            }

            @Override
            public void onItemClear() {

            }
        });
        itemTouchHelper = new ItemTouchHelper(simpleItemTouchHelperCallback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
        recyclerView.addItemDecoration(new RecycleViewDivider(this, RecyclerView.VERTICAL, SmartUtil.dp2px(10), getResources().getColor(R.color.w)));

        recyclerView.setAdapter(clockAdapter);

        // When nothing is saved the adapter keeps the empty clockList, and refreshEmptyView then
        // shows the empty state.
        WorldClock worldClock = DataManager.getWorldClock();
        if (worldClock != null && worldClock.getCityInfoList() != null) {
            clockAdapter.setNewInstance(worldClock.getCityInfoList());
            clockAdapter.notifyDataSetChanged();
        }

        refreshEmptyView();
        titleLayout.setViewLeftOnClickListener(view -> {
            onBackPressed();
        });
    }

    @Override
    public void onCreated() {
        // Added here and removed in onRelease, so these listeners are held only while the screen
        // exists.
        CallBackManager.getInstance().addConnectCallback(connectCallback);
        CallBackManager.getInstance().addGetWorldClockCallBack(clockCallback);
    }

    @Override
    public void initTitleListeners() {
        super.initTitleListeners();
        clockAdapter.addChildClickViewIds(R.id.U6);
        // Removal is refused with a toast while no device is connected; after a removal the
        // remaining list is sent and the empty state rechecked.
        clockAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.U6) {
                if (!HBManager.getInstance().isDeviceConnected()) {
                    ToastUtil.showToast(getApplicationContext(), R.string.v6);
                    return;
                }

                adapter.removeAt(position);
                adapter.notifyDataSetChanged();

                syncWorldClock();

                refreshEmptyView();
            }
        });
        clockAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.U6) {
                if (!HBManager.getInstance().isDeviceConnected()) {
                    ToastUtil.showToast(getApplicationContext(), R.string.v6);
                    return;
                }

                adapter.removeAt(position);
                adapter.notifyDataSetChanged();

                syncWorldClock();

                refreshEmptyView();
            }
        });
    }

    @Override
    public void onRelease() {
        CallBackManager.getInstance().removeConnectCallback(connectCallback);
        CallBackManager.getInstance().removeGetWorldClockCallBack(clockCallback);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks are ignored; request code 0 is the one onBindClick uses to open the city
        // search.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case 0:
                WorldClock.CityInfo cityInfo = (WorldClock.CityInfo) data.getSerializableExtra("cityInfo");

                // 检查名称是否重复,不可重复添加城市
                boolean nameRepeat = false;
                // Duplicates are matched by exact name only, and a repeat is dropped with no
                // message and no sync.
                List<WorldClock.CityInfo> clocks = clockAdapter.getData();
                for (WorldClock.CityInfo info : clocks) {
                    if (info.name.equals(cityInfo.name)) {
                        nameRepeat = true;
                        break;
                    }
                }
                if (nameRepeat) {
                    return;
                }

                // The limit is a UTF-8 byte count read from the saved function list, not a
                // character count, so multi-byte names reach it sooner: with a limit of 8, "北京市"
                // (9 bytes) is cut to "北京" (6 bytes).
                byte[] bName = cityInfo.name.getBytes(StandardCharsets.UTF_8);
                int worldClockNameMaxLength = DataManager.getFunctionList().getWorldClockExpand().getCityNameLength();
                if (bName.length > worldClockNameMaxLength) {
                    String name = cityInfo.name;
                    // Drops one character at a time until the UTF-8 length is at most the limit.
                    // With a limit of 8, "Barcelona" (9 bytes) becomes "Barcelon" (8).
                    do {
                        LogUtil.debug("循环name:", name = name.substring(0, name.length() - 1));
                        byte[] bNames = name.getBytes(StandardCharsets.UTF_8);
                        LogUtil.debug("循环names:", bNames.length);
                        if (bNames.length <= worldClockNameMaxLength) {
                            cityInfo.name = name;
                            break;
                        }
                    } while (true);
                }

                // 更新数据
                clockAdapter.addData(cityInfo);
                clockAdapter.notifyDataSetChanged();
                refreshEmptyView();

                syncWorldClock();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        if (!HBManager.getInstance().isDeviceConnected()) {
            ToastUtil.showToast(getApplicationContext(), R.string.v6);
        }
    }

    @OnClick({R.id.n0, R.id.Pb})
    public void onBindClick(View view) {
        // The query field and the add button both open the same search screen for a result with
        // request code 0.
        if (view.getId() == R.id.n0) {
            startTargetForResult(WorldCitySearchActivity.class, 0);
        } else if (view.getId() == R.id.Pb) {
            startTargetForResult(WorldCitySearchActivity.class, 0);
        }
    }

    /**
     * Builds the full command first to measure it: above the current MTU it is split and each
     * packet written raw through BLEManager, otherwise the WorldClock object is passed to
     * ANTFunctionManager.setWorldClock. A null or empty encoding returns before anything is sent
     * or saved.
     */
    public final void syncWorldClock() {
        WorldClock setClockDetial = new WorldClock();
        setClockDetial.setCityCount(clockAdapter.getItemCount());
        setClockDetial.setCityInfoList(clockAdapter.getData());

        BaseCmd cmd = buildClockCmd(setClockDetial);
        if (cmd == null) {
            LogUtil.error("setWorldClock", "createBusinessCardData returned null");
            return;
        }
        if (!(cmd.getData() != null && cmd.getData().length != 0)) {
            LogUtil.error("setWorldClock", "BaseCmd data is null or empty");
            return;
        }
        int mtuSize = SDKLocalData.getInstance().getMtu();
        // For example, with an MTU of 100 a 230-byte command is split, while an 80-byte one goes
        // out in a single call.
        if (cmd.getData().length > mtuSize) {
            List<BaseCmd> baseCmdList = splitPacket(cmd, cmd.getData().length);
            for (BaseCmd baseCmd : baseCmdList) {
                sendCmd(baseCmd);
            }
        } else {
            ANTFunctionManager.getInstance().setWorldClock(setClockDetial);
        }

        DataManager.saveWorldClock(setClockDetial);
    }

    /**
     * Prepends a 5-byte header to the WorldClockMultiPackage encoding: byte 0 holds 1, bytes 1–2
     * hold 42 and bytes 3–4 hold the data length plus one, each written by
     * ByteDataConvertUtil.intToBytes. For 40 data bytes the result is 45 bytes with 41 in the
     * length field; a null or empty encoding yields null.
     */
    public final BaseCmd buildClockCmd(WorldClock clock) {
        WorldClockMultiPackage multiPackage = new WorldClockMultiPackage(clock);
        byte[] data = multiPackage.createData(clock);
        if (data == null || data.length == 0) {
            LogUtil.error("createBusinessCardData", "WorldClock createData returned null or empty!");
            return null;
        }
        byte[] mHeader = new byte[5];
        mHeader[0] = (byte) 1;

        byte[] cmdIdByte = ByteDataConvertUtil.intToBytes(42, 2);
        System.arraycopy(cmdIdByte, 0, mHeader, 1, 2);

        byte[] lengthByte = ByteDataConvertUtil.intToBytes(data.length + 1, 2);
        System.arraycopy(lengthByte, 0, mHeader, 3, 2);
        byte[] valueBytes = new byte[mHeader.length + data.length];

        LogUtil.debug("header,", ByteDataConvertUtil.bytesToHexString(mHeader));

        System.arraycopy(mHeader, 0, valueBytes, 0, mHeader.length);
        LogUtil.debug("data,", ByteDataConvertUtil.bytesToHexString(data));
        System.arraycopy(data, 0, valueBytes, mHeader.length, data.length);

        LogUtil.debug("header,", ByteDataConvertUtil.bytesToHexString(valueBytes));

        // Only getData is overridden; syncWorldClock uses these bytes for its size check and as
        // the source that splitPacket cuts up.
        return new BaseCmd() {
            @Override
            public byte[] getData() {
                return valueBytes;
            }
        };
    }

    /**
     * Chooses one of three layouts from the adapter count and the device's maximum city count:
     * none shows the empty view and query field; fewer than the maximum shows the list and add
     * button; at or above it shows only the list, so no further city can be added. With a maximum
     * of 5, three cities show the add button and five hide it.
     */
    public final void refreshEmptyView() {
        int count = clockAdapter.getItemCount();
        int worldClockCount = DataManager.getFunctionList().getWorldClockExpand().getCityCount();
        if (count == 0) {
            UiUtil.setVisible(recyclerView, false);
            UiUtil.setVisible(worldClockEmpty, true);
            UiUtil.setVisible(editQuery, true);
            UiUtil.setVisible(tvAddCity, false);
        } else if (count < worldClockCount) {
            UiUtil.setVisible(recyclerView, true);
            UiUtil.setVisible(tvAddCity, true);
            UiUtil.setVisible(worldClockEmpty, false);
            UiUtil.setVisible(editQuery, false);
        } else {
            UiUtil.setVisible(recyclerView, true);
            UiUtil.setVisible(tvAddCity, false);
            UiUtil.setVisible(worldClockEmpty, false);
            UiUtil.setVisible(editQuery, false);
        }
    }

    public ConnectCallback.ICallBack connectCallback = new ConnectCallback.ICallBack() {
        @Override
        public void onConnecting() {

        }

        @Override
        public void onConnected() {
        }

        @Override
        public void onDisconnected() {
            // Closes any progress dialog still open when the device disconnects.
            dismissProgressDialog();
        }
    };

    public GetWorldClockCallBack.ICallBack clockCallback = cityInfoList -> {

    };

    /**
     * Returns a new array of data.length + 2 bytes: the input followed by the two CRC-16 bytes
     * CrcUtil computes over it; empty input still yields a 2-byte array.
     */
    public static byte[] appendCrc16(byte[] data) {
        byte[] result = createZeroBytes(data.length + 2);
        System.arraycopy(data, 0, result, 0, data.length);
        byte[] crc16 = CrcUtil.getCrc16(data);
        System.arraycopy(crc16, 0, result, data.length, 2);
        return result;
    }

    /**
     * Returns a zero-filled array of len bytes; a zero or negative len throws
     * IllegalArgumentException.
     */
    public static byte[] createZeroBytes(int len) {
        if (len > 0) {
            byte[] ret = new byte[len];
            for (int i = 0; i < len; i++) {
                ret[i] = 0;
            }
            return ret;
        } else {
            throw new IllegalArgumentException("len必须大于0");
        }
    }

    /**
     * Cuts the command bytes into chunks of mtu − 10 bytes, each wrapped as two fixed bytes, the
     * chunk length from encodeLength, the total packet count and the 1-based packet index (two
     * bytes each), the chunk, then a CRC-16 over all of it. With an MTU of 100 and 200 source
     * bytes: chunk size 90, three packets, last chunk 20 bytes, giving packets of 100, 100 and 30
     * bytes.
     */
    private static List<BaseCmd> splitPacket(BaseCmd cmd, int sourceDataLen) {
        final byte[] dataSource = cmd.getData();
        List<BaseCmd> mSplitCmdList = new ArrayList<>();
        int mtu = SDKLocalData.getInstance().getMtu();
        // 每包有效数据长度
        int singleDataLength = mtu - 10;
        //最大包数
        int maxSplitPacket = sourceDataLen % singleDataLength == 0 ? sourceDataLen / singleDataLength : sourceDataLen / singleDataLength + 1;
        //最后一包数据的长度
        int lastSingleLength = sourceDataLen % singleDataLength == 0 ? singleDataLength : sourceDataLen % singleDataLength;
        // The total count is encoded once and written into every packet; an exact multiple gives a
        // full last chunk, e.g. 180 bytes with chunks of 90 give two packets, the last holding 90.
        byte[] maxSplitPacketBytes = ByteDataConvertUtil.intToBytes(maxSplitPacket, 2);
        int dataLen = sourceDataLen % singleDataLength == 0 ? maxSplitPacket * mtu : (maxSplitPacket - 1) * mtu + lastSingleLength;
        byte[] allBytes = new byte[dataLen];
        LogUtil.debug("最大包数:", maxSplitPacket, " 数据长度:", sourceDataLen, " 一包的长度:", singleDataLength, " 分包后数据长度:", dataLen);
        for (int i = 0; i < maxSplitPacket; i++) {
            byte[] currentSplit;
            byte[] currentSplitPacketBytes = ByteDataConvertUtil.intToBytes(i + 1, 2);
            // The last packet is sized to its own chunk (lastSingleLength + 8); every other packet
            // is mtu − 2 bytes, so the appended CRC brings it to exactly mtu.
            if (i == maxSplitPacket - 1) {
                currentSplit = new byte[lastSingleLength + 8];
                currentSplit[0] = (byte) 0xAA;
                currentSplit[1] = (byte) 0x83;
                byte[] lenBytes = encodeLength(lastSingleLength);
                currentSplit[2] = lenBytes[0];
                currentSplit[3] = lenBytes[1];
                currentSplit[4] = maxSplitPacketBytes[0];
                currentSplit[5] = maxSplitPacketBytes[1];
                currentSplit[6] = currentSplitPacketBytes[0];
                currentSplit[7] = currentSplitPacketBytes[1];

                LogUtil.debug("最后一组", "每组数据长度", lastSingleLength, " srcPos", i * singleDataLength + 4);
                // Packet i reads from offset i * singleDataLength, so the chunks cover the source
                // in order without overlap.
                System.arraycopy(dataSource, i * singleDataLength, currentSplit, 8, lastSingleLength);
            } else {
                currentSplit = new byte[mtu - 2];
                currentSplit[0] = (byte) 0xAA;
                currentSplit[1] = (byte) 0x83;
                byte[] lenBytes = encodeLength(singleDataLength);
                currentSplit[2] = lenBytes[0];
                currentSplit[3] = lenBytes[1];
                currentSplit[4] = maxSplitPacketBytes[0];
                currentSplit[5] = maxSplitPacketBytes[1];
                currentSplit[6] = currentSplitPacketBytes[0];
                currentSplit[7] = currentSplitPacketBytes[1];

                LogUtil.debug("第", i + " 组", "每组数据长度", singleDataLength, " srcPos", i * singleDataLength + 4);
                System.arraycopy(dataSource, i * singleDataLength, currentSplit, 8, singleDataLength);
            }
            // The CRC covers the 8 header bytes and the chunk; each packet reports the original
            // command's id through getCmdId.
            final byte[] finalCurrentSplit = appendCrc16(currentSplit);
            mSplitCmdList.add(new BaseCmd() {
                @Override
                public byte getCmdId() {
                    return cmd.getCmdId();
                }

                @Override
                public byte[] getData() {
                    return finalCurrentSplit;
                }
            });
        }
        return mSplitCmdList;
    }

    /**
     * Keeps the low 15 bits of len and sets bit 15, e.g. 90 (0x5A) becomes 0x805A; lengths of
     * 32768 or more lose their upper bits.
     */
    public static byte[] encodeLength(int len) {
        int header = len & 0x7fff;
        header |= 1 << 15;
        return ByteDataConvertUtil.intToBytes(header, 2);
    }

    /**
     * Writes the bytes unchanged through BLEManager.customCmd, so split packets bypass
     * ANTFunctionManager.
     */
    private void sendCmd(BaseCmd baseCmd) {
        BLEManager.getInstance().customCmd(baseCmd.getData());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the registration in onResume, so the receiver is active only while the
        // screen is in the foreground.
        unregisterReceiver(timeReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        IntentFilter filter = new IntentFilter();
        // ACTION_TIME_TICK arrives once a minute and is delivered only to receivers registered in
        // code, which is why registration happens here.
        filter.addAction(Intent.ACTION_TIME_TICK);
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        registerReceiver(timeReceiver, filter);
        // 第一时间刷新一次
        refreshTimeFormat();
    }

    public final BroadcastReceiver timeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action;
            // Only the three actions added in onResume trigger a refresh; an intent with no action
            // is ignored.
            if (intent.getAction() != null && (action = intent.getAction()) != null) {
                if (Intent.ACTION_TIME_TICK.equals(action)
                        || Intent.ACTION_TIME_CHANGED.equals(action)
                        || Intent.ACTION_TIMEZONE_CHANGED.equals(action)) {
                    // 每分钟或者时间变更时刷新
                    refreshTimeFormat();
                }
            }
        }
    };

    /**
     * Returns early if initTitle has not yet created the adapter; otherwise it passes the system's
     * 12/24-hour setting to the adapter and rebinds every row so the displayed times are
     * recomputed.
     */
    public final void refreshTimeFormat() {
        // 使用系统时间格式（12h/24h）
        if (clockAdapter == null) {
            return;
        }
        final boolean use24Hour = DateFormat.is24HourFormat(this);
        clockAdapter.setUse24Hour(use24Hour);
        // 全量刷新
        clockAdapter.notifyItemRangeChanged(0, clockAdapter.getItemCount());
    }
}

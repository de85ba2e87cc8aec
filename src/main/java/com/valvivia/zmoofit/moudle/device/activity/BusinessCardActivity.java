/*
 * Lets the user manage a list of business cards loaded from DataManager in a draggable
 * RecyclerView, and pushes the list to the connected device over BLE when the screen is left.
 * Cards are added or edited in AddBusinessCardActivity through one shared result launcher and
 * removed through long-press confirm dialogs. The title's right icon is hidden once the count
 * reaches the device maximum. On back press the cards are reindexed and their names trimmed to the
 * device limit. The payload is framed with a header and, when it exceeds the MTU, split into
 * CRC-checked packets before it is sent and saved.
 */
package com.valvivia.zmoofit.moudle.device.activity;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.veldetra.sdk.bean.BusinessCardExpand;
import com.veldetra.sdk.bean.BusinessCardInfo;
import com.veldetra.sdk.data.sp.SDKLocalData;
import com.veldetra.sdk.manager.impl.BLEManager;
import com.veldetra.sdk.protocol.base.BaseCmd;
import com.veldetra.sdk.protocol.multi.BusinessCardMultiPackage;
import com.veldetra.sdk.protocol.wrapper.MultiPackageSetCmdWrapper;
import com.veldetra.sdk.util.ByteDataConvertUtil;
import com.veldetra.sdk.util.CrcUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildLongClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.ProgressDialogActivity;
import com.valvivia.zmoofit.bean.BusinessCard;
import com.valvivia.zmoofit.component.TitleLayout;
import com.valvivia.zmoofit.component.adapter.SimpleItemTouchHelperCallback;
import com.valvivia.zmoofit.db.DataManager;
import com.valvivia.zmoofit.moudle.device.adapter.BusinessCardAdapter;
import com.valvivia.zmoofit.util.BaseDialog;
import com.valvivia.zmoofit.util.DialogUtil;
import com.valvivia.zmoofit.util.LogUtil;
import com.valvivia.zmoofit.util.StringUtil;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * 名片
 */
public class BusinessCardActivity extends ProgressDialogActivity {


  @BindView(R.id.J6) protected RecyclerView rcySosContact;

  /**
   * Holds the displayed cards; its data list decides the indices, the order sent to the device and
   * what is saved.
   */
  public BusinessCardAdapter adapter;
  @BindView(R.id.j8) protected TitleLayout titleLayout;
  @BindView(R.id.ac) protected TextView tvTips;
  /**
   * Wraps the adapter for drag handling; long-press drag is switched off while a delete dialog
   * from a child long click is open.
   */
  public SimpleItemTouchHelperCallback touchHelperCallback;
  public ItemTouchHelper itemTouchHelper;
  /**
   * Registered in initTitle and shared by row taps (edit) and onBackClicked (add), so both return
   * through the same result handler.
   */
  public ActivityResultLauncher<Intent> resultLauncher;

  @Override
  public int getLayoutId() {
    return R.layout.q;
  }

  /**
   * Hides and disables the title's right icon once the adapter holds at least the device's maximum
   * card count (e.g. 5 cards with a maximum of 5), otherwise shows and enables it. It also
   * restores the list background that clearBackground removes.
   */
  public void updateAddButtonState() {
    rcySosContact.setBackgroundResource(R.drawable.G);
    BusinessCardExpand businessCardExpand =
        DataManager.getFunctionList().getBusinessCardExpand();
    if (adapter.getItemCount() >= businessCardExpand.getMaxCount()) {
      titleLayout.setRightIconVisible(false);
      titleLayout.setEnabled(false);
    } else {
      titleLayout.setRightIconVisible(true);
      titleLayout.setEnabled(true);
    }
  }

  /**
   * Called when the list is empty, so no list background is drawn without rows.
   */
  public void clearBackground() {
    rcySosContact.setBackground(null);
  }

  @Override
  public void initTitle() {
    // The edited card comes back under KEY_BUSINESS_CARD_EXTRA; nothing changes unless the result
    // is RESULT_OK.
    resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
      if (result.getResultCode() == RESULT_OK) {
        BusinessCard data = (BusinessCard) result.getData().
            getSerializableExtra("KEY_BUSINESS_CARD_EXTRA");

        // An index of -1 marks a new card: it takes the next position (index 3 when three cards
        // exist) and is appended.
        if (data.getIndex() == -1) {
          data.setIndex(adapter.getItemCount());
          addCard(data);
        } else {
          // A card whose index is no longer in the list, such as one deleted while it was being
          // edited, is appended again; otherwise the entry with the same index is replaced in
          // place.
          if (!containsCard(data)){
            addCard(data);
            BusinessCardExpand businessCardExpand =
                DataManager.getFunctionList().getBusinessCardExpand();
            if (businessCardExpand.getMaxCount() <= adapter.getItemCount()) {
              titleLayout.setRightIconVisible(false);
            }
          } else {
            for (int i = 0; i < adapter.getItemCount(); i++) {
              if (adapter.getData().get(i).getIndex() == data.getIndex()) {
                adapter.getData().set(i, data);
                adapter.notifyDataSetChanged();
                break;
              }
            }
          }

        }
      }
    });
    // The adapter must exist before the touch helper callback that wraps it and before the helper
    // is attached to the RecyclerView.
    adapter = new BusinessCardAdapter(loadCards());
    touchHelperCallback = new SimpleItemTouchHelperCallback(adapter);
    touchHelperCallback.setCallBack(new SimpleItemTouchHelperCallback.CallBack() {
      @Override
      public void onItemClear() {
      }

      @Override
      public void onItemSelected() {
        getAdapter().notifyDataSetChanged();
      }
    });
    itemTouchHelper = new ItemTouchHelper(touchHelperCallback);
    itemTouchHelper.attachToRecyclerView(rcySosContact);

    rcySosContact.setAdapter(adapter);
    // An empty list gets no background; otherwise the add-button state is checked against the
    // maximum.
    if (adapter.getData().isEmpty()) {
      clearBackground();
    } else {
      updateAddButtonState();
    }
    // Long presses on child view R.id.z4 go to childLongClickListener, which consumes them without
    // showing a dialog.
    adapter.addChildLongClickViewIds(R.id.z4);
    adapter.setOnItemChildLongClickListener(childLongClickListener);
    adapter.setOnItemLongClickListener(new OnItemLongClickListener() {
      @Override
      public boolean onItemLongClick(BaseQuickAdapter adapter, View view,
          int position) {
        // On confirm, the card is looked up from the position captured at long-press time. After
        // removal the count is below the maximum, so the right icon is shown again.
        DialogUtil.showDeleteConfirmDialog(BusinessCardActivity.this, new BaseDialog.ICallBack() {
          @Override
          public void onConfirm() {

            touchHelperCallback.setLongPressDragEnabled(true);
            BusinessCard card = getAdapter().getItem(position);
            removeCardFromActivity(card);
            titleLayout.setRightIconVisible(true);
          }

          @Override
          public void onCancelClick() {
            touchHelperCallback.setLongPressDragEnabled(true);
          }
        });
        return true;
      }
    });
    adapter.setOnItemClickListener(new OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view,
          int position) {
        // Opens the editor with the tapped card; the result replaces the card that has the same
        // index.
        BusinessCard card = getAdapter().getItem(position);
        Intent intent = new Intent(BusinessCardActivity.this, AddBusinessCardActivity.class);
        intent.putExtra("KEY_BUSINESS_CARD_EXTRA", card);
        getResultLauncher().launch(intent);
      }
    });
  }

  /**
   * For the R.id.z4 view the long click is consumed and nothing else happens. For any other child,
   * long-press drag is disabled and a synthetic ACTION_UP is fed to the RecyclerView so the
   * current gesture ends before the delete dialog appears. Both dialog buttons re-enable drag.
   */
  public final OnItemChildLongClickListener childLongClickListener =
      new OnItemChildLongClickListener() {
        @Override
        public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view,
            int position) {
          if (view.getId() == R.id.z4) {
            return true;
          }
          touchHelperCallback.setLongPressDragEnabled(false);
          rcySosContact.onTouchEvent(
              MotionEvent.obtain(System.currentTimeMillis(), System.currentTimeMillis(),
                  MotionEvent.ACTION_UP, 0, 0, 0));
          DialogUtil.showDeleteConfirmDialog(BusinessCardActivity.this, new BaseDialog.ICallBack() {
            @Override
            public void onConfirm() {
              touchHelperCallback.setLongPressDragEnabled(true);
              BusinessCard card = getAdapter().getItem(position);
              removeCardFromActivity(card);
            }

            @Override
            public void onCancelClick() {
              touchHelperCallback.setLongPressDragEnabled(true);
            }
          });
          return true;
        }
      };

  /**
   * Matches by index only, not by content; returns false when the list is empty.
   */
  public final boolean containsCard(BusinessCard data) {
    for (BusinessCard card : adapter.getData()) {
      if (card.getIndex() == data.getIndex()){
        return true;
      }
    }
    return false;
  }

  private BusinessCardAdapter getAdapter() {
    return adapter;
  }

  private ActivityResultLauncher<Intent> getResultLauncher() {
    return resultLauncher;
  }

  public final List<BusinessCard> loadCards() {
    return DataManager.getBusinessCards();
  }

  private void removeCardFromActivity(BusinessCard card) {
    deleteCard(card);
  }

  public final void addCard(BusinessCard card) {
    adapter.addData(card);
    adapter.notifyDataSetChanged();
    updateAddButtonState();
  }

  /**
   * Removes the card object from the adapter; when the last card goes, the list background is
   * cleared.
   */
  public final void deleteCard(BusinessCard card) {
    adapter.remove(card);
    if (adapter.getData().isEmpty()) {
      clearBackground();
    }
  }

  @Override
  public void initData() {
    super.initData();

    titleLayout.setRightIcon(R.mipmap.u5);
    String string = StringUtil.format("%s,%s %s",
                                      getString(R.string.g),
                                      getString(R.string.X5),
                                      getString(R.string.E));
    tvTips.setText(string);

    titleLayout.setViewLeftOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onBackPressed();
      }
    });

  }

  /**
   * super.onBackPressed runs first; the full list is then sent to the device and saved.
   */
  @Override
  public void onBackPressed() {
    super.onBackPressed();
    List<BusinessCardInfo> businessCardInfos = new ArrayList<>();
    BusinessCardExpand businessCardExpand =
        DataManager.getFunctionList().getBusinessCardExpand();

    int nameMaxLength = businessCardExpand.getNameMaxLength();
    for (int i = 0; i < adapter.getItemCount(); i++) {
      BusinessCard card = adapter.getData().get(i);
      // Indices are rewritten to list order, so after a drag each card's index, its device id and
      // the saved order agree.
      card.setIndex(i);
      BusinessCardInfo businessCardInfo = new BusinessCardInfo();
      businessCardInfo.setUrl(card.getUrl());
      businessCardInfo.setId(i);
      String name = null;
      try {
        name = card.getName();
        byte[] bytes = name.getBytes("UTF-8");
        // Drops two characters at a time until the UTF-8 bytes fit nameMaxLength. For example, a
        // 7-character ASCII name with a limit of 4 goes from 7 to 5 to 3 bytes.
        while (bytes.length > nameMaxLength){
          name = name.substring(0, name.length() - 2);
          bytes = name.getBytes("UTF-8");
        }
      } catch (UnsupportedEncodingException e) {
      }
      businessCardInfo.setName(name);
      businessCardInfos.add(businessCardInfo);
    }
    // The framed command is built to measure its size against the MTU. When it is larger, it is
    // split and sent in packets; otherwise the SDK wrapper builds and sends the list itself.
    BaseCmd cmd = buildBusinessCardCmd(businessCardInfos);
    int mtu = SDKLocalData.getInstance().getMtu();
    if (cmd.getData().length > mtu){
      List<BaseCmd> baseCmds = splitCmd(cmd, cmd.getData().length);
      for (BaseCmd baseCmd : baseCmds) {
        sendCmd(baseCmd);
      }
    } else {
      sendCmd(MultiPackageSetCmdWrapper.setBusinessCard(businessCardInfos));
    }
    DataManager.saveBusinessCardList(adapter.getData());
  }

  /**
   * Returns a zero-filled array of len bytes and throws IllegalArgumentException when len is zero
   * or negative.
   */
  public static byte[] newZeroBytes(int len) {
    if (len <= 0) {
      throw new IllegalArgumentException("len必须大于0");
    }
    byte[] tempBytes = new byte[len];
    for (int i = 0; i < len; i++) {
      tempBytes[i] = (byte) 0;
    }
    return tempBytes;
  }

  /**
   * Prefixes the SDK multi-package payload with a 6-byte header: byte 0 is version 1, bytes 1–2
   * are the constant 0x24, bytes 3–4 are the payload length plus one, and byte 5 is the card
   * count. For a 40-byte payload and 3 cards the result is 46 bytes with a length field of 41.
   */
  public final BaseCmd buildBusinessCardCmd(List<BusinessCardInfo> businessCardInfos) {
    int version = 0x01;
    BusinessCardMultiPackage businessCardMultiPackage = new BusinessCardMultiPackage(businessCardInfos);
    byte[] bytes =
        businessCardMultiPackage.createData(businessCardInfos);
    byte[] header = new byte[6];
    header[0] = (byte) version;
    System.arraycopy(ByteDataConvertUtil.intToBytes(0x24, 2), 0, header, 1,
                     2);
    System.arraycopy(ByteDataConvertUtil.intToBytes(bytes.length + 1, 2), 0,
                     header, 3, 2);
    header[5] = (byte) businessCardInfos.size();
    byte[] planData = new byte[header.length + bytes.length];
    LogUtil.debug("header,", ByteDataConvertUtil.bytesToHexString(header));
    System.arraycopy(header, 0, planData, 0, header.length);
    LogUtil.debug("data,", ByteDataConvertUtil.bytesToHexString(bytes));
    System.arraycopy(bytes, 0, planData, header.length, bytes.length);
    LogUtil.debug("header,", ByteDataConvertUtil.bytesToHexString(planData));
    return new BaseCmd() {
      @Override
      public byte[] getData() {
        return planData;
      }
    };
  }

  /**
   * Sends the bytes exactly as built, header and CRC included, through the BLE manager's custom
   * command call.
   */
  public final void sendCmd(BaseCmd cmd) {
    BLEManager.getInstance().customCmd(cmd.getData());
  }

  /**
   * 按每包 mtu-10 的数据长度分包，余数不为0时多一包。
   * 最后一包的长度为余数，余数为0时为 mtu-10。
   *
   * @param cmd 要分包的命令
   * @param dataLength 命令的数据长度
   * @return 分包后的命令
   */

  public static List<BaseCmd> splitCmd(BaseCmd cmd, int dataLength) {
    // Each packet is an 8-byte header (0xAA 0x83, length flag, packet count, 1-based packet
    // number), then data, then a 2-byte CRC. With mtu 20 each full packet carries 10 data bytes,
    // so 25 bytes give maxNum 3 and lastLength 5, and packets of 20, 20 and 15 bytes. srcData must
    // hold at least dataLength bytes.
    byte[] srcData = cmd.getData();
    List<BaseCmd> cmdList = new ArrayList<>();
    int controlLength = 10; // 控制字节数据。 2个字节的头+ 2个字节的数据长度+ 2个字节的包数量+ 2个字节的包编号+ 2个字节的CRC
    int mtu = SDKLocalData.getInstance().getMtu();

    int singleLength = mtu - controlLength + 1; // 每包命令的数据长度+1
    int remainder = dataLength % (singleLength - 1); // 余数
    int maxNum = dataLength / (singleLength - 1); // 包数量

    maxNum = remainder == 0 ? maxNum : maxNum + 1;
    // 最后一包数据长度
    int lastLength = remainder ==0?singleLength -1:remainder;

    byte[] maxNumb = ByteDataConvertUtil.intToBytes(maxNum, 2); // 包数量2个字节表示

    // 分包后数据长度
    int dataLength2 = remainder == 0 ? maxNum * mtu: (maxNum-1) * mtu  + lastLength;
    byte[] srcData2 = new byte[dataLength2];
    LogUtil.debug("最大包数:", maxNum, " 数据长度:", dataLength, " 一包的长度:", singleLength-1,
                   " 分包后数据长度:", dataLength2);
    for (int i = 0; i < maxNum; i++) {

      int order = i + 1; // 包的编号，从1开始
      byte[] orderb = ByteDataConvertUtil.intToBytes(order, 2);
      byte[] tempData = null;

      if (i != maxNum - 1) { // 不是最后一包
        // mtu - 2 covers the 8 header bytes plus mtu - 10 data bytes, so with the CRC each full
        // packet is exactly mtu bytes.
        tempData = new byte[mtu - 2];
        // 2个字节头
        tempData[0] = (byte) 0xAA;
        tempData[1] = (byte) 0x83;
        // 2个字节的数据长度
        byte[] lengthFlag = encodeLengthFlag(singleLength - 1);
        tempData[2] = lengthFlag[0];
        tempData[3] = lengthFlag[1];
        // 包数量
        tempData[4] = maxNumb[0];
        tempData[5] = maxNumb[1];
        // 包编号
        tempData[6] = orderb[0];
        tempData[7] = orderb[1];
        LogUtil.debug("第", i + " 组", "每组数据长度", singleLength-1, " srcPos", i * (singleLength-1) + 4);
        System.arraycopy(srcData, i * (singleLength-1), tempData, 8, singleLength-1);
      } else { // 最后一包
        //最后一包为剩下的数据。
        tempData = new byte[lastLength + 8];
        // 2个字节头
        tempData[0] = (byte) 0xAA;
        tempData[1] = (byte) 0x83;
        byte[] lengthFlag = encodeLengthFlag(lastLength);
        tempData[2] = lengthFlag[0];
        tempData[3] = lengthFlag[1];
        // 包数量
        tempData[4] = maxNumb[0];
        tempData[5] = maxNumb[1];
        // 包编号
        tempData[6] = orderb[0];
        tempData[7] = orderb[1];
        LogUtil.debug("最后一组", "每组数据长度", lastLength, " srcPos", i * (singleLength-1) + 4);
        // Copies the bytes left after the full packets, starting at i times the full-packet data
        // size.
        System.arraycopy(srcData, i * (singleLength-1), tempData, 8, lastLength);
      }
      byte[] finalData = appendCrc16(tempData);
      final byte[] waitSendData = finalData;
      // Each packet keeps the source command's id and returns its own framed bytes.
      BaseCmd setContactCmd = new BaseCmd() {
        @Override
        public byte getCmdId() {
          return cmd.getCmdId();
        }

        @Override
        public byte[] getData() {
          return waitSendData;
        }
      };
      cmdList.add(setContactCmd);
    }
    return cmdList;
  }

  /**
   * 规定长度2个字节，最高位是1
   * 表示本包数据的长度
   */
  public static byte[] encodeLengthFlag(int dataLength) {
    // Keeps the low 15 bits and sets the top bit, so 10 becomes 0x800A; lengths of 0x8000 or more
    // lose their highest bit.
    dataLength = dataLength & 0x7fff | 0x8000;
    return ByteDataConvertUtil.intToBytes(dataLength, 2);
  }

  public static byte[] appendCrc16(byte[] srcArray) {
    // Returns a new array two bytes longer: the source bytes followed by the first two bytes of
    // CrcUtil.getCrc16 over them. An empty source still works because the length passed is at
    // least 2.
    byte[] hasCrcArray = newZeroBytes(srcArray.length + 2);
    // 复制原来的
    System.arraycopy(srcArray, 0, hasCrcArray, 0, srcArray.length);
    // 复制CRC
    byte[] crcArray = CrcUtil.getCrc16(srcArray);
    System.arraycopy(crcArray, 0, hasCrcArray, srcArray.length, 2);
    return hasCrcArray;
  }

  @Override
  public void onBackClicked() {
    super.onBackClicked();
    BusinessCardExpand businessCardExpand =
        DataManager.getFunctionList().getBusinessCardExpand();
    if (adapter.getItemCount() >= businessCardExpand.getMaxCount()) {
      return;
    }
    getResultLauncher().launch(new Intent(this, AddBusinessCardActivity.class));
  }
}

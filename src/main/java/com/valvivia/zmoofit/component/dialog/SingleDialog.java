/*
 * Runs a single wheel picker; subclasses supply the items, the start position, an optional
 * indicator string and the result handler. The wheel listener records the item and position the
 * user settles on. show preloads the item at the start position so that confirming without
 * scrolling still has a value, and onConfirm passes the recorded pair to onSelected.
 */
package com.valvivia.zmoofit.component.dialog;

import android.app.Activity;

import butterknife.BindView;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.component.wheel.WheelPicker;

import java.util.List;

public abstract class SingleDialog<T> extends BaseDialog {

  public T selectedItem;

  public int selectedPosition;

  @BindView(R.id.m6)
  WheelPicker<T> picker;

  public SingleDialog(Activity activity) {
    super(activity);
  }

  @Override
  public int getLayoutId() {
    return R.layout.Z1;
  }

  @Override
  public void initData() {
    picker.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener<T>() {
      @Override
      public void onWheelSelected(T item, int position) {
        selectedItem = item;
        selectedPosition = position;
      }
    });
    List<T> itemList = getItems();
    picker.setDataList(itemList);
    picker.setCyclic(true);
    // Zero means no indicator text.
    if (getIndicatorRes() != 0) {
      picker.setIndicatorText(activity.getString(getIndicatorRes()));
    }
    picker.setCurrentPosition(getCurrentPosition());
  }

  @Override
  public void onConfirm() {
    // Nothing is reported if no item was ever set, for example when the list is empty.
    if (selectedItem != null) {
      onSelected(selectedItem, selectedPosition);
    }
  }

  @Override
  public void show() {
    super.show();
    List<T> itemList = getItems();
    // Falls back to the picker's list when getItems returns nothing.
    if (itemList == null || itemList.size() == 0) {
      itemList = picker.getDataList();
    }
    // The size check skips an out-of-range start, so position 5 in a five-item list leaves
    // selectedItem unchanged.
    if (itemList != null && itemList.size() > getCurrentPosition()) {
      selectedItem = itemList.get(getCurrentPosition());
    }
    picker.setCurrentPosition(getCurrentPosition());
  }

  public abstract int getIndicatorRes();
  public abstract List<T> getItems();
  public abstract int getCurrentPosition();
  public abstract void onSelected(T item, int position);
}

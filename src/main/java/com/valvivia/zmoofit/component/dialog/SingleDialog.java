package com.valvivia.zmoofit.component.dialog;

import android.app.Activity;

import butterknife.BindView;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.component.wheel.WheelPicker;

import java.util.List;

/**
 * Single-wheel picker. selectedItem and selectedPosition follow the wheel and are reported on
 * confirm.
 */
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
    // Wraps around by default. Subclasses may turn this off.
    picker.setCyclic(true);
    if (getIndicatorRes() != 0) {
      picker.setIndicatorText(activity.getString(getIndicatorRes()));
    }
    picker.setCurrentPosition(getCurrentPosition());
  }

  @Override
  public void onConfirm() {
    // Nothing is reported if no item was ever chosen or preset.
    if (selectedItem != null) {
      onSelected(selectedItem, selectedPosition);
    }
  }

  @Override
  public void show() {
    super.show();
    List<T> itemList = getItems();
    // getItems may return nothing on a second call, as NumberDialog consumes its range, so the
    // picker's own list is used instead.
    if (itemList == null || itemList.size() == 0) {
      itemList = picker.getDataList();
    }
    // Presets selectedItem so that confirming without scrolling reports the starting item. An
    // out-of-range position leaves it unchanged.
    if (itemList != null && itemList.size() > getCurrentPosition()) {
      selectedItem = itemList.get(getCurrentPosition());
    }
    picker.setCurrentPosition(getCurrentPosition());
  }

  public abstract int getIndicatorRes();
  public abstract List<T> getItems();
  public int getCurrentPosition() {
    return getCurrentIndex();
  }
  public void onSelected(T item, int position) {
    onItemSelected(item, position);
  }

  /**
   * Subclasses give the starting position and take the selection under one of the names below;
   * each falls back to the next, ending at position 0 and no action.
   */
  public int getCurrentIndex() {
    return getCurrentValue();
  }
  public int getCurrentValue() {
    return getDefaultIndex();
  }
  public int getDefaultIndex() {
    return getDefaultValue();
  }
  public int getDefaultValue() {
    return getSelectedIndex();
  }
  public int getSelectedIndex() {
    return getSelectedPosition();
  }
  public int getSelectedPosition() {
    return 0;
  }
  public void onItemSelected(T item, int position) {
    onNumberSelected(item, position);
  }
  public void onNumberSelected(T item, int position) {
  }
}

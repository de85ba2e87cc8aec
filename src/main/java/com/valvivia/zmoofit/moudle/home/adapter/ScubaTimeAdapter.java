/*
 * Shows each Long element, read as epoch milliseconds, as a "yyyy-MM-dd HH:mm:ss" string in bc,
 * using one layout for every row.
 */
package com.valvivia.zmoofit.moudle.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.util.TimeUtil;

import java.util.Calendar;

public class ScubaTimeAdapter extends BaseQuickAdapter<Long, BaseViewHolder> {

  public ScubaTimeAdapter(){
    super(R.layout.I3);
  }

  @Override
  public void convert(BaseViewHolder helper, Long item) {
    Calendar calendar = Calendar.getInstance();
    // A null element would throw NullPointerException when it is unboxed here.
    calendar.setTimeInMillis(item);
    String date = TimeUtil.formatDate(calendar.getTime(), "yyyy-MM-dd HH:mm:ss");
    helper.setText(R.id.bc, date);
  }
}

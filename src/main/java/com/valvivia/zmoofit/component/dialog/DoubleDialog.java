/*
 * Base for dialogs with two wheel pickers. Subclasses supply both lists, the default positions,
 * the indicator string ids and a typed onConfirm. initData sets up both pickers and records the
 * item and index of each as its wheel moves. show puts both wheels back at their defaults every
 * time the dialog appears.
 */
package com.valvivia.zmoofit.component.dialog;

import android.app.Activity;

import butterknife.BindView;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.R2;
import com.valvivia.zmoofit.component.wheel.WheelPicker;

import java.util.List;

public abstract class DoubleDialog<T, M> extends BaseDialog {

    @BindView(R2.id.n6)
    WheelPicker picker_1;
    @BindView(R2.id.o6)
    WheelPicker picker_2;

    /**
     * selectedItem1 is first set from the default position and then from wheel changes;
     * selectedIndex1 is updated by wheel changes.
     */
    public T selectedItem1;
    public int selectedIndex1;

    public M selectedItem2;
    public int selectedIndex2;

    public DoubleDialog(Activity activity) {
        super(activity);
    }


    @Override
    public int getLayoutId() {
        return R.layout.O1;
    }

    @Override
    public void initData() {
        setupPicker1();
        setupPicker2();
        initPickers(picker_1, picker_2);
    }

    /**
     * Hook that initData calls after both pickers are configured; by default it does nothing.
     */
    public void initPickers(WheelPicker picker_1, WheelPicker picker_2) {

    }

    public final void setupPicker1() {
        picker_1.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener<T>() {
            @Override
            public void onWheelChanged(T item, int position) {
                selectedItem1 = item;
                selectedIndex1 = position;
                // Passes both pickers so that a subclass can update the second wheel when the
                // first one changes.
                onPicker1Changed(item, position, picker_1, picker_2);
            }
        });

        picker_1.setDataList(getList1());

        picker_1.setCyclic(true);
        // getIndicatorResIds must hold at least two entries; an id of 0 means no indicator text.
        int indicatorId1 = getIndicatorResIds().get(0);
        if (indicatorId1 != 0) {
            picker_1.setIndicatorText(getResources().getString(indicatorId1));
        }
        picker_1.setCurrentPosition(getDefaultPositions().get(0));
        // The default position must lie inside the list, or get throws IndexOutOfBoundsException;
        // the cast to T is unchecked.
        selectedItem1 = (T) picker_1.getDataList().get(getDefaultPositions().get(0));
    }

    public final void setupPicker2() {
        picker_2.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener<M>() {
            @Override
            public void onWheelChanged(M item, int position) {
                selectedItem2 = item;
                selectedIndex2 = position;
                onPicker2Changed(item, position, picker_2);
            }
        });
        picker_2.setDataList(getList2());
        picker_2.setCyclic(true);
        // The second entry of getIndicatorResIds belongs to this picker; 0 means no indicator
        // text.
        int indicatorId2 = getIndicatorResIds().get(1);
        if (indicatorId2 != 0) {
            picker_2.setIndicatorText(getResources().getString(indicatorId2));
        }
        picker_2.setCurrentPosition(getDefaultPositions().get(1));
        selectedItem2 = (M) picker_2.getDataList().get(getDefaultPositions().get(1));
    }

    public abstract List<T> getList1();

    public abstract List<M> getList2();

    public void onPicker1Changed(T item, int position, WheelPicker picker1, WheelPicker picker2) {

    }

    public void onPicker2Changed(M item, int position, WheelPicker picker2) {
    }

    public abstract List<Integer> getDefaultPositions();

    public abstract List<Integer> getIndicatorResIds();

    public abstract void onConfirm(T value1, int index1, M value2, int index2);

    @Override
    public void onConfirm() {
        // Confirm does nothing only when both selections are null; if just one is null, null is
        // passed on for that value.
        if (selectedItem1 == null && selectedItem2 == null) {
            return;
        }
        onConfirm(selectedItem1, selectedIndex1, selectedItem2, selectedIndex2);
    }

    @Override
    public void show() {
        super.show();
        // Both wheels return to the default positions each time the dialog is shown.
        picker_1.setCurrentPosition(getDefaultPositions().get(0));
        picker_2.setCurrentPosition(getDefaultPositions().get(1));
    }
}

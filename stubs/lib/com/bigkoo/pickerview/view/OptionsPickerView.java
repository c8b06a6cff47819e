/*
 * Stand-in for Android-PickerView 4.1.9 (com.contrarywind:Android-PickerView, not served by any registry
 * here): up to three linked wheels of options; choosing
 * on one wheel refills the wheels after it, and the chosen positions go to the listener.
 */
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    private final OnOptionsSelectListener listener;
    private final int[] selectOptions;
    private List<List<T>> options2;
    private List<List<List<T>>> options3;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, int layoutRes, CustomListener customListener,
                             String submitText, String cancelText, boolean outSideCancelable, int[] selectOptions) {
        super(context, layoutRes, customListener, submitText, cancelText, outSideCancelable);
        this.listener = listener;
        this.selectOptions = selectOptions;
        wheels[0].setOnItemSelectedListener(index -> refill(1));
        wheels[1].setOnItemSelectedListener(index -> refill(2));
    }

    public void setPicker(List<T> options1Items) {
        setPicker(options1Items, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        options2 = options2Items;
        options3 = options3Items;
        wheels[0].setAdapter(new ArrayWheelAdapter<>(options1Items));
        wheels[0].setCurrentItem(selectOptions[0]);
        wheels[1].setVisibility(options2 == null ? View.GONE : View.VISIBLE);
        wheels[2].setVisibility(options3 == null ? View.GONE : View.VISIBLE);
        refill(1);
        wheels[1].setCurrentItem(selectOptions[1]);
        refill(2);
        wheels[2].setCurrentItem(selectOptions[2]);
    }

    private void refill(int from) {
        int first = wheels[0].getCurrentItem();
        if (from <= 1 && options2 != null && first < options2.size()) {
            wheels[1].setAdapter(new ArrayWheelAdapter<>(options2.get(first)));
        }
        if (options3 != null && first < options3.size() && wheels[1].getCurrentItem() < options3.get(first).size()) {
            wheels[2].setAdapter(new ArrayWheelAdapter<>(options3.get(first).get(wheels[1].getCurrentItem())));
        }
    }

    @Override
    protected void returnData(View v) {
        if (listener != null) {
            listener.onOptionsSelect(wheels[0].getCurrentItem(), wheels[1].getCurrentItem(), wheels[2].getCurrentItem(), v);
        }
    }
}

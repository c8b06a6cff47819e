/*
 * Stand-in for Android-PickerView 4.1.9 (com.contrarywind:Android-PickerView, not served by any registry
 * here): year, month and day wheels within a range
 * of dates; the chosen date goes to the listener.
 */
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TimePickerView extends BasePickerView {

    private final OnTimeSelectListener listener;
    private final int startYear;

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean outSideCancelable, Calendar date,
                          Calendar start, Calendar end) {
        super(context, 0, null, null, null, outSideCancelable);
        this.listener = listener;
        Calendar selected = date == null ? Calendar.getInstance() : date;
        startYear = start == null ? 1900 : start.get(Calendar.YEAR);
        int endYear = end == null ? 2100 : end.get(Calendar.YEAR);
        wheels[0].setAdapter(new ArrayWheelAdapter<>(numbers(startYear, endYear)));
        wheels[1].setAdapter(new ArrayWheelAdapter<>(numbers(1, 12)));
        wheels[2].setAdapter(new ArrayWheelAdapter<>(numbers(1, 31)));
        wheels[0].setCurrentItem(selected.get(Calendar.YEAR) - startYear);
        wheels[1].setCurrentItem(selected.get(Calendar.MONTH));
        wheels[2].setCurrentItem(selected.get(Calendar.DAY_OF_MONTH) - 1);
    }

    private static List<Integer> numbers(int from, int to) {
        List<Integer> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(i);
        }
        return list;
    }

    @Override
    protected void returnData(View v) {
        Calendar chosen = Calendar.getInstance();
        chosen.clear();
        chosen.set(startYear + wheels[0].getCurrentItem(), wheels[1].getCurrentItem(), 1);
        // The day wheel here always lists 1 to 31, unlike the library's, which follows the chosen
        // month, so the day is clamped instead: 31 chosen in February 2023 gives the 28th.
        chosen.set(Calendar.DAY_OF_MONTH, Math.min(wheels[2].getCurrentItem() + 1, chosen.getActualMaximum(Calendar.DAY_OF_MONTH)));
        if (listener != null) {
            listener.onTimeSelect(chosen.getTime(), v);
        }
    }
}

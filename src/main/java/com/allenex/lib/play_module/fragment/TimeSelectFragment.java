/*
 * Lets the user pick a time range as hours, minutes and seconds on six wheels, bounded by a start
 * and end time passed in the arguments as colon-separated strings. initData reads the four
 * arguments and builds the option list for each wheel from the bounds. It passes the lists to
 * initStartTime and initEndTime, which fill the wheels, preselect the entries matching
 * choiceStartTime and choiceEndTime, and keep the six selection fields in step with scrolling. On
 * confirm, those fields are joined back into "HH:MM:SS" strings and checked against the bounds and
 * each other. If accepted, they go to ConfirmClickListener before the parent DialogFragment is
 * dismissed.
 */
package com.allenex.lib.play_module.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.allenex.lib.base_module.core.BaseEmptyViewFragment;
import com.allenex.lib.base_module.utils.ButtonUtils;
import com.allenex.lib.play_module.R;
import com.allenex.lib.play_module.utils.DateContrastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述： 时间段选择Dialog
 *
 */

public class TimeSelectFragment extends BaseEmptyViewFragment {

    private WheelView start_options1;
    private WheelView start_options2;
    private WheelView start_options3;
    private WheelView end_options1;
    private WheelView end_options2;
    private WheelView end_options3;
    private TextView tv_confirm;
    private TextView tv_cancel;
    /**
     * These hold the current two-digit selections. The wheel listeners update them and confirm
     * reads them. "00" stays in place while a wheel is hidden or no preselected value matched.
     */
    private String startHour = "00";
    private String startMinute = "00";
    private String startSecond = "00";
    private String endHour = "00";
    private String endMinute = "00";
    private String endSecond = "00";
    /**
     * Range bounds and preselected range, each expected as hour:minute:second. The code indexes
     * split parts 0 to 2 and parses the bound parts as integers, so fewer parts or non-numeric
     * parts fail.
     */
    private String startTime;
    private String endTime;
    private String choiceStartTime;
    private String choiceEndTime;

    /**
     * Packs the four strings into the argument bundle under the same keys initData reads back, so
     * they are restored with the fragment.
     */
    public static TimeSelectFragment getInstance(String startTime, String endTime, String choiceStartTime, String choiceEndTime) {
        TimeSelectFragment timeSelectFragment = new TimeSelectFragment();
        Bundle bundle = new Bundle();
        bundle.putString("startTime", startTime);
        bundle.putString("endTime", endTime);
        bundle.putString("choiceStartTime", choiceStartTime);
        bundle.putString("choiceEndTime", choiceEndTime);
        timeSelectFragment.setArguments(bundle);
        return timeSelectFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_time_picker;
    }

    /**
     * Must be set before the user confirms a valid range, since the confirm handler calls it
     * without a null check.
     */
    private ConfirmClickListener confirmClickListener;

    public void setConfirmClickListener(ConfirmClickListener confirmClickListener) {
        this.confirmClickListener = confirmClickListener;
    }

    @Override
    public void initView() {
        tv_confirm = mView.findViewById(R.id.tv_confirm);
        tv_cancel = mView.findViewById(R.id.tv_cancel);
        start_options1 = mView.findViewById(R.id.start_options1);
        start_options2 = mView.findViewById(R.id.start_options2);
        start_options3 = mView.findViewById(R.id.start_options3);
        end_options1 = mView.findViewById(R.id.end_options1);
        end_options2 = mView.findViewById(R.id.end_options2);
        end_options3 = mView.findViewById(R.id.end_options3);

        // Bounds and selections are read at click time, so the values loaded later in initData are
        // the ones compared.
        ButtonUtils.setClickListener(tv_confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Three checks run in order: isDateOneBigger(startTime, chosen start), then
                // (chosen end, endTime), then (chosen start, chosen end). Only the first that
                // returns true shows its toast. The listener is called and the dialog closed only
                // when all three return false.
                if (DateContrastUtils.isDateOneBigger(startTime, startHour + ":" + startMinute + ":" + startSecond)) {
                    Toast.makeText(getActivity(), "选择的开始时间不在当前知识点的对应时间段内", Toast.LENGTH_SHORT).show();
                } else if (DateContrastUtils.isDateOneBigger(endHour + ":" + endMinute + ":" + endSecond, endTime)) {
                    Toast.makeText(getActivity(), "选择的结束时间不在当前知识点的对应时间段内", Toast.LENGTH_SHORT).show();
                } else if (DateContrastUtils.isDateOneBigger(startHour + ":" + startMinute + ":" + startSecond, endHour + ":" + endMinute + ":" + endSecond)) {
                    Toast.makeText(getActivity(), "请选择正确的时间段", Toast.LENGTH_SHORT).show();
                }else {
                    // Both strings are built from the two-digit wheel entries, e.g. "01:20:05" and
                    // "01:44:00".
                    confirmClickListener.confirmClickListener(startHour + ":" + startMinute + ":" + startSecond,
                            endHour + ":" + endMinute + ":" + endSecond);
                    ((DialogFragment) getParentFragment()).dismiss();
                }

            }
        });

        // Cancel closes the parent dialog without calling the listener.
        ButtonUtils.setClickListener(tv_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((DialogFragment) getParentFragment()).dismiss();
            }
        });

    }

    @Override
    public void initData() {

        // getArguments() must hold the bundle built by getInstance. A null startTime or endTime
        // fails at the split below.
        startTime = getArguments().getString("startTime");
        endTime = getArguments().getString("endTime");
        choiceStartTime = getArguments().getString("choiceStartTime");
        choiceEndTime = getArguments().getString("choiceEndTime");

        List<String> startTime_hour = new ArrayList<>();
        List<String> startTime_minute = new ArrayList<>();
        List<String> startTime_second = new ArrayList<>();
        List<String> endTime_hour = new ArrayList<>();
        List<String> endTime_minute = new ArrayList<>();
        List<String> endTime_second = new ArrayList<>();

        // Splitting on ":" gives hour, minute and second parts, e.g. "01:45:10" becomes
        // ["01","45","10"].
        String[] start = startTime.split(":");
        String[] end = endTime.split(":");

        //1.结束时间可选项的配置
        if (Integer.parseInt(end[0]) != 0) {
            // With a nonzero end hour, the hour list runs from 0 up to that hour, each entry
            // prefixed with "0" (end hour 2 gives 00, 01, 02). Minutes and seconds cover 00–59
            // whether the hour is 1 or larger.
            for (int i2 = 0; i2 <= Integer.parseInt(end[0]); i2++) {
                endTime_hour.add("0" + i2);
            }
            if (Integer.parseInt(end[0]) == 1) {
                for (int i2 = 0; i2 < 60; i2++) {
                    // Values below 10 get a leading zero, so entries compare equal to the
                    // two-digit parts of the choice strings.
                    if (i2 < 10) {
                        endTime_minute.add("0" + i2);
                    } else {
                        endTime_minute.add("" + i2);
                    }
                }
                for (int i2 = 0; i2 < 60; i2++) {
                    if (i2 < 10) {
                        endTime_second.add("0" + i2);
                    } else {
                        endTime_second.add("" + i2);
                    }
                }

            } else { //结束小时数大于1时，分、秒均可取0-59
                for (int i2 = 0; i2 < 60; i2++) {
                    if (i2 < 10) {
                        endTime_minute.add("0" + i2);
                        endTime_second.add("0" + i2);
                    } else {
                        endTime_minute.add("" + i2);
                        endTime_second.add("" + i2);
                    }
                }

            }
        } else {
            // With an end hour of 0 the hour list stays empty, which later hides the end hour
            // wheel. Minutes stop at the end minute ("00:12:30" gives 00–12), while seconds still
            // cover 00–59.
            for (int i2 = 0; i2 <= Integer.parseInt(end[1]); i2++) {
                if (i2 < 10) {
                    endTime_minute.add("0" + i2);
                } else {
                    endTime_minute.add("" + i2);
                }
            }
            for (int i2 = 0; i2 < 60; i2++) {
                if (i2 < 10) {
                    endTime_second.add("0" + i2);
                } else {
                    endTime_second.add("" + i2);
                }
            }
        }

        //2.开始时间可选项的配置
        if (endTime_hour.size() != 0) {
            // Start hours reuse the end hour range but drop those below the start hour. For start
            // "01:20:00" and end "01:45:10", only "01" remains.
            for (int i2 = 0; i2 < endTime_hour.size(); i2++) {
                if (i2 >= Integer.parseInt(start[0])) {
                    startTime_hour.add("0" + i2);
                }
            }
            // When both bounds share an hour, start minutes run from the start minute to the end
            // minute: 20–45, 26 entries, in the example above. Otherwise every minute 00–59 is
            // offered.
            if (Integer.parseInt(start[0]) == Integer.parseInt(end[0])) {//开课的时段的时间前后是同一个小时点(即，开课起始时刻必然小于开课结束时刻)
                for (int i2 = Integer.parseInt(start[1]); i2 <= Integer.parseInt(end[1]); i2++) {
                    if (i2 < 10) {
                        startTime_minute.add("0" + i2);
                    } else {
                        startTime_minute.add("" + i2);
                    }
                }
                for (int i2 = 0; i2 < 60; i2++) {
                    if (i2 < 10) {
                        startTime_second.add("0" + i2);
                    } else {
                        startTime_second.add("" + i2);
                    }
                }
            } else {
                for (int i2 = 0; i2 < 60; i2++) {
                    if (i2 < 10) {
                        startTime_minute.add("0" + i2);
                        startTime_second.add("0" + i2);
                    } else {
                        startTime_minute.add("" + i2);
                        startTime_second.add("" + i2);
                    }
                }
            }

        } else {//截至的知识站有时间：只到分
            // Reached only when the end hour is 0. Start minutes then run from the start minute to
            // the end minute: start "00:05:00" with end "00:12:30" gives 05–12.
            if (Integer.parseInt(end[0]) == 0) {
                for (int i2 = Integer.parseInt(start[1]); i2 <= Integer.parseInt(end[1]); i2++) {
                    if (i2 < 10) {
                        startTime_minute.add("0" + i2);
                    } else {
                        startTime_minute.add("" + i2);
                    }
                }
                for (int i2 = 0; i2 < 60; i2++) {
                    if (i2 < 10) {
                        startTime_second.add("0" + i2);
                    } else {
                        startTime_second.add("" + i2);
                    }
                }
            } else {
                for (int i2 = 0; i2 < 60; i2++) {
                    if (i2 < 10) {
                        startTime_minute.add("0" + i2);
                        startTime_second.add("0" + i2);
                    } else {
                        startTime_minute.add("" + i2);
                        startTime_second.add("" + i2);
                    }
                }
            }
        }
        // Start wheels are set up before end wheels. Each method reads only its own choice string
        // and writes only its own selection fields.
        initStartTime(startTime_hour, startTime_minute, startTime_second);
        initEndTime(endTime_hour, endTime_minute, endTime_second);

    }

    /**
     * Fills the end wheels from the given lists and preselects the entries equal to the parts of
     * choiceEndTime. Where no entry matches, the wheel starts at item 0 and the field keeps its
     * earlier value.
     */
    private void initEndTime(List<String> endTime_hour, List<String> endTime_minute, List<String> endTime_second) {
        String[] choice = choiceEndTime.split(":");
        int hourIndex = 0;
        int minuteIndex = 0;
        int secondIndex = 0;
        // An empty hour list means the end hour is 0. The end hour wheel is then hidden and
        // endHour keeps its initial "00".
        if (endTime_hour.size() > 0) {
            start_options1.setVisibility(View.VISIBLE);
            for (int i = 0; i < endTime_hour.size(); i++) {
                if (endTime_hour.get(i).equals(choice[0])) {
                    endHour = endTime_hour.get(i);
                    hourIndex = i;
                }
            }
            end_options1.setVisibility(View.VISIBLE);
            ArrayWheelAdapter mCategoryAdapter = new ArrayWheelAdapter(endTime_hour);
            end_options1.setAdapter(mCategoryAdapter);
            // Non-cyclic wheels stop at the first and last entries instead of wrapping from the
            // upper bound back to the lowest value.
            end_options1.setCyclic(false);
            // Wheel positions equal list indexes, so each selection listener maps a position
            // straight back to its string.
            end_options1.setCurrentItem(hourIndex);
            end_options1.setItemsVisibleCount(4);
            // Each selection stores the chosen entry, so confirm sees the last position the user
            // settled on.
            end_options1.setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(int i) {
                    endHour = endTime_hour.get(i);
                }
            });
        } else {
            end_options1.setVisibility(View.GONE);
        }
        // Minutes are matched against choice[1] even when the hour wheel is hidden, so
        // choiceEndTime still needs all three parts.
        for (int i = 0; i < endTime_minute.size(); i++) {
            if (endTime_minute.get(i).equals(choice[1])) {
                endMinute = endTime_minute.get(i);
                minuteIndex = i;
            }
        }

        ArrayWheelAdapter mCategoryAdapter1 = new ArrayWheelAdapter(endTime_minute);
        end_options2.setAdapter(mCategoryAdapter1);
        end_options2.setCyclic(false);
        end_options2.setCurrentItem(minuteIndex);
        end_options2.setItemsVisibleCount(4);
        end_options2.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int i) {
                endMinute = endTime_minute.get(i);
            }
        });

        for (int i = 0; i < endTime_second.size(); i++) {
            if (endTime_second.get(i).equals(choice[2])) {
                endSecond = endTime_second.get(i);
                secondIndex = i;
            }
        }
        ArrayWheelAdapter mCategoryAdapter2 = new ArrayWheelAdapter(endTime_second);
        end_options3.setAdapter(mCategoryAdapter2);
        end_options3.setCyclic(false);
        end_options3.setCurrentItem(secondIndex);
        end_options3.setItemsVisibleCount(4);
        end_options3.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int i) {
                endSecond = endTime_second.get(i);
            }
        });
    }

    /**
     * Does the same for the start wheels, matching against choiceStartTime. Start lists can begin
     * above 00, so a matched index can differ from the numeric value (minute "25" is index 5 in a
     * 20–45 list).
     */
    private void initStartTime(List<String> startTime_hour, List<String> startTime_minute, List<String> startTime_second) {
        String[] choice = choiceStartTime.split(":");
        int hourIndex = 0;
        int minuteIndex = 0;
        int secondIndex = 0;
        // Empty when the end hour is 0. The start hour wheel is then hidden and startHour stays
        // "00".
        if (startTime_hour.size() > 0) {
            start_options1.setVisibility(View.VISIBLE);
            for (int i = 0; i < startTime_hour.size(); i++) {
                if (startTime_hour.get(i).equals(choice[0])) {
                    startHour = startTime_hour.get(i);
                    hourIndex = i;
                }
            }
            ArrayWheelAdapter mCategoryAdapter = new ArrayWheelAdapter(startTime_hour);
            start_options1.setAdapter(mCategoryAdapter);
            start_options1.setCyclic(false);
            start_options1.setCurrentItem(hourIndex);
            start_options1.setItemsVisibleCount(4);
            start_options1.setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(int i) {
                    startHour = startTime_hour.get(i);
                }
            });
        } else {
            start_options1.setVisibility(View.GONE);
        }
        for (int i = 0; i < startTime_minute.size(); i++) {
            if (startTime_minute.get(i).equals(choice[1])) {
                startMinute = startTime_minute.get(i);
                minuteIndex = i;
            }
        }

        ArrayWheelAdapter mCategoryAdapter1 = new ArrayWheelAdapter(startTime_minute);
        start_options2.setAdapter(mCategoryAdapter1);
        start_options2.setCyclic(false);
        start_options2.setCurrentItem(minuteIndex);
        start_options2.setItemsVisibleCount(4);
        start_options2.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int i) {
                startMinute = startTime_minute.get(i);
            }
        });
        // Start seconds always have 60 entries from 00, so a chosen second such as "30" lands on
        // index 30.
        for (int i = 0; i < startTime_second.size(); i++) {
            if (startTime_second.get(i).equals(choice[2])) {
                startSecond = startTime_second.get(i);
                secondIndex = i;
            }
        }
        ArrayWheelAdapter mCategoryAdapter2 = new ArrayWheelAdapter(startTime_second);
        start_options3.setAdapter(mCategoryAdapter2);
        start_options3.setCyclic(false);
        start_options3.setCurrentItem(secondIndex);
        start_options3.setItemsVisibleCount(4);
        start_options3.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int i) {
                startSecond = startTime_second.get(i);
            }
        });
    }

    /**
     * Called on each accepted confirm with the start and end as "HH:MM:SS" strings, before the
     * parent dialog is dismissed.
     */
    public interface ConfirmClickListener {
        void confirmClickListener(String start, String end);
    }
}

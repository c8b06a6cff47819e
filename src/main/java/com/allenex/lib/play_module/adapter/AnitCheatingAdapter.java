/*
 * Backs a ListView of answer options for a video question. Each row shows the option's value in a
 * badge and its content beside it. The badge is drawn with the pressed style when the option's
 * isChecked is 1, and with the normal style otherwise.
 */
package com.allenex.lib.play_module.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.allenex.lib.base_module.view.BaseTextView;
import com.allenex.lib.download_module.bean.CourseVedioQuestion;
import com.allenex.lib.play_module.R;

import java.util.List;

public class AnitCheatingAdapter extends BaseAdapter {
    private Handler handler;
    private Context context;
    /**
     * Each element is one option row, with the same index as its position.
     */
    private List<CourseVedioQuestion.VedioQuestionSelection> arrayList;

    public AnitCheatingAdapter(Context context, List<CourseVedioQuestion.VedioQuestionSelection> arrayList, Handler handler) {
        this.context = context;
        this.arrayList = arrayList;
        this.handler = handler;
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public Object getItem(int position) {
        // No item object is returned, so callers must index arrayList by position to get the
        // option.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is ignored, so no row state carries
        // over between positions.
        convertView = LayoutInflater.from(context).inflate(R.layout.anitcheat_question_select_opption_item, parent, false);
        final TextView tv_anit_ques_select_opption_item_tv = convertView.findViewById(R.id.anit_ques_select_opption_item_tv);
        BaseTextView tv_anit_ques_value_opption_item_tv =  convertView.findViewById(R.id.anit_ques_select_value_item_tv);
        // Only the exact value 1 counts as checked; 0 or any other number gets the normal colors.
        if (arrayList.get(position).getIsChecked() == 1) {
            tv_anit_ques_value_opption_item_tv.setTextColor(context.getResources().getColor(R.color.white));
            tv_anit_ques_value_opption_item_tv.setBackground(context.getResources().getDrawable(R.drawable.play_shape_select_pre));
        } else {
            tv_anit_ques_value_opption_item_tv.setTextColor(context.getResources().getColor(R.color.c1D1E));
            tv_anit_ques_value_opption_item_tv.setBackground(context.getResources().getDrawable(R.drawable.play_shape_select_nor));
        }
        // OptionValue goes into the badge view and OptionContent into the plain text view.
        tv_anit_ques_value_opption_item_tv.setText(arrayList.get(position).getOptionValue());
        tv_anit_ques_select_opption_item_tv.setText(arrayList.get(position).getOptionContent());
        return convertView;
    }

}

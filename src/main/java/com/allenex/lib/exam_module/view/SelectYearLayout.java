/*
 * Wraps a year list whose rows come from a YearsAdapter and reports row taps as plain positions to
 * one optional listener. The adapter is created once in init. The list and focus setters only pass
 * their values on to it, so callers never touch the ListView directly.
 */
package com.allenex.lib.exam_module.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.allenex.lib.exam_module.R;
import com.allenex.lib.exam_module.adapter.YearsAdapter;

import java.util.List;

public class SelectYearLayout extends FrameLayout {


    private ListView listView;
    private YearsAdapter adapter;

    public SelectYearLayout(Context context) {
        super(context);
        init(context);
    }

    public SelectYearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectYearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    private void init(Context context){
        inflate(context, R.layout.exam_selectyearlayout, this);
        listView = this.findViewById(R.id.lv_years);

        adapter = new YearsAdapter(context);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The listener is read at click time, so it may be set or replaced at any point;
                // taps made before one is set are dropped.
                if(onClickListItemListener!=null){
                    onClickListItemListener.onClickListItemListener(position);
                }
            }
        });
    }

    private OnClickListItemListener onClickListItemListener;

    public void setOnClickListItemListener(OnClickListItemListener onClickListItemListener){
        this.onClickListItemListener = onClickListItemListener;
    }

    public interface OnClickListItemListener{
        public void onClickListItemListener(int position);
    }

    public void setAdapterList(List<String> list){
        adapter.setList(list);
    }

    /**
     * Only forwards the position; how the focused row is shown depends on YearsAdapter.
     */
    public void setFocusPosition(int position){
        adapter.setFocusPosition(position);
    }
}

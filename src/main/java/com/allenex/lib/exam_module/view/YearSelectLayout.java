/*
 * Clickable bar showing the current year with an up or down arrow. Taps anywhere on the inner
 * relative layout go to one optional listener. The arrow changes only when the caller invokes up
 * or down, so the caller must keep it in step with whatever list it opens. setCruYear both saves
 * the year and displays it.
 */
package com.allenex.lib.exam_module.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.allenex.lib.base_module.data.BaseSp;
import com.allenex.lib.base_module.view.BaseImageView;
import com.allenex.lib.base_module.view.BaseTextView;
import com.allenex.lib.exam_module.R;
import com.allenex.lib.exam_module.bean.YearInfo;

public class YearSelectLayout extends FrameLayout {

    private BaseTextView exam_tv_cruYear_YearSelectLayout;
    private BaseImageView exam_iv_downOrUp_YearSelectLayout;
    private RelativeLayout exam_rl_YearSelectLayout;

    public YearSelectLayout(Context context) {
        super(context);
        init(context);
    }

    public YearSelectLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YearSelectLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.exam_yearselectlayout, this);

        exam_tv_cruYear_YearSelectLayout = this.findViewById(R.id.exam_tv_cruYear_YearSelectLayout);
        exam_iv_downOrUp_YearSelectLayout = this.findViewById(R.id.exam_iv_downOrUp_YearSelectLayout);
        exam_rl_YearSelectLayout = this.findViewById(R.id.exam_rl_YearSelectLayout);

        exam_rl_YearSelectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onClickSelectYearListener!=null){
                    onClickSelectYearListener.onClickSelectYearListener();
                }
            }
        });
    }

    /**
     * Neither up nor down is called from inside this class, so a tap alone leaves the arrow
     * unchanged.
     */
    public void up() {
        exam_iv_downOrUp_YearSelectLayout.setImageResource(R.mipmap.mylesson_top_arrow_up_normal);
    }

    public void down() {
        exam_iv_downOrUp_YearSelectLayout.setImageResource(R.mipmap.mylesson_top_arrow_down_normal);
    }

    public void setCruYear(String year) {
        // Expects a JSON object matching YearInfo. The raw string is saved before parsing, so it
        // stays stored even if parsing then fails and the label is not updated.
        BaseSp.getInstance().setCurYear(year);
        YearInfo yearInfo = JSON.parseObject(year, YearInfo.class);
        // Shows the parsed year name followed by the Chinese year suffix; the name is used as
        // given and is not formatted.
        exam_tv_cruYear_YearSelectLayout.setText(yearInfo.getYearName() + "年");
    }


    private OnClickSelectYearListener onClickSelectYearListener;

    public void setOnClickSelectYearListener(OnClickSelectYearListener onClickSelectYearListener){
        this.onClickSelectYearListener = onClickSelectYearListener;
    }


    public interface OnClickSelectYearListener{
        public void onClickSelectYearListener();
    }
}

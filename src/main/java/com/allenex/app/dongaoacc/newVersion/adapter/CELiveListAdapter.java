/*
 * Binds a list of CELiveListBean live sessions to rows of an adapter-backed list, recycling rows
 * through a ViewHolder kept in each row's tag. Each getView call formats the start and end time
 * and the teacher name, then sets badges from the bean's isFree, isLock and status codes. The
 * bottom progress strip, viewer count, handout and questionnaire entries are shown only when their
 * data is present. Row and status-badge taps go to the OnPriceClickListener given at construction,
 * while handout and questionnaire taps go to listeners set afterwards through the two setters.
 * updateList swaps the backing list, and getItem and getCount read that field rather than the list
 * handed to the ArrayAdapter superclass.
 */
package com.allenex.app.dongaoacc.newVersion.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.allenex.app.dongaoacc.R;
import com.allenex.app.dongaoacc.newVersion.bean.CELiveListBean;
import com.allenex.app.dongaoacc.spfs.SharedPrefHelper;
import com.allenex.lib.base_module.utils.ButtonUtils;
import com.allenex.lib.base_module.view.BaseTextView;

import java.util.List;

/**
 * 注册备考
 * 直播列表
 * adapter
 */

public class CELiveListAdapter extends ArrayAdapter<CELiveListBean> {

    /**
     * Layout inflated for each new row; it has to contain every id looked up in getView, because
     * each found view is used directly.
     */
    private int resourceId;
    /**
     * Rows currently shown; replaced by reference in updateList and may be null, in which case
     * getCount reports zero rows.
     */
    private List<CELiveListBean> objects;
    /**
     * Kept for Glide loads and for resolving the replay text color list.
     */
    private Context context;
    /**
     * Receives row and status-badge taps; must be non-null because both click handlers call it
     * directly.
     */
    private OnPriceClickListener listener;

    public CELiveListAdapter(Context context, int textViewResourceId, List<CELiveListBean> objects, OnPriceClickListener listener) {
        super(context, textViewResourceId, objects);
        this.context = context;
        this.resourceId = textViewResourceId;
        this.objects = objects;
        this.listener = listener;
    }

    /**
     * 讲义点击事件
     */
    private OnLectureClickListener mOnLectureClickListener = null;

    public interface OnLectureClickListener {
        void onLectureClick(int position);
    }

    /**
     * Must be set before a handout entry is tapped, since its click handler calls this listener
     * directly.
     */
    public void setOnLectureClickLitener(OnLectureClickListener mOnLectureClickListener) {
        this.mOnLectureClickListener = mOnLectureClickListener;
    }

    /**
     * 问卷点击事件
     */
    private OnQuestionClickListener mOnQuestionClickListener = null;

    public interface OnQuestionClickListener {
        void onQuestionClick(int position,int whichPage);
    }

    /**
     * Must be set before a questionnaire entry is tapped, since its click handler calls this
     * listener directly.
     */
    public void setOnQuestionClickLitener(OnQuestionClickListener mOnQuestionClickListener) {
        this.mOnQuestionClickListener = mOnQuestionClickListener;
    }

    /**
     * 价格点击事件
     */
    public interface OnPriceClickListener {
        /**
         * Values are gathered at tap time: userID from SharedPrefHelper, isFree and channelID as
         * strings of the bean's numbers, startTime in its raw unformatted form, and whichPage from
         * the bean's page.
         */
        void onCheckRight(String userID, String isFree, String startTime, String channelID,int whichPage);
    }

    /**
     * Keeps the caller's list by reference and redraws; the superclass still holds the
     * constructor's list, which is why getItem and getCount are overridden to read this field.
     */
    public void updateList(List<CELiveListBean> objects) {
        this.objects = objects;
        notifyDataSetChanged();
     }
    @Override
    public CELiveListBean getItem(int position) {
        // Not guarded, so position must be below getCount and the list non-null.
        return objects.get(position);
    }

    @Override
    public int getCount() {
        return objects == null ? 0 : objects.size();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final CELiveListBean liveListBean = getItem(position);
        View view;
        ViewHolder viewHolder;
        // A row is inflated only when there is nothing to recycle; its child views are found once
        // and cached in the tag, so recycled rows skip the lookups.
        if (convertView == null) {
            view = LayoutInflater.from(getContext()).inflate(resourceId, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.live_list_item = view.findViewById(R.id.live_list_item);
            viewHolder.avatarImage = view.findViewById(R.id.live_list_item_avatar);
            viewHolder.startTimeText = view.findViewById(R.id.live_list_item_time);
            viewHolder.titleText = view.findViewById(R.id.live_list_item_title);
            viewHolder.teacherText = view.findViewById(R.id.live_list_item_name);
            viewHolder.liveImage = view.findViewById(R.id.live_list_item_type_image);
            viewHolder.liveText = view.findViewById(R.id.live_list_item_type_text);
            viewHolder.live_linear_layout = view.findViewById(R.id.live_list_item_type);
            viewHolder.division_line = view.findViewById(R.id.division_line);
            viewHolder.live_list_item_free = view.findViewById(R.id.live_list_item_free);
            viewHolder.live_list_item_lock = view.findViewById(R.id.live_list_item_lock);
            viewHolder.live_list_item_liveStudentNum = view.findViewById(R.id.live_list_item_liveStudentNum);
            viewHolder.ll_questionnaire = view.findViewById(R.id.ll_questionnaire);
            viewHolder.ll_down_lectureNotes = view.findViewById(R.id.ll_down_lectureNotes);
            viewHolder.rl_bottom = view.findViewById(R.id.rl_bottom);
            viewHolder.btv_state = view.findViewById(R.id.btv_state);
            viewHolder.btv_time = view.findViewById(R.id.btv_time);

            view.setTag(viewHolder);
        } else {
            // A recycled row still shows the previous item's state, so the code below has to set
            // every view it changes in each branch.
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }
        //只有第一个显示分割线
        if (position == 0) {
            viewHolder.division_line.setVisibility(View.VISIBLE);
        } else {
            viewHolder.division_line.setVisibility(View.GONE);
        }
        // The avatar is loaded with no disk caching and cropped to a circle; the same drawable
        // stands in while loading and on failure.
        Glide.with(context).load(liveListBean.getTeacherIcon())
                .placeholder(R.mipmap.live_image_none)
                .error(R.mipmap.live_image_none)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .circleCrop()
                .dontAnimate()
                .into(viewHolder.avatarImage);
        // For a value shaped like yyyy-MM-dd HH:mm:ss the start becomes MM.dd, three spaces,
        // HH:mm: splitting on '-' gives MM and 'dd HH:mm:ss', joined as 'MM.dd HH:mm:ss'; keeping
        // what precedes the second ':' drops the seconds; the space split separates date and
        // clock. A start lacking two '-', a ':' or a space throws ArrayIndexOutOfBoundsException.
        String startTime = liveListBean.getStartTime();
        String startTime1 = startTime.split("-")[1] + "." + startTime.split("-")[2];
        String startTime2 = startTime1.split(":")[0] + ":" + startTime1.split(":")[1];
        String startTime3 = startTime2.split(" ")[0] + "   " + startTime2.split(" ")[1];

        // The end keeps only HH:mm: the ':' split drops the seconds and the part after the space
        // drops the date, so the line reads 开课时间：MM.dd   HH:mm-HH:mm.
        String endTime = liveListBean.getEndTime();
        String endTime1 = endTime.split(":")[0] + ":" + endTime.split(":")[1];
        String endTime2 = endTime1.split(" ")[1];
        viewHolder.startTimeText.setText("开课时间：" + startTime3 + "-" + endTime2);
        viewHolder.titleText.setText(liveListBean.getChannelName());

        // Names longer than three characters are cut to three plus an ellipsis, so a
        // five-character ABCDE shows as ABC...; shorter names appear whole.
        if (liveListBean.getTeacherName().length() > 3) {
            viewHolder.teacherText.setText(liveListBean.getTeacherName().substring(0, 3) + "...");
        } else {
            viewHolder.teacherText.setText(liveListBean.getTeacherName());
        }
        //0-免费非试听   1-收费   2-收费试听
        switch (liveListBean.getIsFree()) {
            case 0:
                viewHolder.live_list_item_free.setVisibility(View.VISIBLE);
                viewHolder.live_list_item_lock.setVisibility(View.GONE);
                break;
            case 1:
                switch (liveListBean.getIsLock()) {
                    case 0:
                        viewHolder.live_list_item_free.setVisibility(View.GONE);
                        viewHolder.live_list_item_lock.setVisibility(View.GONE);
                        break;
                    case 1:
                        viewHolder.live_list_item_free.setVisibility(View.GONE);
                        viewHolder.live_list_item_lock.setVisibility(View.VISIBLE);
                        break;
                }
                break;
            case 2:
                viewHolder.live_list_item_free.setVisibility(View.VISIBLE);
                viewHolder.live_list_item_lock.setVisibility(View.GONE);
                break;
        }
        //0-未开始   1、2-正在直播   4-回放
        switch (liveListBean.getStatus()) {
            case 0:
                viewHolder.live_linear_layout.setVisibility(View.VISIBLE);
                viewHolder.live_linear_layout.setBackgroundResource(R.drawable.ce_live_list_item_not_type);
                viewHolder.liveImage.setVisibility(View.GONE);
                viewHolder.liveText.setText("直播未开始");
                viewHolder.liveText.setTextColor(Color.parseColor("#8E9094"));
                viewHolder.live_list_item_liveStudentNum.setVisibility(View.GONE);
                viewHolder.rl_bottom.setVisibility(View.GONE);
                break;
            case 1:
                viewHolder.live_linear_layout.setVisibility(View.VISIBLE);
                viewHolder.live_linear_layout.setBackgroundResource(R.drawable.ce_live_list_item_live_type);
                viewHolder.liveImage.setVisibility(View.VISIBLE);
                viewHolder.liveImage.setImageResource(R.mipmap.live_icon_live);
                viewHolder.liveText.setText("正在直播");
                viewHolder.liveText.setTextColor(Color.parseColor("#FFFFFF"));
                viewHolder.rl_bottom.setVisibility(View.GONE);
                break;
            case 2:
                viewHolder.live_linear_layout.setVisibility(View.VISIBLE);
                viewHolder.live_linear_layout.setBackgroundResource(R.drawable.ce_live_list_item_live_type);
                viewHolder.liveImage.setVisibility(View.VISIBLE);
                viewHolder.liveImage.setImageResource(R.mipmap.live_icon_live);
                viewHolder.liveText.setText("正在直播");
                viewHolder.liveText.setTextColor(Color.parseColor("#FFFFFF"));
                viewHolder.rl_bottom.setVisibility(View.GONE);
                break;
            // Status 3 hides the badge with INVISIBLE rather than GONE, so its space in the layout
            // stays reserved.
            case 3:
                viewHolder.live_linear_layout.setVisibility(View.INVISIBLE);
                // The bottom strip hides only when both the watched time and the finish flag are
                // empty; either one being present shows it.
                if (TextUtils.isEmpty(liveListBean.getLiveTime()) && TextUtils.isEmpty(liveListBean.getIsListenFinish())) {
                    viewHolder.rl_bottom.setVisibility(View.GONE);
                } else {
                    viewHolder.rl_bottom.setVisibility(View.VISIBLE);
                }
                break;
            case 4:
                viewHolder.live_linear_layout.setVisibility(View.VISIBLE);
                viewHolder.live_linear_layout.setBackgroundResource(R.drawable.ce_live_list_item_replay_type);
                viewHolder.liveImage.setVisibility(View.VISIBLE);
                viewHolder.liveImage.setImageResource(R.drawable.ce_live_list_item_replay_image_type);
                viewHolder.liveText.setText("直播回放");
                // The replay text uses a color state list, so its color can change with the view's
                // state rather than being fixed.
                viewHolder.liveText.setTextColor(context.getResources().getColorStateList(R.color.ce_live_list_item_replay_text_type));
                if (TextUtils.isEmpty(liveListBean.getLiveTime()) && TextUtils.isEmpty(liveListBean.getIsListenFinish())) {
                    viewHolder.rl_bottom.setVisibility(View.GONE);
                } else {
                    viewHolder.rl_bottom.setVisibility(View.VISIBLE);
                }
                break;
        }
        // The viewer count shows only when the bean has one and the session has started; status 0
        // keeps it hidden even when a count exists.
        if (TextUtils.isEmpty(liveListBean.getLiveStudentNum())) {
            viewHolder.live_list_item_liveStudentNum.setVisibility(View.GONE);
        } else {
            if (liveListBean.getStatus() == 0) {
                viewHolder.live_list_item_liveStudentNum.setVisibility(View.GONE);
            } else {
                viewHolder.live_list_item_liveStudentNum.setVisibility(View.VISIBLE);
                viewHolder.live_list_item_liveStudentNum.setText(liveListBean.getLiveStudentNum() + "人在看");
            }
        }
        // Missing values fall back to '-' so a recycled row does not show another item's time.
        if (!TextUtils.isEmpty(liveListBean.getLiveTime())) {
            viewHolder.btv_time.setText(liveListBean.getLiveTime());
        } else {
            viewHolder.btv_time.setText("-");
        }
        // Flag '0' maps to 未完成 and '1' to 已完成; any other non-empty value leaves the text as it
        // was.
        if (!TextUtils.isEmpty(liveListBean.getIsListenFinish())) {
            if (liveListBean.getIsListenFinish().equals("0")) {
                viewHolder.btv_state.setText("未完成");
            } else if (liveListBean.getIsListenFinish().equals("1")) {
                viewHolder.btv_state.setText("已完成");
            }
        } else {
            viewHolder.btv_state.setText("-");
        }
        // The row and its status badge report the same check, with the user id read from
        // SharedPrefHelper at tap time rather than at bind time.
        ButtonUtils.setClickListener(viewHolder.live_list_item, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String userID = SharedPrefHelper.getInstance().getUserId();
                listener.onCheckRight(userID, String.valueOf(liveListBean.getIsFree()), liveListBean.getStartTime(), String.valueOf(liveListBean.getChannelId()),liveListBean.getPage());
            }
        });
        ButtonUtils.setClickListener(viewHolder.live_linear_layout, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String userID = SharedPrefHelper.getInstance().getUserId();
                listener.onCheckRight(userID, String.valueOf(liveListBean.getIsFree()), liveListBean.getStartTime(), String.valueOf(liveListBean.getChannelId()),liveListBean.getPage());
            }
        });
        // Handout and questionnaire entries follow the viewer-count rule: data present and status
        // other than 0.
        if (TextUtils.isEmpty(liveListBean.getHandoutUrl())) {
            viewHolder.ll_down_lectureNotes.setVisibility(View.GONE);
        } else {
            if (liveListBean.getStatus() == 0) {
                viewHolder.ll_down_lectureNotes.setVisibility(View.GONE);
            } else {
                viewHolder.ll_down_lectureNotes.setVisibility(View.VISIBLE);
            }
        }
        if (TextUtils.isEmpty(liveListBean.getQuestionnaireId())) {
            viewHolder.ll_questionnaire.setVisibility(View.GONE);
        } else {
            if (liveListBean.getStatus() == 0) {
                viewHolder.ll_questionnaire.setVisibility(View.GONE);
            } else {
                viewHolder.ll_questionnaire.setVisibility(View.VISIBLE);
            }
        }
        // Handlers are reattached on every bind, so the captured position matches the item now
        // shown in a recycled row.
        ButtonUtils.setClickListener(viewHolder.ll_down_lectureNotes, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnLectureClickListener.onLectureClick(position);
            }
        });
        ButtonUtils.setClickListener(viewHolder.ll_questionnaire, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnQuestionClickListener.onQuestionClick(position,liveListBean.getPage());
            }
        });
        return view;
    }

    /**
     * Caches one row's child views; stored as the row's tag in getView and read back when that row
     * is recycled.
     */
    public static class ViewHolder {
        ImageView avatarImage;
        TextView startTimeText;
        TextView titleText;
        TextView teacherText;
        ImageView liveImage;
        TextView liveText;
        LinearLayout live_linear_layout;
        View division_line;
        RelativeLayout live_list_item_free;
        RelativeLayout live_list_item_lock;
        BaseTextView live_list_item_liveStudentNum;
        LinearLayout live_list_item;
        LinearLayout ll_down_lectureNotes;
        LinearLayout ll_questionnaire;
        RelativeLayout rl_bottom;
        BaseTextView btv_state;
        BaseTextView btv_time;
    }
}

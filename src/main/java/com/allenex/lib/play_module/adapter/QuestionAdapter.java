/*
 * Binds a list of courseware question items to RecyclerView rows, showing each item's date, title,
 * question text, up to two images and three status-driven views: a cancel button, an excellent
 * badge and an answer block. The list and a type string are fixed at construction, and the click
 * listener is stored later through setQuestionItemClickInterface. Each bind reads the item at its
 * position, toggles visibility from the status strings, and installs fresh click handlers that
 * forward that item, its id or one image string to the stored listener. The listener is expected
 * to be set before any row is clicked, because every handler calls it directly.
 */
package com.allenex.lib.play_module.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.allenex.lib.base_module.utils.ButtonUtils;
import com.allenex.lib.base_module.utils.glide.GlideUtils;
import com.allenex.lib.base_module.view.BaseImageView;
import com.allenex.lib.base_module.view.BaseTextView;
import com.allenex.lib.play_module.R;
import com.allenex.lib.play_module.bean.QuestionAndAnswerBean;
import com.allenex.lib.play_module.utils.StringUtil;

import java.util.List;

/**
 * @desc 提问Adapter
 */
public class QuestionAdapter extends RecyclerView.Adapter<QuestionAdapter.MyHolder> {

    Context context;
    /**
     * Kept by reference, not copied, so changes the caller makes to this list must be followed by
     * a notify call for rows and getItemCount to stay in step.
     */
    List<QuestionAndAnswerBean.CoursewareQuestionList> questionLists;
    QuestionAdapter.QuestionItemClickInterface questionItemClickInterface;
    /**
     * Only the value "1" allows the cancel button, and only for items whose status is "0".
     */
    String coursewareQuestionType;

    public QuestionAdapter(Context context, List<QuestionAndAnswerBean.CoursewareQuestionList> questionLists, String coursewareQuestionType) {
        this.context = context;
        this.questionLists = questionLists;
        this.coursewareQuestionType = coursewareQuestionType;
    }

    @Override
    public QuestionAdapter.MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself; passing
        // the parent still lets the layout's own size parameters apply.
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.play_adapter_question, parent, false));
    }

    /**
     * Views are recycled, so every view changed here is set on both branches of each check;
     * otherwise a row could keep the images, badge or buttons of the item it showed before.
     */
    @Override
    public void onBindViewHolder(QuestionAdapter.MyHolder holder, final int position) {
        holder.date.setText(questionLists.get(position).getDate());
        holder.title.setText(questionLists.get(position).getTitle());
        holder.contant.setText(questionLists.get(position).getQuestions());
        if (!StringUtil.isEmpty(questionLists.get(position).getImgList())) {
            holder.imgs.setVisibility(View.VISIBLE);
            // A limit of -1 keeps trailing empty entries, so the array length counts every comma;
            // for example "a,b,c" gives 3 entries, of which only the first two are shown.
            String[] imgs = questionLists.get(position).getImgList().split(",", -1);
            // With one entry the second image view is hidden, so its click handler cannot reach
            // index 1 on a single-image item.
            if (imgs.length > 1) {
                holder.img1.setVisibility(View.VISIBLE);
                holder.img2.setVisibility(View.VISIBLE);
                GlideUtils.loadImage(context, imgs[0], holder.img1, R.mipmap.pic, R.mipmap.pic);
                GlideUtils.loadImage(context, imgs[1], holder.img2, R.mipmap.pic, R.mipmap.pic);
            } else {
                holder.img1.setVisibility(View.VISIBLE);
                holder.img2.setVisibility(View.GONE);
                GlideUtils.loadImage(context, imgs[0], holder.img1, R.mipmap.pic, R.mipmap.pic);
            }
        } else {
            holder.imgs.setVisibility(View.GONE);
        }
        // Status "0" means asked and not yet answered; cancelling is offered only in that state
        // and only when the adapter's type is "1".
        if (questionLists.get(position).getStatus().equals("0") && "1".equals(coursewareQuestionType)) {
            holder.cancleAsk.setVisibility(View.VISIBLE);
        } else {
            holder.cancleAsk.setVisibility(View.GONE);
        }
        if (questionLists.get(position).getIsExcellent().equals("1")) {
            holder.excellent.setVisibility(View.VISIBLE);
        } else {
            holder.excellent.setVisibility(View.GONE);
        }
        // Status "1" means an answer exists, so the answer block is shown; status "0" and "2" hide
        // it.
        if (questionLists.get(position).getStatus().equals("1")) {
            holder.answer.setVisibility(View.VISIBLE);
        } else {
            holder.answer.setVisibility(View.GONE);
        }
        // Each handler captures the bound position and reads the list again when clicked, so it
        // acts on whatever item sits at that index at click time.
        ButtonUtils.setClickListener(holder.cancleAsk, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                questionItemClickInterface.onCancleAskListener(questionLists.get(position).getCoursewareQuestionId());
            }
        });
        ButtonUtils.setClickListener(holder.answerDetail, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                questionItemClickInterface.onShowAnswerDetail(questionLists.get(position));
            }
        });
        ButtonUtils.setClickListener(holder.itemView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                questionItemClickInterface.onItemClickListener(questionLists.get(position));
            }
        });
        ButtonUtils.setClickListener(holder.img1, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The image string is split again at click time rather than reusing the array
                // built during binding, so the URL matches the list's current content.
                questionItemClickInterface.onImgClickListener(questionLists.get(position).getImgList().split(",", -1)[0]);
            }
        });
        ButtonUtils.setClickListener(holder.img2, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                questionItemClickInterface.onImgClickListener(questionLists.get(position).getImgList().split(",", -1)[1]);
            }
        });
    }

    public void setQuestionItemClickInterface(
            QuestionAdapter.QuestionItemClickInterface questionItemClickInterface) {
        this.questionItemClickInterface = questionItemClickInterface;
    }

    @Override
    public int getItemCount() {
        return questionLists.size();
    }

    /**
     * Looks up every child view once when a row is inflated, so binding reuses the cached
     * references instead of searching the view tree.
     */
    class MyHolder extends RecyclerView.ViewHolder {

        BaseTextView date, title, contant, cancleAsk;
        LinearLayout imgs, answer, answerDetail;
        BaseImageView img1, img2, excellent;

        public MyHolder(View view) {
            super(view);
            date = view.findViewById(R.id.play_tv_date_questionAdapter);
            title = view.findViewById(R.id.play_tv_title_questionAdapter);
            contant = view.findViewById(R.id.play_tv_contant_questionAdapter);
            imgs = view.findViewById(R.id.play_ll_imgs_questionAdapter);
            img1 = view.findViewById(R.id.play_iv_img1_questionAdapter);
            img2 = view.findViewById(R.id.play_iv_img2_questionAdapter);
            cancleAsk = view.findViewById(R.id.play_tv_cancleask_questionAdapter);
            answer = view.findViewById(R.id.play_ll_answer_questionAdapter);
            answerDetail = view.findViewById(R.id.play_ll_answerdetail_questionAdapter);
            excellent = view.findViewById(R.id.play_iv_excellent_questionAdapter);
        }
    }

    /**
     * Callbacks receive the cancel request by question id, the whole item for the answer-detail
     * and row clicks, and a single image string for image clicks.
     */
    public interface QuestionItemClickInterface {
        void onCancleAskListener(String coursewareQuestionId);

        void onShowAnswerDetail(QuestionAndAnswerBean.CoursewareQuestionList coursewareQuestionList);

        void onItemClickListener(QuestionAndAnswerBean.CoursewareQuestionList coursewareQuestionList);

        void onImgClickListener(String img);
    }
}

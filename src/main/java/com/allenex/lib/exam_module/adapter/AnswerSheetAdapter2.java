/*
 * Builds a grouped answer-sheet grid for a RecyclerView from an ordered question list, with one
 * group per run of consecutive questions that share a choice type. The constructor scans the list
 * once and records a header label and background drawable for each run, plus a question count for
 * each run position. The group, header and child callbacks read those lists. Each child is
 * numbered from 1 within its group and mapped back to its flat list index by adding the counts of
 * earlier groups, so the list must keep the order it had at construction.
 */
package com.allenex.lib.exam_module.adapter;

import android.content.Context;

import com.allenex.lib.exam_module.R;
import com.allenex.lib.exam_module.bean.QuestionBean;
import com.allenex.lib.exam_module.view.AnswerSheetItemLayout;
import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class AnswerSheetAdapter2 extends GroupedRecyclerViewAdapter {
    /**
     * These count by run position, not by choice type: the first run adds to singleSum whatever
     * its type, the second to multiSum, the third to judgeSum.
     */
    private int singleSum;
    private int multiSum;
    private int judgeSum;
    private String choiceType = "";
    /**
     * Always holds exactly three counts, in run order, and supplies getChildrenCount and the
     * flat-index offsets.
     */
    private List<Integer> integerList = new ArrayList<>();
    private List<String> headerList = new ArrayList<>();
    private int questionStyleSum;
    private List<QuestionBean.QuestionListBean> list;
    /**
     * Parallel to headerList: one drawable per recognised run, read by the same group position.
     */
    private List<Integer> xmlList = new ArrayList<>();

    public AnswerSheetAdapter2(Context context, List<QuestionBean.QuestionListBean> list) {
        super(context);
        this.list = list;

        for (int i = 0; i < list.size(); i++) {
            // Starts a new group only on a change from the previous question's type. The empty
            // initial value makes the first question always open group one.
            if (!list.get(i).getChoiceType().equals(choiceType)) {
                choiceType = list.get(i).getChoiceType();
                questionStyleSum++;
                switch (choiceType) {
                    case "1":
                        headerList.add("单选题");
                        xmlList.add(R.drawable.exam_line_bg_one_round);
                        break;
                    case "2":
                        headerList.add("多选题");
                        xmlList.add(R.drawable.exam_line_bg_two_round);
                        break;
                    case "3":
                        headerList.add("判断题");
                        xmlList.add(R.drawable.exam_line_bg_three_round);
                        break;
                }
            }
            // Runs past the third are counted nowhere.
            switch (questionStyleSum) {
                case 1:
                    singleSum++;
                    break;
                case 2:
                    multiSum++;
                    break;
                case 3:
                    judgeSum++;
                    break;
            }
        }
        // For types "1","1","2","3","3" this gives [2, 1, 2].
        integerList.add(singleSum);
        integerList.add(multiSum);
        integerList.add(judgeSum);
    }

    @Override
    public int getGroupCount() {
        return headerList.size();
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        return true;
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        return false;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return integerList.get(groupPosition);
    }

    @Override
    public int getHeaderLayout(int viewType) {
        return R.layout.exam_adapter_answersheet_header;
    }

    @Override
    public int getFooterLayout(int viewType) {
        return 0;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.exam_adapter_answersheet_child;
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        holder.setText(R.id.exam_tv_answerSheetAdapter_header, headerList.get(groupPosition));
        // Both calls rely on headerList and xmlList having been filled in step, so their indexes
        // match groupPosition.
        holder.setBackgroundRes(R.id.exam_v_questionType_questionTypeLayout, xmlList.get(groupPosition));

    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {

    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
        AnswerSheetItemLayout layout = holder.get(R.id.exam_as_adapter_answerSheet_child);
        // Produces a one-based number as a string, restarting in each group.
        layout.setIndex((childPosition + 1) + "");
        if (groupPosition == 0) {
            if (list.get(childPosition).isSign()) {
                layout.showSign();
            } else {
                layout.hideSign();
            }
            if (list.get(childPosition).isMaked()) {
                // The first group uses the same colour whether the question is marked or not; only
                // the selected state differs.
                layout.setIndexColor(mContext.getResources().getColor(R.color.c1D1E));
                layout.showSelected();
            } else {
                layout.setIndexColor(mContext.getResources().getColor(R.color.c1D1E));
                layout.showUnSelected();
            }
        } else if (groupPosition == 1) {
            // A group-1 child's flat index is offset by the first group's count, so with counts
            // [2, 1, 2] child 0 maps to list index 2.
            if (list.get(integerList.get(groupPosition - 1) + childPosition).isSign()) {
                layout.showSign();
            } else {
                layout.hideSign();
            }
            if (list.get(childPosition + integerList.get(groupPosition - 1)).isMaked()) {
                layout.setIndexColor(mContext.getResources().getColor(R.color.c4E5));
                layout.showSelected();
            } else {
                layout.setIndexColor(mContext.getResources().getColor(R.color.c97A));
                layout.showUnSelected();
            }
        } else {
            // Adds the counts of the two preceding groups. With counts [2, 1, 2], group 2 child 1
            // maps to 1 + 1 + 2 = 4.
            if (list.get(integerList.get(groupPosition - 1) + childPosition + integerList.get(groupPosition - 2)).isSign()) {
                layout.showSign();
            } else {
                layout.hideSign();
            }
            if (list.get(childPosition + integerList.get(groupPosition - 1) + integerList.get(groupPosition - 2)).isMaked()) {
                layout.setIndexColor(mContext.getResources().getColor(R.color.c4E5));
                layout.showSelected();
            } else {
                layout.setIndexColor(mContext.getResources().getColor(R.color.c97A));
                layout.showUnSelected();
            }
        }
    }

}

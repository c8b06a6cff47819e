/*
 * Shows an exam answer sheet as a grouped grid of question cells under sticky headers, using a
 * full-screen or a dialog layout chosen by the "type" argument. getInstance packs the question
 * bean and type into the arguments. getLayoutId reads them first and picks the layout; initView
 * then counts answered and flagged questions, binds the grid and statistics, and wires the submit
 * and close actions. A cell click becomes a flat question index passed to the host context when it
 * implements OnClickItemListener. When the layout has a header, timer strings from MyEventBus
 * update it until onDestroy disposes that subscription.
 */
package com.allenex.lib.exam_module.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.allenex.lib.base_module.core.BaseFragment;
import com.allenex.lib.exam_module.ExamActivity;
import com.allenex.lib.exam_module.R;
import com.allenex.lib.exam_module.adapter.AnswerSheetAdapter2;
import com.allenex.lib.exam_module.bean.QuestionBean;
import com.allenex.lib.exam_module.utils.Common;
import com.allenex.lib.exam_module.utils.MyEventBus;
import com.allenex.lib.exam_module.view.SheetBottomLayout;
import com.allenex.lib.exam_module.view.SheetDataStatisticsLayout;
import com.allenex.lib.exam_module.view.SheetHeaderLayout;
import com.allenex.lib.base_module.widget.BottomDialog;
import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.donkingliang.groupedadapter.layoutmanger.GroupedGridLayoutManager;
import com.donkingliang.groupedadapter.widget.StickyHeaderLayout;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

public class AnswerSheetFragment2 extends BaseFragment  {
    private Bundle arguments;
    private String type;
    //activity的空间
    public static final String TYPE_ACTIVITY = "activity";
    private SheetHeaderLayout exam_SheetHeaderLayout_popupAnswerSheetFragment;
    //dialog的空间
    public static final String TYPE_DIALOG = "dialog";
    private RecyclerView recyclerView;
    private StickyHeaderLayout stickyHeaderLayout;


    /**
     * Count of questions whose isMaked() is true, recomputed by getList before the statistics view
     * is filled.
     */
    private int makeSum;
    /**
     * Count of questions whose isSign() is true, filled by getList alongside makeSum.
     */
    private int signSum;
    private SheetDataStatisticsLayout exam_SheetDataStatisticsLayout_answerSheetFragment;
    private SheetBottomLayout exam_SSheetBottomLayout_answerSheetFragment;
    private OnClickItemListener onClickItemListener;
    private Disposable subscribe;


    /**
     * Only this factory sets the "bean" and "type" arguments that getLayoutId and initView read,
     * so the fragment should be created through it.
     */
    public static AnswerSheetFragment2 getInstance(QuestionBean questionbean,String type) {
        AnswerSheetFragment2 fragment = new AnswerSheetFragment2();
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", questionbean);
        bundle.putString("type",type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void postponeEnterTransition() {
        super.postponeEnterTransition();
    }

    @Override
    public int getLayoutId() {
        // The base class calls getLayoutId before initView, so this is where arguments and type
        // are cached for later use; a missing "type" would fail at the equals call.
        arguments = getArguments();
        // 第一次进入是加载activity
        // dialog宿主弹出底部的弹窗是dialog
        type = arguments.getString("type");
        // Any value other than TYPE_ACTIVITY, not only TYPE_DIALOG, selects the dialog layout.
        if(type.equals(TYPE_ACTIVITY)){
            return R.layout.exam_fragment_answersheet;
        }else {
            //dialog
            return R.layout.exam_fragment_answersheet2;
        }
    }


    @Override
    public void initView() {
        QuestionBean questionbean = (QuestionBean) arguments.getSerializable("bean");
        // The counts must exist before the statistics view is filled further down.
        getList(questionbean.getQuestionList());

        recyclerView = mView.findViewById(R.id.exam_rv_answerSheetFragment);
        stickyHeaderLayout = mView.findViewById(R.id.exam_sl_answerSheetFragment);
        exam_SheetDataStatisticsLayout_answerSheetFragment = mView.findViewById(R.id.exam_SheetDataStatisticsLayout_answerSheetFragment);
        exam_SSheetBottomLayout_answerSheetFragment = mView.findViewById(R.id.exam_SSheetBottomLayout_answerSheetFragment);
        stickyHeaderLayout.setSticky(true);
        AnswerSheetAdapter2 answerSheetAdapter2 = new AnswerSheetAdapter2(getContext(),questionbean.getQuestionList());
        // Five cells per row, with group headers spanning the full width through the grouped
        // layout manager.
        GroupedGridLayoutManager gridLayoutManager = new GroupedGridLayoutManager(getContext(), 5, answerSheetAdapter2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(answerSheetAdapter2);


        answerSheetAdapter2.setOnChildClickListener(new GroupedRecyclerViewAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition, int childPosition) {
                // Adds the child counts of every earlier group to turn a group/child pair into one
                // flat index: with groups of 10 and 8 questions, group 2 child 3 gives 10 + 8 + 3
                // = 21.
                int a= 0;
                int position = 0;
                for (; a < groupPosition;a++){
                    position += adapter.getChildrenCount(a);
                }
                onClickItemListener.onClickItemListener(childPosition+position);
            }
        });

        exam_SheetDataStatisticsLayout_answerSheetFragment.setMakeSum(makeSum);
        // Unanswered is total minus answered, so 50 questions with 32 answered shows 18.
        exam_SheetDataStatisticsLayout_answerSheetFragment.setNoMakeSum(questionbean.getQuestionList().size()-makeSum);
        exam_SheetDataStatisticsLayout_answerSheetFragment.setSignSum(signSum);
        if("3".equals(Common.exam_type)){//模拟考试
            exam_SheetDataStatisticsLayout_answerSheetFragment.setVisibility(View.GONE);
        }else {
            exam_SheetDataStatisticsLayout_answerSheetFragment.setVisibility(View.VISIBLE);
        }

        // Submission is delegated to the host, which must be an ExamActivity for the cast to
        // succeed.
        exam_SSheetBottomLayout_answerSheetFragment.setOnClickSubmitListener(new SheetBottomLayout.OnClickSubmitListener() {
            @Override
            public void onClickSubmitListener() {
                ((ExamActivity) getActivity()).syncUserAnswerToServerApp();
            }
        });
        if (Common.exam_type.equals("3")){
            // For exam type "3" the submit button text is replaced with "提交", matching the hidden
            // statistics above.
            exam_SSheetBottomLayout_answerSheetFragment.setSubmitTest("提交");
        }

        // 获取顶部布局
        exam_SheetHeaderLayout_popupAnswerSheetFragment = mView.findViewById(R.id.exam_SheetHeaderLayout_popupAnswerSheetFragment);
        // Only a layout that contains the header gets the close action and the timer subscription.
        if (exam_SheetHeaderLayout_popupAnswerSheetFragment != null){
            // 关闭
            exam_SheetHeaderLayout_popupAnswerSheetFragment.setOnClickCloseListener(new SheetHeaderLayout.OnClickCloseListener() {
                @Override
                public void onClickCloseListener() {
                    // Closing assumes this fragment sits two levels below a BottomDialog in the
                    // fragment hierarchy.
                    BottomDialog bottomDialog = (BottomDialog)getParentFragment().getParentFragment();
                    bottomDialog.dismiss();
                }
            });
            // 计时
            subscribe = MyEventBus.sub.ofType(String.class).subscribe(new Consumer<String>() {
                @Override
                public void accept(String time) throws Exception {
                    exam_SheetHeaderLayout_popupAnswerSheetFragment.setTime(time);
                }
            });
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener stays unset when the host context does not implement OnClickItemListener.
        if(context instanceof OnClickItemListener){
            onClickItemListener = (OnClickItemListener) context;
        }
    }

    private void getList( List<QuestionBean.QuestionListBean> list) {
        // Counters are reset first so a repeated call does not add to earlier totals; one question
        // can count as both answered and flagged.
        makeSum = 0;
        signSum = 0;
        for (int i = 0 ; i < list.size(); i++) {
            if (list.get(i).isMaked()) {
                makeSum++;

            }
            if (list.get(i).isSign()) {
                signSum++;
            }
        }
    }

    public interface OnClickItemListener {
        void onClickItemListener(int position);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The subscription is null when the layout had no header, so there is nothing to dispose
        // then.
        if (subscribe != null){
            subscribe.dispose();
        }
    }
}

/*
 * Shows the signed-in user's questions, either for one course or, when no course id was given, for
 * the question type alone. The list is reloaded on every resume and after each cancel. Each load
 * goes through MyQuestionPresenter, which calls back getQuestionListSuccess. That method either
 * fills the list or shows the empty panel. lastPosition and lastOffset carry the scroll position
 * from one load to the next. Item callbacks open AnswerDetailActivity, confirm and cancel a
 * question, or show an image in a dialog.
 */
package com.allenex.lib.play_module.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allenex.lib.base_module.http.OkHttpUtils;
import com.allenex.lib.base_module.mvp.BaseMvpFragment;
import com.allenex.lib.base_module.view.BaseTextView;
import com.allenex.lib.play_module.AnswerDetailActivity;
import com.allenex.lib.play_module.R;
import com.allenex.lib.play_module.adapter.QuestionAdapter;
import com.allenex.lib.play_module.bean.QuestionAndAnswerBean;
import com.allenex.lib.play_module.bean.SyncListenAbility;
import com.allenex.lib.play_module.http.QuestionAnswerApiService;
import com.allenex.lib.play_module.utils.DialogManager;
import com.allenex.lib.play_module.utils.StringUtil;
import com.allenex.lib.play_module.widget.CenterImageDialog;

public class MyQuestionFragment extends BaseMvpFragment<MyQuestionPresenter, MyQuestionContract.MyQuestionView> implements MyQuestionContract.MyQuestionView {

    private BaseTextView play_tv_empty_questionFragment;
    private RecyclerView play_rv_asklist_questionFragment;
    private LinearLayout play_ll_empty_questionFragment;
    /**
     * Both values come from the arguments in initData. Through the courseId check they decide
     * which presenter request is used.
     */
    private String coursewareQuestionType;
    private String courseId;
    /**
     * lastPosition is the adapter position of the first visible row, and lastOffset is that row's
     * top in pixels. Both start at 0, so the first load stays at the top.
     */
    private int lastOffset = 0;
    private int lastPosition;

    /**
     * The values are stored in the arguments Bundle so they survive the fragment being recreated.
     * initData reads them back under the same two keys.
     */
    public static MyQuestionFragment getInstance(String coursewareQuestionType, String courseId) {
        MyQuestionFragment myQuestionFragment = new MyQuestionFragment();
        Bundle bundle = new Bundle();
        bundle.putString("coursewareQuestionType", coursewareQuestionType);
        bundle.putString("courseId", courseId);
        myQuestionFragment.setArguments(bundle);
        return myQuestionFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.play_fragment_myquestion;
    }

    @Override
    public void initView() {
        play_rv_asklist_questionFragment = mView.findViewById(R.id.play_rv_asklist_questionFragment);
        play_ll_empty_questionFragment = mView.findViewById(R.id.play_ll_empty_questionFragment);
        play_tv_empty_questionFragment = mView.findViewById(R.id.play_tv_empty_questionFragment);
    }

    @Override
    public void initData() {
        // These keys must match the ones written in getInstance, or both fields stay null.
        coursewareQuestionType = getArguments().getString("coursewareQuestionType");
        courseId = getArguments().getString("courseId");
        // A LinearLayoutManager is required here because getPositionAndOffset and scrollToPosition
        // cast the layout manager to LinearLayoutManager.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        play_rv_asklist_questionFragment.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!StringUtil.isEmpty(courseId))
            mPresenter.getQuestionList(courseId, coursewareQuestionType);
        else
            mPresenter.getQuestionList1(coursewareQuestionType);

    }

    @Override
    protected MyQuestionPresenter initPresenter() {
        return new MyQuestionPresenter(OkHttpUtils.getRetrofit().create(QuestionAnswerApiService.class));
    }


    @Override
    public void getQuestionListSuccess(QuestionAndAnswerBean questionAndAnswerBean) {
        if (questionAndAnswerBean.getCoursewareQuestionList() != null && questionAndAnswerBean.getCoursewareQuestionList().size() > 0) {
            play_rv_asklist_questionFragment.setVisibility(View.VISIBLE);
            play_ll_empty_questionFragment.setVisibility(View.GONE);
            // Each load builds a new adapter and replaces the previous one, which resets the
            // list's scroll state. The saved position is then re-applied below.
            final QuestionAdapter questionAdapter = new QuestionAdapter(getActivity(), questionAndAnswerBean.getCoursewareQuestionList(), coursewareQuestionType);
            play_rv_asklist_questionFragment.setAdapter(questionAdapter);
            // The saved position is refreshed whenever the scroll state changes, for example when
            // a fling settles to idle.
            play_rv_asklist_questionFragment.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (recyclerView.getLayoutManager() != null) {
                        getPositionAndOffset();
                    }
                }
            });
            // This has to run after setAdapter, because the new adapter reset the scroll. For
            // example, if row 5 was on top at -40 px, the list reopens with row 5 sitting 40 px
            // above the top edge.
            scrollToPosition();
            questionAdapter.setQuestionItemClickInterface(new QuestionAdapter.QuestionItemClickInterface() {
                @Override
                public void onItemClickListener(QuestionAndAnswerBean.CoursewareQuestionList data) {
                    //进详情
                    Intent intent = new Intent(getActivity(), AnswerDetailActivity.class);
                    // The item travels as an Intent extra, so CoursewareQuestionList must be
                    // Serializable or Parcelable for putExtra to accept it.
                    intent.putExtra("coursewareQuestionList", data);
                    intent.putExtra("coursewareQuestionType", coursewareQuestionType);
                    startActivity(intent);
                }

                @Override
                public void onCancleAskListener(final String questionId) {
                    // Nothing is sent until the user confirms. The presenter's success path then
                    // calls onCancleAskSuccess, which reloads the list.
                    DialogManager.showNormalDialog(getActivity(), "确定要取消此次提问吗？", "取消提问", "取消", "确定", new DialogManager.CustomDialogCloseListener() {
                        @Override
                        public void yesClick() {
                            //取消提问
                            mPresenter.cancleAsk(questionId);
                        }

                        @Override
                        public void noClick() {

                        }
                    });

                }

                @Override
                public void onShowAnswerDetail(final QuestionAndAnswerBean.CoursewareQuestionList data) {
                    //进详情
                    Intent intent = new Intent(getActivity(), AnswerDetailActivity.class);
                    intent.putExtra("coursewareQuestionList", data);
                    intent.putExtra("coursewareQuestionType", coursewareQuestionType);
                    startActivity(intent);
                }

                @Override
                public void onImgClickListener(final String url) {
                    // A new dialog is created for each tap. Its own cancel callback dismisses it.
                    final CenterImageDialog centerImageDialog = new CenterImageDialog();
                    centerImageDialog.setPath(url);
                    centerImageDialog.show(getChildFragmentManager(), "CenterImageDialog");
                    centerImageDialog.setOnCancelListener(new CenterImageDialog.OnCancelListener() {
                        @Override
                        public void onCancelListener() {
                            centerImageDialog.dismiss();
                        }
                    });
                }

            });
        } else {
            play_rv_asklist_questionFragment.setVisibility(View.GONE);
            play_ll_empty_questionFragment.setVisibility(View.VISIBLE);
            // Only when there is no course and the type is "1" does the user get the invitation to
            // ask during lessons. Every other empty case gets the generic no-answers text.
            if (StringUtil.isEmpty(courseId) && "1".equals(coursewareQuestionType)) {
                play_tv_empty_questionFragment.setText("暂无您的提问，您可以在听课时提出您的疑问！");
            } else {
                play_tv_empty_questionFragment.setText("当前没有可以查看的答疑～");
            }
        }
    }

    /**
     * getChildAt(0) is the first attached row, which is the topmost visible one. Its getTop is
     * negative when it is partly scrolled off. With no children, the previous values are kept.
     */
    public void getPositionAndOffset() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) play_rv_asklist_questionFragment.getLayoutManager();
        //获取可视的第一个view
        View topView = layoutManager.getChildAt(0);
        if (topView != null) {
            //获取与该view的顶部的偏移量
            lastOffset = topView.getTop();
            //得到该View的数组位置
            lastPosition = layoutManager.getPosition(topView);
        }
    }

    private void scrollToPosition() {
        // scrollToPositionWithOffset places lastPosition's row lastOffset pixels from the top
        // edge.
        if (play_rv_asklist_questionFragment.getLayoutManager() != null && lastPosition >= 0) {
            ((LinearLayoutManager) play_rv_asklist_questionFragment.getLayoutManager()).scrollToPositionWithOffset(lastPosition, lastOffset);
        }
    }

    @Override
    public void onCancleAskSuccess(SyncListenAbility syncListenAbility) {
        // This uses the same branch as onResume, so the list is reloaded with the same request
        // that produced it.
        if (!StringUtil.isEmpty(courseId))
            mPresenter.getQuestionList(courseId, coursewareQuestionType);
        else
            mPresenter.getQuestionList1(coursewareQuestionType);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}

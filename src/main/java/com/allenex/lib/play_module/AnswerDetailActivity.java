/*
 * Shows one course question and its answer, both passed in through the Intent, and lets the asker
 * cancel a question that is still pending. initView looks up every view and initData fills them
 * from the serialized question, so initView must already have run. Tapping a question or answer
 * thumbnail opens that image in a centered dialog. Cancelling needs a confirmation dialog. It then
 * goes through the presenter built in initPresenter, and onCancleAskSuccess closes the screen once
 * the request succeeds.
 */
package com.allenex.lib.play_module;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allenex.lib.base_module.http.OkHttpUtils;
import com.allenex.lib.base_module.mvp.BaseMvpActivity;
import com.allenex.lib.base_module.utils.ButtonUtils;
import com.allenex.lib.base_module.view.BaseTextView;
import com.allenex.lib.play_module.adapter.AnswerImgsAdapter;
import com.allenex.lib.play_module.bean.QuestionAndAnswerBean;
import com.allenex.lib.play_module.bean.SyncListenAbility;
import com.allenex.lib.play_module.http.QuestionAnswerApiService;
import com.allenex.lib.play_module.utils.DialogManager;
import com.allenex.lib.play_module.utils.StringUtil;
import com.allenex.lib.play_module.widget.CenterImageDialog;

/**
 * 答疑详情
 */

public class AnswerDetailActivity extends BaseMvpActivity<AnswerDetailContract.AnswerDetailPresenter, AnswerDetailContract.AnswerDetailView> implements AnswerDetailContract.AnswerDetailView {


    /**
     * Text views for the question side: course and video names, knowledge-point label and name,
     * time point, excellent badge, and the question's date, title and body.
     */
    private BaseTextView play_tv_coursename_answerDetail,
            play_tv_videoname_answerDetail,//视频名
            play_tv_point_answerDetail, play_tv_pointname_answerDetail,
            play_tv_time_answerDetail,//提问的视频时间点
            play_tv_excellent_answerDetail,
            play_tv_Qdate_answerDetail,
            play_tv_Qtitle_answerDetail,
            play_tv_Qcontant_answerDetail;
    /**
     * Placeholder that is shown only when the question has neither answer text nor answer images.
     */
    private LinearLayout play_ll_empty_answerDetail;
    /**
     * Container for the answer block, hidden together with the answer views when there is no
     * answer.
     */
    private RelativeLayout play_rl_answer_answerDetail;
    private BaseTextView play_tv_Adate_answerDetail,
            play_tv_Atitle_answerDetail,
            play_tv_Acontant_answerDetail;
    /**
     * Two image grids, one for the answer's images and one for the question's images; each is
     * filled only when its comma-separated list is non-empty.
     */
    private RecyclerView play_rv_Aimgs_answerDetail, play_rv_Qimgs_answerDetail;
    /**
     * Cancel-question button; initData makes it visible only for a pending question of type "1".
     */
    private BaseTextView play_tv_cancleask_answerDetail;

    @Override
    public int getLayoutId() {
        return R.layout.play_activity_answerdetail;
    }

    @Override
    public void initView() {
        // Title text means "Q&A detail".
        setToolBarTitle("答疑详情");
        play_tv_coursename_answerDetail = (BaseTextView) findViewById(R.id.play_tv_coursename_answerDetail);
        play_tv_videoname_answerDetail = (BaseTextView) findViewById(R.id.play_tv_videoname_answerDetail);
        play_tv_point_answerDetail = (BaseTextView) findViewById(R.id.play_tv_point_answerDetail);
        play_tv_pointname_answerDetail = (BaseTextView) findViewById(R.id.play_tv_pointname_answerDetail);
        play_tv_time_answerDetail = (BaseTextView) findViewById(R.id.play_tv_time_answerDetail);
        play_tv_excellent_answerDetail = (BaseTextView) findViewById(R.id.play_tv_excellent_answerDetail);
        play_tv_Qdate_answerDetail = (BaseTextView) findViewById(R.id.play_tv_Qdate_answerDetail);
        play_tv_Qtitle_answerDetail = (BaseTextView) findViewById(R.id.play_tv_Qtitle_answerDetail);
        play_tv_Qcontant_answerDetail = (BaseTextView) findViewById(R.id.play_tv_Qcontant_answerDetail);
        play_rv_Qimgs_answerDetail = findViewById(R.id.play_rv_Qimgs_answerDetail);
        play_ll_empty_answerDetail = findViewById(R.id.play_ll_empty_answerDetail);
        play_rl_answer_answerDetail = (RelativeLayout) findViewById(R.id.play_rl_answer_answerDetail);
        play_tv_Adate_answerDetail = (BaseTextView) findViewById(R.id.play_tv_Adate_answerDetail);
        play_tv_Atitle_answerDetail = (BaseTextView) findViewById(R.id.play_tv_Atitle_answerDetail);
        play_tv_Acontant_answerDetail = (BaseTextView) findViewById(R.id.play_tv_Acontant_answerDetail);
        play_rv_Aimgs_answerDetail = findViewById(R.id.play_rv_Aimgs_answerDetail);
        play_tv_cancleask_answerDetail = (BaseTextView) findViewById(R.id.play_tv_cancleask_answerDetail);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // The "coursewareQuestionList" extra is required: every later step dereferences it without
        // a null check.
        QuestionAndAnswerBean.CoursewareQuestionList coursewareQuestionList = (QuestionAndAnswerBean.CoursewareQuestionList) intent.getSerializableExtra("coursewareQuestionList");
        // Used only in the cancel-button check, where "1".equals(...) keeps a missing extra from
        // throwing.
        final String coursewareQuestionType = intent.getStringExtra("coursewareQuestionType");
        // Four-column vertical grid, attached only to the question image list below.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        play_tv_coursename_answerDetail.setText(coursewareQuestionList.getCourseName());
        play_tv_videoname_answerDetail.setText(coursewareQuestionList.getWareName());
        // When the point name is empty, both the label and the name are hidden, so no dangling
        // label is left on screen.
        if (!StringUtil.isEmpty(coursewareQuestionList.getPointName())) {
            play_tv_pointname_answerDetail.setText(coursewareQuestionList.getPointName());
        } else {
            play_tv_point_answerDetail.setVisibility(View.GONE);
            play_tv_pointname_answerDetail.setVisibility(View.GONE);
        }
        play_tv_time_answerDetail.setText(coursewareQuestionList.getTimeQuantum());
        // The badge is made visible only for the flag "1"; for any other value its visibility
        // stays as the layout set it.
        if (coursewareQuestionList.getIsExcellent().equals("1")) {
            play_tv_excellent_answerDetail.setVisibility(View.VISIBLE);
        }
        play_tv_Qdate_answerDetail.setText(coursewareQuestionList.getDate());
        play_tv_Qtitle_answerDetail.setText(coursewareQuestionList.getTitle());
        play_tv_Qcontant_answerDetail.setText(coursewareQuestionList.getQuestions());
        if (!StringUtil.isEmpty(coursewareQuestionList.getImgList())) {
            play_rv_Qimgs_answerDetail.setVisibility(View.VISIBLE);
            // A limit of -1 keeps trailing empty entries. For example, "a.jpg,b.jpg," gives three
            // items, "a.jpg", "b.jpg" and "", and the adapter receives all three.
            final String[]  imgs = coursewareQuestionList.getImgList().split(",",-1);
            play_rv_Qimgs_answerDetail.setLayoutManager(gridLayoutManager);
            final AnswerImgsAdapter answerImgsAdapter = new AnswerImgsAdapter(this, imgs);
            play_rv_Qimgs_answerDetail.setAdapter(answerImgsAdapter);
            // The clicked position indexes the same array that was given to the adapter, so the
            // dialog opens the tapped image's path.
            answerImgsAdapter.setOnImgClickListener(new AnswerImgsAdapter.OnImgClickListener() {
                @Override
                public void onImgClickListener(int position) {
                    final CenterImageDialog centerImageDialog = new CenterImageDialog();
                    centerImageDialog.setPath(imgs[position]);
                    centerImageDialog.show(getSupportFragmentManager(), "CenterImageDialog");
                    // The listener is set after show; its only job is to dismiss this same dialog
                    // instance.
                    centerImageDialog.setOnCancelListener((new CenterImageDialog.OnCancelListener() {
                        @Override
                        public void onCancelListener() {
                            centerImageDialog.dismiss();
                        }
                    }));
                }
            });
        }
        // The answer counts as missing only when both its text and its image list are empty. In
        // that case the placeholder replaces the whole answer area.
        if (StringUtil.isEmpty(coursewareQuestionList.getAnswer()) && StringUtil.isEmpty(coursewareQuestionList.getAnswerImg())) {
            play_ll_empty_answerDetail.setVisibility(View.VISIBLE);
            play_rl_answer_answerDetail.setVisibility(View.GONE);
            play_tv_Atitle_answerDetail.setVisibility(View.GONE);
            play_tv_Acontant_answerDetail.setVisibility(View.GONE);
            play_rv_Aimgs_answerDetail.setVisibility(View.GONE);
        } else {
            // If images exist but the text is empty, the text view still receives the empty answer
            // and the images are shown below it.
            play_tv_Adate_answerDetail.setText(coursewareQuestionList.getAnswerDate());
            play_tv_Acontant_answerDetail.setText(coursewareQuestionList.getAnswer());
            if (!StringUtil.isEmpty(coursewareQuestionList.getAnswerImg())) {
                // a layout manager can only be attached to one RecyclerView
                play_rv_Aimgs_answerDetail.setLayoutManager(new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false));
                // Split the same way as the question images, with trailing empty entries kept.
                final String[] answerImgs = coursewareQuestionList.getAnswerImg().split(",",-1);
                final AnswerImgsAdapter a_answerImgsAdapter = new AnswerImgsAdapter(this, answerImgs);
                play_rv_Aimgs_answerDetail.setAdapter(a_answerImgsAdapter);
                // Same viewer behavior as the question images, but indexed into answerImgs.
                a_answerImgsAdapter.setOnImgClickListener(new AnswerImgsAdapter.OnImgClickListener() {
                    @Override
                    public void onImgClickListener(int position) {
                        final CenterImageDialog centerImageDialog = new CenterImageDialog();
                        centerImageDialog.setPath(answerImgs[position]);
                        centerImageDialog.show(getSupportFragmentManager(), "CenterImageDialog");
                        centerImageDialog.setOnCancelListener((new CenterImageDialog.OnCancelListener() {
                            @Override
                            public void onCancelListener() {
                                centerImageDialog.dismiss();
                            }
                        }));
                    }
                });
            }
        }

        // Requires status "0" and type "1" together. The click listener below is attached in every
        // case, so whether the button can be tapped otherwise depends on its visibility in the
        // layout.
        if (coursewareQuestionList.getStatus().equals("0") && "1".equals(coursewareQuestionType)) {
            play_tv_cancleask_answerDetail.setVisibility(View.VISIBLE);
        }
        ButtonUtils.setClickListener(play_tv_cancleask_answerDetail, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog asks "Are you sure you want to cancel this question?"; only the
                // confirm ("确定") button reaches the presenter.
                DialogManager.showNormalDialog(AnswerDetailActivity.this, "确定要取消此次提问吗？", "取消提问", "取消", "确定", new DialogManager.CustomDialogCloseListener() {
                    @Override
                    public void yesClick() {
                        mPresenter.cancleAsk(coursewareQuestionList.getCoursewareQuestionId());//点击确定后自定义的操作
                    }

                    // Dismissing the dialog does nothing further.
                    @Override
                    public void noClick() {
                        //取消确认
                    }
                });
            }
        });

    }

    @Override
    protected AnswerDetailContract.AnswerDetailPresenter initPresenter() {
        // The presenter receives a Retrofit implementation of QuestionAnswerApiService built from
        // the shared Retrofit instance.
        return new AnswerDetailPresenter(OkHttpUtils.getRetrofit().create(QuestionAnswerApiService.class));
    }

    @Override
    public void onCancleAskSuccess(SyncListenAbility listenAbility) {
        // Success closes the screen and returns to whatever opened it; the returned
        // SyncListenAbility is not read here.
        finish();
    }
}

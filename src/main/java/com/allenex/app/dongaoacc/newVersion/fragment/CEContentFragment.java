/*
 * Builds the continuing-education summary card for one year from string arguments, choosing among
 * three panels: a purchase prompt, a study-progress card with a progress ring, or an
 * external-source message. newInstance packs the eleven values into the fragment's argument
 * Bundle. initView binds every view and gives the buy and study cards their shadow. initData reads
 * the arguments back, sets visibility, texts and click handlers from goodsOrigin and studyState,
 * and depends on the fields that initView fills, so it must run after initView.
 */
package com.allenex.app.dongaoacc.newVersion.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.allenex.app.dongaoacc.R;
import com.allenex.app.dongaoacc.newVersion.CECertificateActivity;
import com.allenex.app.dongaoacc.newVersion.CEHomeActivity;
import com.allenex.app.dongaoacc.newVersion.utils.CProgressView;
import com.allenex.app.dongaoacc.newVersion.utils.DateUtils;
import com.allenex.app.dongaoacc.newVersion.utils.ShadowDrawable;
import com.allenex.app.dongaoacc.spfs.SharedPrefHelper;
import com.allenex.app.dongaoacc.utils.ToastUtil;
import com.allenex.lib.arouter_module.RouterUtils;
import com.allenex.lib.base_module.core.BaseFragment;
import com.allenex.lib.base_module.utils.ButtonUtils;
import com.allenex.lib.base_module.view.BaseImageView;
import com.allenex.lib.base_module.view.BaseTextView;

import java.text.SimpleDateFormat;

/**
 * Holds no state of its own besides view references; all displayed data comes from getArguments(),
 * so the card shows the same content when the fragment is recreated.
 */
public class CEContentFragment extends BaseFragment {


    /**
     * Ring that shows percentage progress; its value is always paired with the number text in
     * ce_app_progress_ContentFragment.
     */
    private CProgressView circleProgressView;
    private BaseTextView ce_app_btv_year_ContentFragment, ce_app_completed_ContentFragment, ce_app_completed_unit_ContentFragment
            , ce_app_totalhours_unit_ContentFragment, ce_app_totalhours_ContentFragment, ce_app_progress_ContentFragment,
            ce_app_btv_msg_ContentFragment, ce_app_tv_errormsg_ContentFragment, ce_app_tv_present_ContentFragment;
    private BaseImageView ce_app_biv_studystate_ContentFragment, ce_app_biv_buy_ContentFragment, ce_app_biv_complete_contentfragment,
            ce_app_iv_error_contentfragment;
    /**
     * The buy, study and external containers; every handled branch of initData shows exactly one
     * of them and hides the other two.
     */
    private LinearLayout ce_app_ll_buy_ContentFragment, ce_app_ll_study_ContentFragment, ce_app_ll_external_ContentFragment;

    /**
     * goodsOrigin: 空或0，在学课程，1外部来源
     * studyState: -1错误，0待开通，1已完成，2/5/6在线考试，3继续学习，4开始学习
     * creditType: 1学分，2课时，3小时，4学时
     * creditStudy: 已完成学分，课时，小时，学时
     * creditTotalNeed: 总学分，课时，小时，学时
     */
    public static CEContentFragment newInstance(String goodsOrigin, String appLearningMsg, String appFinishMsg,
                                                String studyState, String creditType, String creditStudy, String creditTotalNeed, String year,String apExam, String printCertificate, String accountId) {
        // Each value is stored as a String under a key that matches its parameter name, and
        // initData reads it back with that same key, so a renamed key must change in both places.
        // Null values are stored as given.
        CEContentFragment fragment = new CEContentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("goodsOrigin", goodsOrigin);
        bundle.putString("appLearningMsg", appLearningMsg);
        bundle.putString("appFinishMsg", appFinishMsg);
        bundle.putString("studyState", studyState);
        bundle.putString("creditType", creditType);
        bundle.putString("creditStudy", creditStudy);
        bundle.putString("creditTotalNeed", creditTotalNeed);
        bundle.putString("year", year);
        bundle.putString("apExam", apExam);
        bundle.putString("printCertificate",printCertificate);
        bundle.putString("accountId",accountId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Looks up every view in mView by id; initData uses these fields and would throw
     * NullPointerException if it ran before this.
     */
    @Override
    public void initView() {
        ce_app_ll_buy_ContentFragment = (LinearLayout) mView.findViewById(R.id.ce_app_ll_buy_ContentFragment);
        ShadowDrawable.setShadowDrawable(ce_app_ll_buy_ContentFragment, Color.parseColor("#ffffff"), 5, Color.parseColor("#141d1e1f"), 5, 0, 3);
        //未开通
        ce_app_biv_buy_ContentFragment = (BaseImageView) mView.findViewById(R.id.ce_app_biv_buy_ContentFragment);
        ce_app_btv_year_ContentFragment = (BaseTextView) mView.findViewById(R.id.ce_app_btv_year_ContentFragment);
        //已开通
        ce_app_ll_study_ContentFragment = (LinearLayout) mView.findViewById(R.id.ce_app_ll_study_ContentFragment);
        ShadowDrawable.setShadowDrawable(ce_app_ll_study_ContentFragment, Color.parseColor("#ffffff"), 5, Color.parseColor("#141d1e1f"), 5, 0, 3);
        ce_app_biv_studystate_ContentFragment = (BaseImageView) mView.findViewById(R.id.ce_app_biv_studystate_ContentFragment);
        ce_app_completed_ContentFragment = (BaseTextView) mView.findViewById(R.id.ce_app_completed_ContentFragment);
        ce_app_completed_unit_ContentFragment = (BaseTextView) mView.findViewById(R.id.ce_app_completed_unit_ContentFragment);
        ce_app_totalhours_ContentFragment = (BaseTextView) mView.findViewById(R.id.ce_app_totalhours_ContentFragment);
        ce_app_totalhours_unit_ContentFragment = (BaseTextView) mView.findViewById(R.id.ce_app_totalhours_unit_ContentFragment);
        circleProgressView = (CProgressView) mView.findViewById(R.id.ce_app_cpv_contentfragment);
        ce_app_progress_ContentFragment = (BaseTextView) mView.findViewById(R.id.ce_app_progress_ContentFragment);
        ce_app_biv_complete_contentfragment = (BaseImageView) mView.findViewById(R.id.ce_app_biv_complete_contentfragment);
        //外部来源
        ce_app_btv_msg_ContentFragment = (BaseTextView) mView.findViewById(R.id.ce_app_btv_msg_ContentFragment);
        ce_app_ll_external_ContentFragment = (LinearLayout) mView.findViewById(R.id.ce_app_ll_external_ContentFragment);

        //学习错误信息
        ce_app_tv_present_ContentFragment = (BaseTextView) mView.findViewById(R.id.ce_app_tv_present_ContentFragment);
        ce_app_tv_errormsg_ContentFragment = (BaseTextView) mView.findViewById(R.id.ce_app_tv_errormsg_ContentFragment);
        ce_app_iv_error_contentfragment = (BaseImageView) mView.findViewById(R.id.ce_app_iv_error_contentfragment);
    }

    /**
     * Applies the display rules: goodsOrigin picks the in-house or external layout, and studyState
     * picks the in-house panel and the action of the state button. Any goodsOrigin other than
     * empty, "0" or "1", and any in-house studyState outside the handled values, changes nothing,
     * so the views keep their layout defaults.
     */
    @Override
    public void initData() {
        //布局显示规则
        String goodsOrigin = getArguments().getString("goodsOrigin");
        String appLearningMsg = getArguments().getString("appLearningMsg");
        String appFinishMsg = getArguments().getString("appFinishMsg");
        String studyState = getArguments().getString("studyState");
        String creditType = getArguments().getString("creditType");
        String creditStudy = getArguments().getString("creditStudy");
        String creditTotalNeed = getArguments().getString("creditTotalNeed");
        String year = getArguments().getString("year");
        // These three are final because the anonymous click listeners below capture them.
        final String apExam =getArguments().getString("apExam");
        final String printCertificate =getArguments().getString("printCertificate");
        final String accountId =getArguments().getString("accountId");

        // TextUtils.isEmpty accepts null, so a missing goodsOrigin is treated like "0". The equals
        // call runs only when the value is non-empty.
        if (TextUtils.isEmpty(goodsOrigin) || goodsOrigin.equals("0")) {
            // studyState must be non-null here, because it is compared with equals in each branch.
            if (studyState.equals("0")) {
                ce_app_ll_study_ContentFragment.setVisibility(View.GONE);
                ce_app_ll_external_ContentFragment.setVisibility(View.GONE);
                ce_app_ll_buy_ContentFragment.setVisibility(View.VISIBLE);
                ce_app_btv_year_ContentFragment.setText(year + "年继续教育已经开启，赶快购买学习吧！");
                // The purchase button checks the conditions when it is clicked, not when the card
                // is built, so changes to the stored payment flag or end date take effect without
                // rebuilding the fragment.
                ButtonUtils.setClickListener(ce_app_biv_buy_ContentFragment, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Mobile purchase is allowed only when the stored app-pay flag is exactly
                        // "1"; any other value shows the message that the region must buy on a
                        // computer.
                        if (SharedPrefHelper.getInstance().getIsAppPay().equals("1")) {
                            // Today's date is formatted as yyyy-MM-dd, so it can be compared with
                            // the stored buy end date as strings in the same pattern.
                            long time = System.currentTimeMillis();
                            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                            String date = format.format(time);
                            // With no stored buy end date, neither the toast nor the router call
                            // runs, so the click has no effect.
                            if(!TextUtils.isEmpty(SharedPrefHelper.getInstance().getBuyEndDate())) {
                                // If DateUtils.isDateOneBigger returns true for today against the
                                // end date, the user gets the outside-purchase-period toast.
                                // Otherwise the router opens course purchase with argument "1".
                                if (DateUtils.isDateOneBigger(date, SharedPrefHelper.getInstance().getBuyEndDate())) {
                                    ToastUtil.toast(getActivity(), "当前日期不在购课时间");
                                } else {
                                    RouterUtils.goBuyCourse("1");
                                }
                            }
                        } else {
                            ToastUtil.toast(getActivity(), "该地区暂未开通移动端购买课程，请您在电脑端完成购买，选择移动端听课学习。");
                        }
                    }
                });
            } else if (studyState.equals("1")) {
                // State "1": the year is complete. The ring is forced to 100 and the complete
                // badge is shown, whatever creditStudy holds.
                this.ce_app_ll_study_ContentFragment.setVisibility(View.VISIBLE);
                ce_app_ll_buy_ContentFragment.setVisibility(View.GONE);
                ce_app_ll_external_ContentFragment.setVisibility(View.GONE);

                circleProgressView.setVisibility(View.VISIBLE);
                ce_app_biv_complete_contentfragment.setVisibility(View.VISIBLE);
                ce_app_completed_ContentFragment.setText(creditStudy);
                ce_app_totalhours_ContentFragment.setText(creditTotalNeed);
                // The unit mapping is the same in every in-house branch: "1" credits, "2" class
                // periods, "3" hours, "4" study hours. Any other creditType leaves both unit
                // labels as they were.
                if (creditType.equals("1")) {
                    ce_app_completed_unit_ContentFragment.setText("学分");
                    ce_app_totalhours_unit_ContentFragment.setText("学分");
                } else if (creditType.equals("2")) {
                    ce_app_completed_unit_ContentFragment.setText("课时");
                    ce_app_totalhours_unit_ContentFragment.setText("课时");
                } else if (creditType.equals("3")) {
                    ce_app_completed_unit_ContentFragment.setText("小时");
                    ce_app_totalhours_unit_ContentFragment.setText("小时");
                } else if (creditType.equals("4")) {
                    ce_app_completed_unit_ContentFragment.setText("学时");
                    ce_app_totalhours_unit_ContentFragment.setText("学时");
                }
                // Progress text and ring are set to the fixed value 100 rather than computed from
                // the credit numbers.
                circleProgressView.setProgress(100);
                ce_app_progress_ContentFragment.setText("100");
                // The certificate button appears only when printCertificate is exactly "1". Empty,
                // null or any other value shows the plain completed image and attaches no click
                // listener.
                if(!TextUtils.isEmpty(printCertificate)) {
                    if (printCertificate.equals("1")) {
                        ce_app_biv_studystate_ContentFragment.setImageResource(R.drawable.ce_app_home_selector_certificate);
                        ButtonUtils.setClickListener(ce_app_biv_studystate_ContentFragment, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Opens CECertificateActivity with extra cert="1" and the
                                // accountId that newInstance received.
                                Intent intent = new Intent(getActivity(), CECertificateActivity.class);
                                intent.putExtra("cert","1");
                                intent.putExtra("accountId",accountId);
                                startActivity(intent);
                            }
                        });
                    } else {
                        ce_app_biv_studystate_ContentFragment.setImageResource(R.drawable.btn_complete_nor);
                    }
                }else{
                    ce_app_biv_studystate_ContentFragment.setImageResource(R.drawable.btn_complete_nor);
                }
            } else if (studyState.equals("2")|| studyState.equals("5")|| studyState.equals("6")) {
                // States "2", "5" and "6" share one panel: progress is shown as complete and the
                // state button leads to the online exam.
                this.ce_app_ll_study_ContentFragment.setVisibility(View.VISIBLE);
                ce_app_ll_buy_ContentFragment.setVisibility(View.GONE);
                ce_app_ll_external_ContentFragment.setVisibility(View.GONE);
                ce_app_biv_studystate_ContentFragment.setImageResource(R.drawable.ce_app_home_selector_online);
                circleProgressView.setVisibility(View.VISIBLE);
                ce_app_biv_complete_contentfragment.setVisibility(View.VISIBLE);
                ce_app_completed_ContentFragment.setText(creditStudy);
                ce_app_totalhours_ContentFragment.setText(creditTotalNeed);
                if (creditType.equals("1")) {
                    ce_app_completed_unit_ContentFragment.setText("学分");
                    ce_app_totalhours_unit_ContentFragment.setText("学分");
                } else if (creditType.equals("2")) {
                    ce_app_completed_unit_ContentFragment.setText("课时");
                    ce_app_totalhours_unit_ContentFragment.setText("课时");
                } else if (creditType.equals("3")) {
                    ce_app_completed_unit_ContentFragment.setText("小时");
                    ce_app_totalhours_unit_ContentFragment.setText("小时");
                } else if (creditType.equals("4")) {
                    ce_app_completed_unit_ContentFragment.setText("学时");
                    ce_app_totalhours_unit_ContentFragment.setText("学时");
                }
                circleProgressView.setProgress(100);
                ce_app_progress_ContentFragment.setText("100");
                // The exam permission is read from apExam on each click; only the value "1" routes
                // to the exam, and anything else shows a toast saying mobile exams are not allowed
                // this year.
                ButtonUtils.setClickListener(ce_app_biv_studystate_ContentFragment, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(apExam.equals("1")) {
                            RouterUtils.goExam();
                        }else{
                            ToastUtil.toast(getContext(),"本年度不允许移动端考试");
                        }
                    }
                });
            } else if (studyState.equals("3")) {
                // State "3": the learner is partway through. This is the only branch that computes
                // progress from the credit values.
                this.ce_app_ll_study_ContentFragment.setVisibility(View.VISIBLE);
                ce_app_ll_buy_ContentFragment.setVisibility(View.GONE);
                ce_app_ll_external_ContentFragment.setVisibility(View.GONE);
                ce_app_biv_studystate_ContentFragment.setImageResource(R.drawable.ce_app_home_selector_continuelearning);
                // The complete badge starts hidden here and is shown again only when the computed
                // progress is above 100.
                ce_app_biv_complete_contentfragment.setVisibility(View.GONE);
                ce_app_completed_ContentFragment.setText(creditStudy);
                ce_app_totalhours_ContentFragment.setText(creditTotalNeed);
                if (creditType.equals("1")) {
                    ce_app_completed_unit_ContentFragment.setText("学分");
                    ce_app_totalhours_unit_ContentFragment.setText("学分");
                } else if (creditType.equals("2")) {
                    ce_app_completed_unit_ContentFragment.setText("课时");
                    ce_app_totalhours_unit_ContentFragment.setText("课时");
                } else if (creditType.equals("3")) {
                    ce_app_completed_unit_ContentFragment.setText("小时");
                    ce_app_totalhours_unit_ContentFragment.setText("小时");
                } else if (creditType.equals("4")) {
                    ce_app_completed_unit_ContentFragment.setText("学时");
                    ce_app_totalhours_unit_ContentFragment.setText("学时");
                }
                // creditStudy and creditTotalNeed must parse as floats in this branch;
                // Float.valueOf throws NumberFormatException for null or non-numeric text.
                float comCreditStudy = Float.valueOf(creditStudy);
                float creTotalNeed = Float.valueOf(creditTotalNeed);
                // A negative completed value hides the ring. The progress number below is still
                // computed and shown.
                if (comCreditStudy < 0) {
                    circleProgressView.setVisibility(View.GONE);
                } else {
                    circleProgressView.setVisibility(View.VISIBLE);
                }
                // A total of zero or less avoids the division and sets the ring to 0, and the
                // progress text keeps its layout value.
                if (creTotalNeed <= 0) {
                    circleProgressView.setProgress(0);
                } else {
                    // The quotient is computed in float and widened to double. Example: 12 of 24
                    // gives 50.0, so both the ring and the text show 50. 7 of 9 gives 77.77…, and
                    // the floor makes it 77.
                    double progress = (comCreditStudy / creTotalNeed) * 100;
                    // The cap applies only when the floored percentage is above 100, such as 30 of
                    // 24, which gives 125 and displays 100 with the complete badge. An exact 100
                    // goes to the else branch, so the badge stays hidden.
                    if (((int) Math.floor(progress)) > 100) {
                        circleProgressView.setProgress(100);
                        ce_app_progress_ContentFragment.setText("100");
                        ce_app_biv_complete_contentfragment.setVisibility(View.VISIBLE);
                    } else {
                        circleProgressView.setProgress((int) Math.floor(progress));
                        ce_app_progress_ContentFragment.setText(((int) Math.floor(progress)) + "");
                    }
                }
                // The click handler casts the host activity to CEHomeActivity, so this fragment
                // must be hosted there or the click throws ClassCastException.
                ButtonUtils.setClickListener(ce_app_biv_studystate_ContentFragment, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((CEHomeActivity) getActivity()).goStudy();
                    }
                });
            } else if (studyState.equals("4")) {
                // State "4": study has not started. The ring and text are fixed at 0 and the
                // credit values are displayed without being parsed.
                this.ce_app_ll_study_ContentFragment.setVisibility(View.VISIBLE);
                ce_app_ll_buy_ContentFragment.setVisibility(View.GONE);
                ce_app_ll_external_ContentFragment.setVisibility(View.GONE);
                ce_app_biv_studystate_ContentFragment.setImageResource(R.drawable.ce_app_home_selector_begin);
                ce_app_biv_complete_contentfragment.setVisibility(View.GONE);
                circleProgressView.setVisibility(View.VISIBLE);
                circleProgressView.setProgress(0);
                ce_app_completed_ContentFragment.setText(creditStudy);
                ce_app_totalhours_ContentFragment.setText(creditTotalNeed);
                if (creditType.equals("1")) {
                    ce_app_completed_unit_ContentFragment.setText("学分");
                    ce_app_totalhours_unit_ContentFragment.setText("学分");
                } else if (creditType.equals("2")) {
                    ce_app_completed_unit_ContentFragment.setText("课时");
                    ce_app_totalhours_unit_ContentFragment.setText("课时");
                } else if (creditType.equals("3")) {
                    ce_app_completed_unit_ContentFragment.setText("小时");
                    ce_app_totalhours_unit_ContentFragment.setText("小时");
                } else if (creditType.equals("4")) {
                    ce_app_completed_unit_ContentFragment.setText("学时");
                    ce_app_totalhours_unit_ContentFragment.setText("学时");
                }
                ce_app_progress_ContentFragment.setText("0");
                ButtonUtils.setClickListener(ce_app_biv_studystate_ContentFragment, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((CEHomeActivity) getActivity()).goStudy();
                    }
                });
            } else if (studyState.equals("-1")) {
                // State "-1": error. The study card stays visible, but the ring, percentage and
                // present text are replaced by the error text and error icon.
                this.ce_app_ll_study_ContentFragment.setVisibility(View.VISIBLE);
                ce_app_ll_buy_ContentFragment.setVisibility(View.GONE);
                ce_app_ll_external_ContentFragment.setVisibility(View.GONE);
                ce_app_biv_studystate_ContentFragment.setImageResource(R.mipmap.app_status_error);
                ce_app_biv_complete_contentfragment.setVisibility(View.GONE);
                ce_app_progress_ContentFragment.setVisibility(View.GONE);
                ce_app_tv_present_ContentFragment.setVisibility(View.GONE);
                // Only visibility is changed here; the error text view keeps whatever text the
                // layout gives it.
                ce_app_tv_errormsg_ContentFragment.setVisibility(View.VISIBLE);
                ce_app_biv_complete_contentfragment.setVisibility(View.GONE);
                circleProgressView.setVisibility(View.GONE);
                ce_app_iv_error_contentfragment.setVisibility(View.VISIBLE);
                ce_app_completed_ContentFragment.setText(creditStudy);
                ce_app_totalhours_ContentFragment.setText(creditTotalNeed);
                if (creditType.equals("1")) {
                    ce_app_completed_unit_ContentFragment.setText("学分");
                    ce_app_totalhours_unit_ContentFragment.setText("学分");
                } else if (creditType.equals("2")) {
                    ce_app_completed_unit_ContentFragment.setText("课时");
                    ce_app_totalhours_unit_ContentFragment.setText("课时");
                } else if (creditType.equals("3")) {
                    ce_app_completed_unit_ContentFragment.setText("小时");
                    ce_app_totalhours_unit_ContentFragment.setText("小时");
                } else if (creditType.equals("4")) {
                    ce_app_completed_unit_ContentFragment.setText("学时");
                    ce_app_totalhours_unit_ContentFragment.setText("学时");
                }
                // The error state still sends clicks to CEHomeActivity.goStudy, the same as the
                // in-progress states.
                ButtonUtils.setClickListener(ce_app_biv_studystate_ContentFragment, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((CEHomeActivity) getActivity()).goStudy();
                    }
                });

            }
        } else if (goodsOrigin.equals("1")) {
            // External source: only the message card is shown. studyState "1" selects
            // appFinishMsg, and every other value, including null, selects appLearningMsg.
            if (studyState.equals("1")) {
                this.ce_app_ll_study_ContentFragment.setVisibility(View.GONE);
                ce_app_ll_external_ContentFragment.setVisibility(View.VISIBLE);
                ce_app_ll_buy_ContentFragment.setVisibility(View.GONE);
                // An empty or null message leaves the text view unchanged, so the layout's default
                // message is shown.
                if (!TextUtils.isEmpty(appFinishMsg)) {
                    ce_app_btv_msg_ContentFragment.setText(appFinishMsg);
                }
            } else {
                this.ce_app_ll_study_ContentFragment.setVisibility(View.GONE);
                ce_app_ll_external_ContentFragment.setVisibility(View.VISIBLE);
                ce_app_ll_buy_ContentFragment.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(appLearningMsg)) {
                    ce_app_btv_msg_ContentFragment.setText(appLearningMsg);
                }
            }
        }


    }

    /**
     * BaseFragment inflates this layout; every id used in initView must exist in it.
     */
    @Override
    public int getLayoutId() {
        return R.layout.ce_app_contentfragment;
    }
}

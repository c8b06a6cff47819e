/*
 * Builds and shows the modal anti-cheat dialog over the video player in one of four modes: a
 * course question (single-choice, multiple-choice or true/false), an idle hint, a random addition
 * problem, or an SMS code check. Each show method first checks isShowing, then records the mode in
 * dialogType (and the question, if any). It then calls initDialog, which inflates a fresh layout,
 * sizes the window by orientation, binds views in initView and fills them for the mode in
 * initDialogView. The result field is shared by the graded modes: it holds the computed sum, the
 * chosen Y/N, or the comma-joined checked options, and is compared against the expected answer.
 * The SMS mode hands get-code, submit and confirm actions to OnButtonClickListener and takes
 * server replies back through codeErrorChangeUI.
 */
package com.allenex.lib.play_module.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.allenex.lib.base_module.data.BaseSp;
import com.allenex.lib.base_module.utils.ButtonUtils;
import com.allenex.lib.base_module.utils.StringUtil;
import com.allenex.lib.base_module.utils.ToastUtils;
import com.allenex.lib.base_module.view.BaseEditText;
import com.allenex.lib.base_module.view.BaseImageView;
import com.allenex.lib.base_module.view.BaseTextView;
import com.allenex.lib.download_module.bean.CourseVedioQuestion;
import com.allenex.lib.play_module.ExoPlayerActivity;
import com.allenex.lib.play_module.R;
import com.allenex.lib.play_module.adapter.AnitCheatingAdapter;

import java.util.List;
import java.util.Random;

import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter;
import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * Acts as click listener only for the shared bottom button anitcheat_bt, registered in initView;
 * the calculate mode replaces that listener with its own, so onClick handles presses only in the
 * hint and question modes.
 */
public class AntiCheatDialog implements View.OnClickListener {
    /**
     * Mode values stored in dialogType; initDialogView switches on all four, while onClick
     * branches only on HINT and QUESTION.
     */
    public static final int QUESTION = 1;
    public static final int HINT = 2;
    public static final int CALCULATE = 3;
    private static final String encoding = "utf-8";
    private static final String mimeType = "text/html";
    public static final int PHONECODE =4;
    /**
     * Host activity: it supplies orientation through isPortrait, resources for colors and
     * drawables, and the isshowingpop flag that the close paths reset to false.
     */
    private ExoPlayerActivity playActivity;

    /**
     * Receives the SMS-mode actions; it must be set before the PHONECODE buttons are pressed,
     * because their handlers call it directly.
     */
    private OnButtonClickListener listener;

    /**
     * Recreated on every show call, so isShowing, closeAntiCheat and clearTimer always act on the
     * most recently built instance.
     */
    private Dialog dialog;
    /**
     * Optional; each pass or close path in the question, hint and calculate modes checks it for
     * null before calling onClose.
     */
    private OnAntiCheatDialogCloseListener onAntiCheatDialogClose;
    private LayoutInflater layoutInflater;
    private TextView textView_bt;
    private TextView textView_realAnswer;
    private LinearLayout linearLayout_body;
    private AnitCheatingAdapter anitCheatingAdapter;
    //1:弹出题  2：弹出提示  3：计算题  4：验证码
    private int dialogType;
    /**
     * Question being shown; set only by showQuestionDialog and read by the QUESTION branch of
     * initDialogView, by onClick and by checkJudge.
     */
    private CourseVedioQuestion courseVedioQuestion;
    private TextView textView_noquestion_hint;
    /**
     * Options of a choice question, whose isChecked flags (0 or 1) hold the user's picks; it is
     * set to null for true/false questions, which is how onClick tells the two kinds apart.
     */
    private List<CourseVedioQuestion.VedioQuestionSelection> questionSelections;
    private BaseImageView iv_title;
    private BaseTextView anitcheat__type_tv;

    private LinearLayout anticheat_normal_ll;
    private LinearLayout anitcheat_phone_ll;
    // 短信提示语
    private BaseTextView anticheat_tipmsg_tv;
    // 已绑定手机号
    private BaseTextView play_anticheat_phonenumber;

    private BaseEditText play_anticheat_code;
    // 获取验证码
    private BaseTextView play_anticheat_getcode;
    // 防作弊错误信息
    private BaseTextView play_anitcheat_errormsg_tv;
    // 防作弊错误语句
    private LinearLayout play_anitcheat_errormsg_ll;
    // 更新手机号
    private BaseTextView play_anticheat_updatephonenumber;
    // 防作弊提交按钮
    private TextView anitcheat_code_bt;
    // 防作弊X标志
    private BaseImageView anticheat_todayfail_iv;
    // 防作弊提示消息
    private BaseTextView anticheat_todayfail_msg;
    // 防作弊 输入验证码整块
    private RelativeLayout anitcheat_phone_rl;
    /**
     * Kept in a field so clearTimer can cancel a running countdown when the dialog is torn down.
     */
    private CountDownTimer timer;

    /**
     * Only keeps the activity and an inflater; no view or Dialog exists until a show method runs
     * initDialog.
     */
    public AntiCheatDialog(ExoPlayerActivity playActivity) {
        this.playActivity = playActivity;
        layoutInflater = LayoutInflater.from(playActivity);
    }

    public void setOnAntiCheatDialogClose(OnAntiCheatDialogCloseListener onAntiCheatDialogClose) {
        this.onAntiCheatDialogClose = onAntiCheatDialogClose;
    }

    /**
     * dialogType, and courseVedioQuestion for QUESTION, must already be set, since both the sizing
     * and initDialogView read them; initView must run before initDialogView, which uses the bound
     * views.
     */
    private void initDialog() {
        View view = layoutInflater.inflate(R.layout.anitcheat, null);
        dialog = new Dialog(playActivity, R.style.customDialog);
        dialog.setContentView(view);
        // Back press cannot dismiss it, so the dialog closes only through the code paths below,
        // which also reset isshowingpop.
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();

        WindowManager wm = (WindowManager) playActivity.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();

        //按横竖屏设置对话框尺寸
        if (playActivity.isPortrait()) {
            if(dialogType==2||dialogType == 5){
                params.width = (int) (width * 0.80);
                params.height = (int) (height * 0.3);
            }else{
                params.width = (int) (width * 0.80);
                params.height = (int) (height * 0.50);
            }

        } else {
            params.width = (int) (width * 0.4);
            params.height = (int) (height * 0.80);
        }

        window.setAttributes(params);
        initView(view);
        initDialogView();
        dialog.show();
    }

    private ScrollView scrollView;

    private void initView(View view) {
        linearLayout_body = (LinearLayout) view.findViewById(R.id.anitcheat_question_body);
        // Empties the question body so the mode's own item view, added later, is its only content.
        linearLayout_body.removeAllViews();
        textView_realAnswer = (TextView) view.findViewById(R.id.anitcheat_realAnswer_tv);
        textView_bt = (TextView) view.findViewById(R.id.anitcheat_bt);
        // Registers this class as the bottom button's handler; the CALCULATE branch overrides it.
        textView_bt.setOnClickListener(this);
        scrollView = (ScrollView) view.findViewById(R.id.anitcheat_question_sv);
        iv_title = (BaseImageView) view.findViewById(R.id.anitcheat__title_iv);
        anitcheat__type_tv = (BaseTextView) view.findViewById(R.id.anitcheat__type_tv);
        textView_noquestion_hint = (TextView) view.findViewById(R.id.anitcheat_noquestion_hint_tv);
        anticheat_normal_ll = (LinearLayout) view.findViewById(R.id.anticheat_normal_ll);
        anitcheat_phone_ll = (LinearLayout)view.findViewById(R.id.anitcheat_phone_ll);
        anticheat_tipmsg_tv = (BaseTextView)view.findViewById(R.id.anticheat_tipmsg_tv);
        play_anticheat_phonenumber = (BaseTextView)view.findViewById(R.id.play_anticheat_phonenumber);
        play_anticheat_updatephonenumber = (BaseTextView)view.findViewById(R.id.play_anticheat_updatephonenumber);
        play_anticheat_code = (BaseEditText)view.findViewById(R.id.play_anticheat_code);
        play_anticheat_getcode = (BaseTextView)view.findViewById(R.id.play_anticheat_getcode);
        play_anitcheat_errormsg_ll = (LinearLayout)view.findViewById(R.id.play_anitcheat_errormsg_ll);
        play_anitcheat_errormsg_tv = (BaseTextView)view.findViewById(R.id.play_anitcheat_errormsg_tv);
        anitcheat_code_bt = (TextView)view.findViewById(R.id.anitcheat_code_bt);
        anticheat_todayfail_iv = (BaseImageView)view.findViewById(R.id.anticheat_todayfail_iv);
        anticheat_todayfail_msg = (BaseTextView)view.findViewById(R.id.anticheat_todayfail_msg);
        anitcheat_phone_rl = (RelativeLayout)view.findViewById(R.id.anitcheat_phone_rl);
    }

    private void initDialogView() {
        switch (dialogType) {
            case QUESTION://弹出题
                textView_noquestion_hint.setVisibility(View.GONE);
                // Question type "1" is single-choice, "2" is multiple-choice, and any other value
                // is treated as true/false.
                if(courseVedioQuestion.getQuestionType().equals("1")||courseVedioQuestion.getQuestionType().equals("2")){
                    if(courseVedioQuestion.getQuestionType().equals("1")){
                        anitcheat__type_tv.setVisibility(View.VISIBLE);
                        anitcheat__type_tv.setText("单选题");
                    }else{
                        anitcheat__type_tv.setVisibility(View.VISIBLE);
                        anitcheat__type_tv.setText("多选题");
                    }
                    // The correct-answer line is filled now but revealed only after a wrong
                    // submission.
                    textView_realAnswer.setText("正确答案："+courseVedioQuestion.getQuestionAnswer());
                    //选择
                    questionSelections = courseVedioQuestion.getQuestionOptionDtos();
                    // The adapter shares the questionSelections list, so isChecked flags changed
                    // in the item click listener show up after notifyDataSetChanged.
                    anitCheatingAdapter = new AnitCheatingAdapter(playActivity, questionSelections, null);
                    View itemView = layoutInflater.inflate(R.layout.anitcheat_question_select, null);
                    WebView webView = (WebView) itemView.findViewById(R.id.anitcheat_question_selct_content);
                    // Renders the question HTML in a WebView with an empty base URL.
                    webView.loadDataWithBaseURL("",courseVedioQuestion.getQuestionCotent(),"text/html","utf-8","");
                    // 测量完成后滚动回顶部
                    final AdaptScrollViewListView listView = (AdaptScrollViewListView) itemView.findViewById(R.id.anitcheat_question_selct_opption_lv);
                    // Once the option list has been measured inside the scroll view, the scroll
                    // view jumps back to the top so the question text is visible first.
                    listView.setOnMeasureDoneListener(new AdaptScrollViewListView.OnMeasureDoneListener() {
                        @Override
                        public void onMeasureDone() {
                            scrollView.scrollTo(0,0);
                        }
                    });
                    listView.setAdapter(anitCheatingAdapter);
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            listView.setFirstMeasure(false);
                            // Multiple-choice toggles only the tapped option. Single-choice clears
                            // every other option and toggles the tapped one, so at most one stays
                            // checked, and tapping the checked option again leaves none checked.
                            if(courseVedioQuestion.getQuestionType().equals("2")){
                                if (questionSelections.get(position).getIsChecked() == 0){
                                    questionSelections.get(position).setIsChecked(1);
                                }else{
                                    questionSelections.get(position).setIsChecked(0);
                                }
                            }else{
                                for (int i = 0; i < questionSelections.size(); i++) {
                                    if (i != position) {
                                        questionSelections.get(i).setIsChecked(0);
                                    } else {
                                        if (questionSelections.get(i).getIsChecked() == 0) {
                                            questionSelections.get(i).setIsChecked(1);
                                        } else {
                                            questionSelections.get(i).setIsChecked(0);
                                        }
                                    }
                                }
                            }
                            anitCheatingAdapter.notifyDataSetChanged();
                        }
                    });
                    linearLayout_body.addView(itemView);
                }else{
                    // True/false hides the bottom button until a wrong answer, and a null
                    // questionSelections marks this mode for onClick.
                    anitcheat__type_tv.setVisibility(View.VISIBLE);
                    anitcheat__type_tv.setText("判断题");
                    textView_realAnswer.setText("正确答案："+courseVedioQuestion.getQuestionAnswer());
                    textView_bt.setVisibility(View.GONE);
                    questionSelections = null;
                    //判断
                    View itemView = layoutInflater.inflate(R.layout.anitcheat_question_judge, null);
                    HtmlTextView htmlTextView=(HtmlTextView) itemView.findViewById(R.id.anitcheat_question_judge_content);
                    // HtmlTextView renders the question HTML, with images fetched through
                    // HtmlHttpImageGetter.
                    htmlTextView.setHtml(courseVedioQuestion.getQuestionCotent(), new HtmlHttpImageGetter(htmlTextView));
                    final LinearLayout linearLayout_bt_body = (LinearLayout) itemView.findViewById(R.id.anitcheat_question_judge_selectBody_ll);
                    final BaseTextView button_y = (BaseTextView) itemView.findViewById(R.id.anitcheat_question_judge_selectRight_bt);
                    final BaseTextView button_n = (BaseTextView) itemView.findViewById(R.id.anitcheat_question_judge_selectWrong_bt);
                    // Each Y/N button highlights itself, resets the other, stores "N" or "Y" in
                    // result and grades immediately through checkJudge, so there is no separate
                    // submit step.
                    button_n.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            button_n.setBackgroundResource(R.drawable.play_shape_judge_pre);
                            button_n.setTextColor(playActivity.getResources().getColor(R.color.white));
                            button_y.setBackgroundResource(R.drawable.play_shape_judge_nor);
                            button_y.setTextColor(playActivity.getResources().getColor(R.color.c1D1E));
                            result = "N";
                            checkJudge(linearLayout_bt_body);
                        }
                    });
                    button_y.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            button_n.setBackgroundResource(R.drawable.play_shape_judge_nor);
                            button_n.setTextColor(playActivity.getResources().getColor(R.color.c1D1E));
                            button_y.setBackgroundResource(R.drawable.play_shape_judge_pre);
                            button_y.setTextColor(playActivity.getResources().getColor(R.color.white));
                            result = "Y";
                            checkJudge(linearLayout_bt_body);
                        }
                    });
                    linearLayout_body.addView(itemView);
                }
                break;
            case HINT://提示
                // The hint mode shows only the fixed message and a confirm button; the question
                // body and scroll view are removed or hidden.
                textView_noquestion_hint.setVisibility(View.VISIBLE);
                anitcheat__type_tv.setVisibility(View.GONE);
                linearLayout_body.removeAllViews();
                iv_title.setBackgroundResource(R.mipmap.banner_prompt);
                scrollView.setVisibility(View.GONE);
                SpannableStringBuilder style = new SpannableStringBuilder("您已有一段时间没有操作了，为保证听课质量，请点击确定后继续听课。");
                // Colors the characters at offsets 24 and 25 (the end offset 26 is exclusive);
                // changing the message text means these offsets must move with it.
                style.setSpan(new ForegroundColorSpan(playActivity.getResources().getColor(R.color.c41B)), 24, 26, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView_noquestion_hint.setText(style);
                textView_bt.setTextColor(playActivity.getResources().getColor(R.color.white));
                textView_bt.setText("确定");
                break;
            case CALCULATE://计算题
                textView_noquestion_hint.setVisibility(View.GONE);
                anitcheat__type_tv.setVisibility(View.GONE);
                // Must run before the prompt is built, since it sets firstNum, secendNum and the
                // expected result.
                creatCalculateQuestion();
                View itemView = layoutInflater.inflate(R.layout.anitcheat_question_calculate, null);
                final TextView contentTv = (TextView) itemView.findViewById(R.id.anitcheat_question_calculate_content_tv);
                final EditText editText = (EditText) itemView.findViewById(R.id.anitcheat_question_calculate_result_et);
                contentTv.setText(firstNum + "+" + secendNum + "=?");
                // Empty input is ignored. Otherwise the typed text must equal result exactly, so
                // for a sum of 12, input "012" or " 12" counts as wrong and only shows the retry
                // message.
                textView_bt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (editText.getText().toString() == null || editText.getText().toString().equals("")) {
                            return;
                        } else {
                            if (editText.getText().toString().equals(result)) {
                                if (onAntiCheatDialogClose != null) {
                                    onAntiCheatDialogClose.onClose();
                                }
                                playActivity.isshowingpop = false;
                                dialog.dismiss();
                                return;
                            } else {
                                textView_realAnswer.setVisibility(View.VISIBLE);
                                textView_realAnswer.setText("答案错误，请重新输入");
                            }
                        }
                    }
                });
                linearLayout_body.addView(itemView);
                break;
            case PHONECODE:
                    // Swaps the normal question area for the phone-code area inside the same
                    // layout.
                    anticheat_normal_ll.setVisibility(View.GONE);
                    anitcheat_phone_ll.setVisibility(View.VISIBLE);
                anticheat_tipmsg_tv.setText(BaseSp.getInstance().getNingbomsg());
                // 手机号中间四位打码显示
                play_anticheat_phonenumber.setText(StringUtil.isEmpty(BaseSp.getInstance().getMobilephone()) ? "": BaseSp.getInstance().getMobilephone().substring(0,3)+"****"+BaseSp.getInstance().getMobilephone().substring(7));
                ButtonUtils.setClickListener(play_anticheat_updatephonenumber, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ToastUtils.showToast(BaseSp.getInstance().getNingbophoneupdatemsg());
                    }
                });
                ButtonUtils.setClickListener(play_anticheat_getcode, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Starts the 60-second countdown on the get-code button before asking the
                        // listener to send a code.
                        codeTick(60*1000,1000);
                        listener.onGetCodeListener();
                    }
                });
                ButtonUtils.setClickListener(anitcheat_code_bt, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The submit button's label selects the action: while it reads the submit
                        // label, input is validated and sent; after codeErrorChangeUI relabels it
                        // to the confirm label, a press calls onSureListener instead.
                        if("提交".equals(anitcheat_code_bt.getText())){
                            // The get-code button still showing its initial label means no code
                            // has been requested in this dialog, because the countdown replaces
                            // that text for good.
                            if(play_anticheat_getcode.getText().equals("获取验证码")){
                                anitcheat_phone_rl.setVisibility(View.VISIBLE);
                                play_anitcheat_errormsg_ll.setVisibility(View.VISIBLE);
                                play_anitcheat_errormsg_tv.setText("请获取验证码");
                            } else if(StringUtil.isEmpty(play_anticheat_code.getText().toString())) {
                                anitcheat_phone_rl.setVisibility(View.VISIBLE);
                                play_anitcheat_errormsg_ll.setVisibility(View.VISIBLE);
                                play_anitcheat_errormsg_tv.setText("请输入验证码");
                            }else{
                                listener.onSubmitCodeListener(play_anticheat_code.getText().toString());
                            }
                        }else{
                            listener.onSureListener();
                        }
                    }
                });

                break;
        }
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        this.listener = listener;
    }
    // 验证码倒计时
    private void codeTick(final  long total,long firstSeconds){
        // The second argument is the tick interval. Each tick shows the whole seconds left by
        // integer division, so 45300 ms shows "45s"; onFinish restores the resend label and makes
        // the button clickable again.
        timer = new CountDownTimer(total, firstSeconds) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Keeps the button unclickable for the whole countdown so a new code cannot be
                // requested mid-count.
                play_anticheat_getcode.setClickable(false);
                play_anticheat_getcode.setText("重新发送("+millisUntilFinished/1000 +"s)");

            }

            @Override
            public void onFinish() {
                play_anticheat_getcode.setText("重新发送");
                play_anticheat_getcode.setClickable(true);
            }
        }.start();
    }

    // 验证码出错时更新界面
    public void codeErrorChangeUI(String errorCode,String errorMsg){
        if("0".equals(errorCode)) {
            anitcheat_phone_rl.setVisibility(View.VISIBLE);
            play_anitcheat_errormsg_ll.setVisibility(View.VISIBLE);
            play_anitcheat_errormsg_tv.setText(errorMsg);
        }else {
            anitcheat_phone_rl.setVisibility(View.GONE);
            anticheat_todayfail_iv.setVisibility(View.VISIBLE);
            anticheat_todayfail_msg.setVisibility(View.VISIBLE);
            anticheat_todayfail_msg.setText(errorMsg);
            anitcheat_code_bt.setText("确定");
            anitcheat_code_bt.setBackground(playActivity.getResources().getDrawable(R.drawable.play_sure_bg));
        }
    }

    /**
     * Dismisses the dialog, stops any countdown so it no longer updates the views, and resets the
     * activity flag; it does not notify onAntiCheatDialogClose.
     */
    public void clearTimer(){
        dialog.dismiss();
        if(timer != null){
            timer.cancel();
            timer = null;
        }
        playActivity.isshowingpop = false;
    }

    // 弹出防作弊问题
    public void showQuestionDialog(CourseVedioQuestion courseVedioQuestion) {
        if (isShowing()) {
            return;
        }
        this.courseVedioQuestion = courseVedioQuestion;
        dialogType = QUESTION;
        initDialog();
    }

    // 弹出防作弊计算题
    public void showCalculateDialog() {
        if (isShowing()) {
            return;
        }
        dialogType = CALCULATE;
        initDialog();
    }

    // 弹出防作弊提示题
    public void showHintDialog() {
        if (isShowing()) {
            return;
        }
        dialogType = HINT;
        initDialog();
    }

    // 弹出填写验证码
    public void showPhoneCodeDialog() {
        if (isShowing()) {
            return;
        }
        dialogType = PHONECODE;
        initDialog();
    }

    @Override
    public void onClick(View v) {
        // Only the shared bottom button reaches this method.
        if (v.getId() == R.id.anitcheat_bt) {
                // In the hint mode, any press closes the dialog.
                if (dialogType == HINT) {
                    if (onAntiCheatDialogClose != null) {
                        onAntiCheatDialogClose.onClose();
                    }
                    playActivity.isshowingpop = false;
                    dialog.dismiss();
                } else if(dialogType == QUESTION && questionSelections!=null){
                    // A press with no option checked is ignored.
                    boolean isSelectOne = false;
                    for (int i = 0;i<questionSelections.size();i++){
                        if (questionSelections.get(i).getIsChecked()==1){
                            isSelectOne = true;
                            break;
                        }
                    }
                    if (!isSelectOne){
                        return;
                    }
                    // After a wrong answer the button reads the close label, so the next press
                    // closes and notifies the listener without grading again.
                    if (textView_bt.getText().equals("关闭")) {
                        if (onAntiCheatDialogClose != null) {
                            onAntiCheatDialogClose.onClose();
                        }
                        playActivity.isshowingpop = false;
                        dialog.dismiss();
                        return;
                    }
                    //选择点提交
                    result = "";
                    for (int i = 0; i<questionSelections.size();i++){
                        if (questionSelections.get(i).getIsChecked()==1){
                            if(!result.equals("")){
                                result += ","+questionSelections.get(i).getOptionValue();
                            }else{
                                result += questionSelections.get(i).getOptionValue();
                            }
                        }
                    }
                    if (result.equals(courseVedioQuestion.getQuestionAnswer())) {
                        if (onAntiCheatDialogClose != null) {
                            onAntiCheatDialogClose.onClose();
                        }
                        playActivity.isshowingpop = false;
                        dialog.dismiss();
                    } else {
                        // On a wrong answer, reveals the correct answer prepared in initDialogView
                        // and turns the button into a close button.
                        textView_realAnswer.setVisibility(View.VISIBLE);
                        textView_bt.setText("关闭");
                    }
                }else if(dialogType == QUESTION && questionSelections==null){
                    if (onAntiCheatDialogClose != null) {
                        onAntiCheatDialogClose.onClose();
                    }
                    playActivity.isshowingpop = false;
                    dialog.dismiss();
                }
        }
    }

    //检测是否选择了一个选项
    public void checkIsSelectOne() {
        boolean isSelectOne = false;
        for (int i = 0;i<questionSelections.size();i++){
            if (questionSelections.get(i).getIsChecked()==1){
                isSelectOne = true;
            }
        }
        if (isSelectOne){
            textView_bt.setTextColor(playActivity.getResources().getColor(R.color.blue_normal));
        }else{
            textView_bt.setTextColor(Color.parseColor("#808080"));
        }
    }

    /**
     * Shared expected or chosen answer: the sum as text for CALCULATE, "Y" or "N" for true/false,
     * and the joined checked options for choice questions.
     */
    private String result;

    //点击判断题
    public void checkJudge(LinearLayout linearLayout_bt_body) {
        //判断对错
        if (result.equals(courseVedioQuestion.getQuestionAnswer())) {
            if (onAntiCheatDialogClose != null) {
                onAntiCheatDialogClose.onClose();
            }
            playActivity.isshowingpop = false;
            dialog.dismiss();
        } else {
            if(courseVedioQuestion.getQuestionAnswer().equals("N")){
                textView_realAnswer.setVisibility(View.VISIBLE);
                textView_realAnswer.setText("正确答案：错误");
            }else{
                textView_realAnswer.setVisibility(View.VISIBLE);
                textView_realAnswer.setText("正确答案：正确");
            }

            textView_bt.setVisibility(View.VISIBLE);
            textView_bt.setText("关闭");
        }
    }

    /**
     * Operands of the addition problem, each from 1 to 10, so sums range from 2 to 20.
     */
    private int firstNum;
    private int secendNum;

    /**
     * Example: draws 3 and 9, so the prompt reads "3+9=?" and result becomes "12".
     */
    private void creatCalculateQuestion() {
        Random random = new Random();
        firstNum = random.nextInt(10) + 1;
        secendNum = random.nextInt(10) + 1;
        result = (firstNum + secendNum) + "";
    }

    /**
     * False before the first show and after any dismiss.
     */
    public boolean isShowing() {
        if (dialog != null && dialog.isShowing()) {
            return true;
        }
        return false;
    }

    /**
     * Dismisses without notifying onAntiCheatDialogClose and without cancelling the countdown
     * timer.
     */
    public void closeAntiCheat() {
        playActivity.isshowingpop = false;
        dialog.dismiss();
    }

    /**
     * Called when a question, hint or calculate dialog closes through one of its own pass or close
     * paths.
     */
    public interface OnAntiCheatDialogCloseListener {
        void onClose();
    }

    /**
     * Used only by the PHONECODE mode's buttons.
     */
    public interface OnButtonClickListener {
        //点击确定
        void onSureListener();
        //获取验证码
        void onGetCodeListener();
        //提交验证码
        void onSubmitCodeListener(String code);
    }
}

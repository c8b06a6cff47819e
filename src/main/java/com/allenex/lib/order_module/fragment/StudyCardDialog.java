/*
 * Lets the user pay for a goods item with a study card number and password inside a parent dialog
 * fragment. getInstance stores type, liveType, goodsId and year in the arguments, and initData
 * reads them back into fields. initView binds the views and wires close and submit; submit checks
 * that both inputs are non-empty and then asks StudyCardPresenter to pay. The presenter answers
 * through studyCardPaySuccess, which opens PaySuccessActivity when the returned code is "1" and
 * otherwise shows the returned message.
 */
package com.allenex.lib.order_module.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.allenex.lib.base_module.http.OkHttpUtils;
import com.allenex.lib.base_module.mvp.BaseMvpFragment;
import com.allenex.lib.base_module.utils.ButtonUtils;
import com.allenex.lib.base_module.utils.StringUtil;
import com.allenex.lib.base_module.view.BaseImageView;
import com.allenex.lib.base_module.view.BaseTextView;
import com.allenex.lib.base_module.view.EditTextWithDel;
import com.allenex.lib.order_module.PaySuccessActivity;
import com.allenex.lib.order_module.R;
import com.allenex.lib.order_module.bean.FreeOpenBean;
import com.allenex.lib.order_module.http.OrderConfirmApiService;

public class StudyCardDialog extends BaseMvpFragment<StudyCardPresenter, StudyCardContract.StudyCardContractView> implements StudyCardContract.StudyCardContractView {
    BaseImageView order_iv_close_studycard;
    BaseTextView oeder_tv_submit_studycard;
    EditTextWithDel oeder_et_cardnumber_studycard, oeder_et_cardpassword_studycard;

    /**
     * Only goodsId and year are sent with the payment; type and liveType are only forwarded to
     * PaySuccessActivity.
     */
    private String goodsId, year, type, liveType;

    /**
     * The system needs a public no-argument constructor to recreate the fragment; its values come
     * from the arguments instead.
     */
    public StudyCardDialog() {
    }

    public static StudyCardDialog getInstance(String type, String liveType, String goodsId, String year) {
        StudyCardDialog dialog = new StudyCardDialog();
        Bundle bundle = new Bundle();
        bundle.putString("goodsId", goodsId);
        bundle.putString("year", year);
        bundle.putString("type", type);
        bundle.putString("liveType", liveType);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.order_dialog_studycard;
    }

    @Override
    public void initView() {
        order_iv_close_studycard = mView.findViewById(R.id.order_iv_close_studycard);
        oeder_et_cardnumber_studycard = mView.findViewById(R.id.oeder_et_cardnumber_studycard);
        oeder_et_cardpassword_studycard = mView.findViewById(R.id.oeder_et_cardpassword_studycard);
        oeder_tv_submit_studycard = mView.findViewById(R.id.oeder_tv_submit_studycard);
        ButtonUtils.setClickListener(order_iv_close_studycard, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((DialogFragment) getParentFragment()).dismiss();
            }
        });
        ButtonUtils.setClickListener(oeder_tv_submit_studycard, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both empty checks show the same message, so the user is not told which field is
                // missing.
                if (StringUtil.isEmpty(oeder_et_cardnumber_studycard.getText().toString())) {
                    showToast("学习卡或密码错误，请重新输入");
                    return;
                }
                if (StringUtil.isEmpty(oeder_et_cardpassword_studycard.getText().toString())) {
                    showToast("学习卡或密码错误，请重新输入");
                    return;
                }
                // The submit click reads goodsId and year, which initData fills from the
                // arguments.
                mPresenter.studyCardPay(goodsId, year, oeder_et_cardnumber_studycard.getText().toString(), oeder_et_cardpassword_studycard.getText().toString());
            }
        });
    }

    @Override
    public void initData() {
        goodsId = getArguments().getString("goodsId");
        year = getArguments().getString("year");
        type = getArguments().getString("type");
        liveType = getArguments().getString("liveType");
    }

    @Override
    protected StudyCardPresenter initPresenter() {
        // The presenter gets its API service from the shared Retrofit instance created in
        // OkHttpUtils.
        return new StudyCardPresenter(OkHttpUtils.getRetrofit().create(OrderConfirmApiService.class));
    }

    @Override
    public void studyCardPaySuccess(FreeOpenBean bean) {
        // Comparing with "1".equals handles a null code by treating it as failure; the bean's msg
        // carries the account id on success and the error text otherwise.
        if ("1".equals(bean.getCode())) {
            Intent intent = new Intent(getContext(), PaySuccessActivity.class);
            // yearType is always "1" from this screen; year, type and liveType are passed through
            // unchanged from the arguments.
            intent.putExtra("yearType", "1");
            intent.putExtra("year", year);
            intent.putExtra("type", type);
            intent.putExtra("liveType", liveType);
            intent.putExtra("accoundId", bean.getMsg());
            startActivity(intent);
        } else
            showToast(bean.getMsg());
    }
}

/*
 * Shows a confirmation screen for an invoice request inside a parent DialogFragment. getInstance
 * packs the request's field map into the arguments. initView reads it back, turns it into an
 * ordered list of "label,value" rows, and hands them to InvoiceAdapter, which splits each row at
 * its first comma into a key view and a value view. Which rows appear depends on the map's
 * type_info and on the titletype_info value held in BaseSp. The close button dismisses the parent
 * dialog, and the submit button forwards the tap to the listener set through
 * setOnSubmitClickListener.
 */
package com.allenex.lib.buyandselect_module.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allenex.lib.base_module.core.BaseFragment;
import com.allenex.lib.base_module.data.BaseSp;
import com.allenex.lib.base_module.utils.ButtonUtils;
import com.allenex.lib.base_module.utils.StringUtil;
import com.allenex.lib.base_module.view.BaseImageView;
import com.allenex.lib.base_module.view.BaseTextView;
import com.allenex.lib.buyandselect_module.R;
import com.allenex.lib.buyandselect_module.util.Utils;
import com.allenex.lib.buyandselect_module.view.SerializableMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class InvoiceInfoFragment extends BaseFragment {


    private BaseImageView close;
    private RecyclerView rv;
    private BaseTextView msg;
    private BaseTextView submit;
    /**
     * Rows for the adapter, each a label and a value joined by a comma; initView appends to it,
     * and the adapter keeps a reference to this same list object.
     */
    List<String> list = new ArrayList<>();
    /**
     * Receives submit taps; it must be set before the submit button is tapped, because the click
     * handler calls it directly.
     */
    private OnSubmitClickListener onSubmitClickListener;
    /**
     * Wraps the map in a SerializableMap so it can go into the Bundle under "mmap", the key
     * initView reads back; create the fragment this way, since initView expects those arguments to
     * exist.
     */
    public static InvoiceInfoFragment getInstance(Map<String, String> map) {
        SerializableMap serializableMap = new SerializableMap();
        serializableMap.setMap(map);
        InvoiceInfoFragment fragment = new InvoiceInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("mmap", serializableMap);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.buyandselect_dialog_sureinvoice;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        SerializableMap serializableMap = (SerializableMap) getArguments().getSerializable("mmap");

        close = mView.findViewById(R.id.buy_iv_close_sureinvoice);
        rv = mView.findViewById(R.id.buy_rv_submit_sureinvoice);
        msg = mView.findViewById(R.id.buy_tv_msg_sureinvoice);
        submit = mView.findViewById(R.id.buy_tv_submit_sureinvoice);
        // A type_info of "1" selects the electronic rows; any other value, or a missing one, falls
        // to the paper branch below.
        Map<String, String> map = serializableMap.getMap();
        //电子发票
        if ("1".equals(map.get("type_info"))) {
            msg.setText(getResources().getString(R.string.elemsg));
            list.add("发票类型,电子发票");
            if (!StringUtil.isEmpty(map.get("title_info"))) {
                list.add("发票抬头," + map.get("title_info"));
            }
            // The tax-number row depends on titletype_info from BaseSp storage, not from the map.
            // "1" always adds it, "2" adds it under a three-line label only when no_info is
            // non-empty, and any other value adds neither.
            if ("1".equals(BaseSp.getInstance().getValueForKey("titletype_info"))) {
                list.add("税        号," + map.get("no_info"));
            }
            if ("2".equals(BaseSp.getInstance().getValueForKey("titletype_info"))) {
                if (!TextUtils.isEmpty(map.get("no_info"))) {
                    list.add("统一社会\n信用代码\n证号," + map.get("no_info"));
                }
            }
            // These rows are added whether or not the key is present, so an absent key shows as
            // the text null through string concatenation.
            list.add("发票内容," + map.get("content_info"));
            list.add("发票金额," + map.get("price_info"));
            list.add("手机号码," + map.get("num_info"));
            list.add("电子邮箱," + map.get("email_info"));

            // Optional rows (remark, company address, phone, bank and account) appear only when
            // their value is non-empty.
            if (!TextUtils.isEmpty(map.get("comment_info"))) {
                list.add("备注," + map.get("comment_info"));
            }
            if (!TextUtils.isEmpty(map.get("unitAddress"))) {
                list.add("企业地址," + map.get("unitAddress"));
            }
            if (!TextUtils.isEmpty(map.get("unitTel"))) {
                list.add("企业电话," + map.get("unitTel"));
            }
            if (!TextUtils.isEmpty(map.get("unitBank"))) {
                list.add("企业开户行," + map.get("unitBank"));
            }
            if (!TextUtils.isEmpty(map.get("bankNo"))) {
                list.add("开户行账号," + map.get("bankNo"));
            }
        }
        //纸质发票
        else {
            msg.setText(getResources().getString(R.string.papermsg));
            // When logisticsType_info is "1", the submit label changes to a confirm-payment text;
            // otherwise the layout's own label stays.
            if ("1".equals(map.get("logisticsType_info"))) {
                submit.setText("确认支付");
            }
            list.add("发票类型,纸质发票");
            if (!StringUtil.isEmpty(map.get("title_info"))) {
                list.add("发票抬头," + map.get("title_info"));
            }
            if ("1".equals(BaseSp.getInstance().getValueForKey("titletype_info"))) {
                list.add("税        号," + map.get("no_info"));
            }
            if ("2".equals(BaseSp.getInstance().getValueForKey("titletype_info"))) {
                if (!TextUtils.isEmpty(map.get("no_info"))) {
                    list.add("统一社会\n信用代码\n证号," + map.get("no_info"));
                }
            }
            list.add("发票内容," + map.get("content_info"));
            list.add("发票金额," + map.get("price_info"));
            list.add("电子邮箱," + map.get("email_info"));

            if (!TextUtils.isEmpty(map.get("comment_info"))) {
                list.add("备注," + map.get("comment_info"));
            }
            // A payway_info of "1" or "2" picks one of the two named payment methods; any other
            // value, including none, shows the free-mail label.
            list.add("支付方式," + ("1".equals(map.get("payway_info")) ? "支付宝" : "2".equals(map.get("payway_info")) ? "微信" : "免费邮寄"));
            list.add("运费金额," + map.get("logisticsprice_info"));
            // The spaces around this comma survive the adapter's split, so the key is the label
            // followed by two spaces and the value starts with two spaces.
            list.add("联系人  ,  " + map.get("name_info"));
            list.add("联系电话," + map.get("numaddress_info"));
            list.add("收货地址," + map.get("address_info"));
        }
        ButtonUtils.setClickListener(close, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Assumes the fragment is hosted as a child of a DialogFragment; dismissing that
                // parent closes the whole screen.
                DialogFragment dialogFragment = (DialogFragment) getParentFragment();
                dialogFragment.dismiss();
            }
        });
        ButtonUtils.setClickListener(submit, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSubmitClickListener.onSubmitClickListener(view);
            }
        });
        // Rows are laid out in a single vertical column in the order they were added above.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rv.setLayoutManager(layoutManager);
        InvoiceAdapter adapter = new InvoiceAdapter(getActivity(), list);
        rv.setAdapter(adapter);
    }

    /**
     * Binds each "label,value" string to one row that holds a key text and a value text, reading
     * from the list reference passed in.
     */
    static class InvoiceAdapter extends RecyclerView.Adapter<InvoiceAdapter.InvoiceHolder> {
        private Context context;
        private List<String> list;
        private LayoutInflater inflater;

        public InvoiceAdapter(Context context, List<String> list) {
            this.context = context;
            this.list = list;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public InvoiceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new InvoiceHolder(inflater.inflate(R.layout.buyandselect_adapter_invoicceinfo, parent, false));
        }

        @Override
        public void onBindViewHolder(InvoiceHolder holder, int position) {
            // split only at the first comma so values containing commas stay whole
            String[] strings = list.get(position).split(",", 2);
            // Calling split on any string returns at least one element, so strings[0] always
            // exists; a row without a comma yields only the key.
            holder.key.setText(strings[0]);
            if (strings.length > 1) {
                // The two amount rows are parsed as numbers and drawn through Utils.setPrice in a
                // fixed color with the two dimension sizes. For example, "发票金额,12.5" splits into
                // the key and "12.5", which convertToDouble turns into 12.5 for setPrice.
                if (strings[0].equals("发票金额") || strings[0].equals("运费金额")) {
                    holder.value.setTextColor(Color.parseColor("#F35859"));
                    int unbindTextSiez = context.getResources().getDimensionPixelSize(R.dimen.textSize_24);
                    int bindTextSize = context.getResources().getDimensionPixelSize(R.dimen.textSize_30);
                    Utils.setPrice(Utils.convertToDouble(strings[1], 0.00d), holder.value, unbindTextSiez, bindTextSize);
                } else {
                    holder.value.setText(strings[1]);
                }
            } else {
                // Clears the value because holders are recycled and could otherwise keep the text
                // of an earlier row.
                holder.value.setText("");
            }
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * Swaps in a new row list by reference and redraws every row.
         */
        public void setList(List<String> list) {
            this.list = list;
            notifyDataSetChanged();
        }

        static class InvoiceHolder extends RecyclerView.ViewHolder {
            BaseTextView key;
            BaseTextView value;

            public InvoiceHolder(View itemView) {
                super(itemView);
                key = itemView.findViewById(R.id.buy_tv_key_invoiceinfodialog);
                value = itemView.findViewById(R.id.buy_tv_value_invoiceinfodialog);
            }

        }
    }

    public void setOnSubmitClickListener(OnSubmitClickListener onSubmitClickListener) {
        this.onSubmitClickListener = onSubmitClickListener;
    }

    /**
     * Callback for the submit button, which passes the tapped view.
     */
    public interface OnSubmitClickListener {
        public void onSubmitClickListener(View view);
    }
}

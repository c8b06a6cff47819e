/*
 * Shows application form fields in a RecyclerView as label-value rows, with a star on required
 * ones. The display text depends on the kind of field. The areaId field is resolved by searching
 * its nested dictList tree for an entry whose id matches the stored value. Other fields with a
 * non-empty dictList show the matching option name, and plain fields show the raw value, with
 * 18-character idCard and 11-character mobilephone values partly masked by IdCard and Phone.
 */
package com.allenex.lib.buyandselect_module.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.allenex.lib.base_module.view.BaseTextView;
import com.allenex.lib.buyandselect_module.R;
import com.allenex.lib.buyandselect_module.bean.ApplyInfoBean;

import java.util.List;

public class ApplyInfoAdapter extends RecyclerView.Adapter<ApplyInfoAdapter.ViewHolder> {

    /**
     * Held by reference from the constructor; the Context argument is not stored.
     */
    List<ApplyInfoBean.PartnerFieldListBean> list;

    public ApplyInfoAdapter(Context context, List<ApplyInfoBean.PartnerFieldListBean> list) {
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.buyandselect_adapter_applyinfo, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The star is only made visible here, never hidden, so a row shows it only if its field
        // has isNecessary equal to 1.
        if (list.get(position).getIsNecessary() == 1) {
            holder.star.setVisibility(View.VISIBLE);
        }
        holder.type.setText(list.get(position).getFieldName() + ":");
        //省市县
        if (list.get(position).getEuiFiledName().equals("areaId")) {
            // A null value becomes an empty string so the equals checks below can run; dictionary
            // ids are turned into strings with + "" before comparing.
            String ID = list.get(position).getValue() == null ? "" : list.get(position).getValue();
            // The walk covers up to three levels. A top-level entry without children is matched
            // directly, a second-level entry is matched only when it has no children of its own,
            // and otherwise its third-level entries are matched. Each match calls setText, so the
            // last match in walk order wins, and with no match the text is not set here. For
            // example, value "42" matching a third-level entry with id 42 shows that entry's name.
            for (int i = 0; i < list.get(position).getDictList().size(); i++) {
                if (list.get(position).getDictList().get(i).getChild() == null || list.get(position).getDictList().get(i).getChild().size() == 0) {
                    if (ID.equals(list.get(position).getDictList().get(i).getId() + "")) {
                        holder.value.setText(list.get(position).getDictList().get(i).getName());
                    }
                } else {
                    for (int j = 0; j < list.get(position).getDictList().get(i).getChild().size(); j++) {
                        if (list.get(position).getDictList().get(i).getChild().get(j).getChild() != null && list.get(position).getDictList().get(i).getChild().get(j).getChild().size() > 0) {
                            for (int k = 0; k < list.get(position).getDictList().get(i).getChild().get(j).getChild().size(); k++) {
                                if (ID.equals(list.get(position).getDictList().get(i).getChild().get(j).getChild().get(k).getId() + "")) {
                                    holder.value.setText(list.get(position).getDictList().get(i).getChild().get(j).getChild().get(k).getName());
                                }
                            }
                        } else {
                            if (ID.equals(list.get(position).getDictList().get(i).getChild().get(j).getId() + "")) {
                                holder.value.setText(list.get(position).getDictList().get(i).getChild().get(j).getName());
                            }
                        }
                    }
                }
            }
        }
        //下拉列表
        else if (list.get(position).getDictList().size() > 0 && !list.get(position).getEuiFiledName().equals("areaId")) {
            String ID = list.get(position).getValue() == null ? "" : list.get(position).getValue();
            for (int i = 0; i < list.get(position).getDictList().size(); i++) {
                if (ID.equals(list.get(position).getDictList().get(i).getId() + "")) {
                    holder.value.setText(list.get(position).getDictList().get(i).getName());
                }
            }
        }
        //单列
        else {
            if (list.get(position).getEuiFiledName().equals("idCard")) {
                // Masking applies only to exactly 18 characters; empty, null or other lengths are
                // shown unchanged.
                if (TextUtils.isEmpty(list.get(position).getValue()) || list.get(position).getValue().length() != 18) {
                    holder.value.setText(list.get(position).getValue());
                } else {
                    holder.value.setText(IdCard(list.get(position).getValue()));
                }
            } else if (list.get(position).getEuiFiledName().equals("mobilephone")) {
                // Masking applies only to exactly 11 characters; empty, null or other lengths are
                // shown unchanged.
                if (TextUtils.isEmpty(list.get(position).getValue()) || list.get(position).getValue().length() != 11) {
                    holder.value.setText(list.get(position).getValue());
                } else {
                    holder.value.setText(Phone(list.get(position).getValue()));
                }
            } else {
                holder.value.setText(list.get(position).getValue());
            }
        }
    }

    /**
     * 手机号加密
     */
    public static String Phone(String phone) {
        String phoneAfter = phone.substring(0, 3) + " **** " + phone.substring(7, 11);
        return phoneAfter;
    }

    /**
     * 身份证加密
     */
    public static String IdCard(String idCard) {
        String tostr = idCard.substring(0, 3) + " **** " + idCard.substring(7, 11) + " **** " + idCard.substring(idCard.length() - 3);
        return tostr;
    }

    /**
     * Using the position as view type gives every row its own type, so RecyclerView only reuses a
     * holder for the same position it was created for.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        BaseTextView star;
        BaseTextView type;
        BaseTextView value;

        public ViewHolder(View itemView) {
            super(itemView);
            star = itemView.findViewById(R.id.buyandselect_tv_apply_starname);
            type = itemView.findViewById(R.id.buyandselect_tv_applyad_name);
            value = itemView.findViewById(R.id.buyandselect_tv_apply_name);
        }
    }
}

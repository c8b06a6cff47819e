/*
 * Lists cities by display name. Tapping one saves its partner id, names and comment texts through
 * SharedPrefHelper, then opens CELoginEnterActivity with the province name and display name as
 * extras.
 */
package com.allenex.app.dongaoacc.newVersion.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.allenex.app.dongaoacc.R;
import com.allenex.app.dongaoacc.newVersion.CELoginEnterActivity;
import com.allenex.app.dongaoacc.newVersion.bean.CECityBean;
import com.allenex.app.dongaoacc.spfs.SharedPrefHelper;
import com.allenex.lib.base_module.view.BaseTextView;

import java.util.List;

public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {

    private List<CECityBean> mList;
    private Context mContext;

    public RecyclerViewAdapter(Context context, List<CECityBean> mList) {
        this.mContext = context;
        this.mList = mList;
    }

    /**
     * Swaps in the new list reference and redraws every row.
     */
    public void updateList(List<CECityBean> list){
        this.mList=list;
        notifyDataSetChanged();
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.ce_app_city_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        String paperName = mList.get(position).getAppShowName();
        holder.mTextView.setText(paperName);
        holder.mTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getIsOpen must not be null. "0" stores the city's not-open comment; any other
                // value stores "", which clears a comment saved by an earlier choice.
                if(mList.get(position).getIsOpen().equals("0")){
                    SharedPrefHelper.getInstance().setNoOpenComment(mList.get(position).getNoOpenComment());
                }else {
                    SharedPrefHelper.getInstance().setNoOpenComment("");
                }
                SharedPrefHelper.getInstance().setPartnerId(mList.get(position).getPartnerId());
                SharedPrefHelper.getInstance().setAppShowName(mList.get(position).getAppShowName());
                SharedPrefHelper.getInstance().setLoginComment(mList.get(position).getLoginComment());
                SharedPrefHelper.getInstance().setProvinceName(mList.get(position).getProvinceName());
                SharedPrefHelper.getInstance().setCityName(mList.get(position).getCityName());
                Intent intent = new Intent(mContext, CELoginEnterActivity.class);
                // The "ProvinceId" extra carries the value of getProvinceName().
                intent.putExtra("ProvinceId", mList.get(position).getProvinceName());
                intent.putExtra("appShowName", mList.get(position).getAppShowName());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are shown.
        return mList != null ? mList.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        BaseTextView mTextView;

        public ViewHolder(View itemView) {
            super(itemView);
            mTextView = itemView.findViewById(R.id.app_city_name);
        }
    }
}

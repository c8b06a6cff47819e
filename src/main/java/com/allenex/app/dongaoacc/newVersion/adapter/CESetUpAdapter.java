/*
 * Builds settings rows from maps keyed "type", "title" and "image". Type 0 rows use the lineId
 * layout and are left unbound; every other type uses resourceId and gets its title and icon. A
 * first switch then styles the row's background and visibility by type, and a second binds live
 * content: a switch tied to SharedPrefHelper, the cache size, the version and two button labels.
 * getItemViewType splits rows into the same two layouts, so a recycled view always matches its
 * type.
 */
package com.allenex.app.dongaoacc.newVersion.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.allenex.app.core.util.SystemUtils;
import com.allenex.app.dongaoacc.R;
import com.allenex.app.dongaoacc.newVersion.utils.CEDataClearUtil;
import com.allenex.app.dongaoacc.spfs.SharedPrefHelper;

import java.util.List;
import java.util.Map;

/**
 * 我的界面adapter
 */
public class CESetUpAdapter extends ArrayAdapter<Map<String, Object>> { //根据自定义的Item布局加载布局

    private Context context;
    private int resourceId;
    /**
     * Layout for type 0 rows; resourceId serves every other type.
     */
    private int lineId;
    private List<Map<String, Object>> objects;

    //context： 当前上下文 resourceId：item布局id objects：数据列表
    public CESetUpAdapter(Context context, int resourceId, int lineId, List<Map<String, Object>> objects) {
        super(context, resourceId, lineId, objects);
        this.context = context;
        this.resourceId = resourceId;
        this.lineId = lineId;
        this.objects = objects;
    }

    /*
     *每一个条目的view,这里的view就是我们自定义的Item布局
     * @params postion:每个条目的索引号
     * @params convertView：内容view（自定义的Item布局）
     * */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater mInflater = LayoutInflater.from(getContext());//获取到当前上下文的布局映射器，也可以传其它指定的上下文
        Map<String, Object> obj = getItem(position);//获取当前数据源里的元素（一条数据，或者一条记录）
        // Every map must hold an Integer under "type"; a missing key makes the unboxing cast throw
        // NullPointerException.
        int type = (int) obj.get("type");

        // A new row inflates the layout for its type. A recycled convertView already matches,
        // because getItemViewType groups rows into the same two kinds.
        if (convertView == null) {
            if (type == 0) {
                convertView = mInflater.inflate(lineId, parent, false);//如果为空，则加载自定义的item布局，并将其实例化为View对象
            } else {
                convertView = mInflater.inflate(resourceId, parent, false);
            }
        }

        // The holder is built once per inflated row and kept in its tag. In a lineId row, views
        // missing from that layout leave null fields, but type 0 rows never read them.
        ViewHolder holder = (ViewHolder) convertView.getTag();
        //getTag()方法,获取存储在视图中的数据holder对象，如果为空
        if (holder == null) {
            holder = new ViewHolder();
            holder.mineCell = (RelativeLayout) convertView.findViewById(R.id.mine_cell);
            holder.setupSwitch = (Switch) convertView.findViewById(R.id.switch1);
            holder.setupName = (TextView) convertView.findViewById(R.id.mine_name);
            holder.setupText = (TextView) convertView.findViewById(R.id.mine_text);
            holder.setupImage = (ImageView) convertView.findViewById(R.id.mine_image);
            holder.setupView = convertView.findViewById(R.id.mine_line);
            holder.mineButton = (TextView) convertView.findViewById(R.id.mine_button);
            //setTag()方法，将View的内部类Holder对象存储在当前视图中，这样避免每次加载布局文件和初始化布局元件，节省系统资源
            convertView.setTag(holder);
        }
        // Non-zero rows need a String "title" and an Integer "image". The cell is made visible and
        // the button hidden here because types 7 and 8 reverse both, and a recycled row may still
        // carry that state.
        if (type != 0) {
            holder.setupName.setText((String) obj.get("title"));
            holder.setupImage.setImageResource((int) (obj.get("image")));
            holder.mineCell.setVisibility(View.VISIBLE);
            holder.mineButton.setVisibility(View.GONE);
        }

        // Styles by type: 1 and 4 round the top corners, 5 and 13 the bottom, 6 uses the plain
        // item background with text instead of an icon, and 7 and 8 swap the cell for a button.
        // Types not listed keep what the steps above set.
        switch (type) {
            case 1:
                holder.mineCell.setBackgroundResource(R.drawable.ce_setup_top_round);
                holder.setupSwitch.setVisibility(View.VISIBLE);
                holder.setupView.setVisibility(View.VISIBLE);
                break;
            case 2:
                holder.setupImage.setVisibility(View.VISIBLE);
                holder.setupView.setVisibility(View.VISIBLE);
                break;
            case 3:
                holder.setupView.setVisibility(View.VISIBLE);
                holder.setupImage.setVisibility(View.VISIBLE);
                holder.setupText.setVisibility(View.VISIBLE);
                break;
            case 4:
                holder.mineCell.setBackgroundResource(R.drawable.ce_setup_top_round);
                holder.setupImage.setVisibility(View.VISIBLE);
                holder.setupView.setVisibility(View.VISIBLE);
                break;
            case 5:
                holder.mineCell.setBackgroundResource(R.drawable.ce_setup_bottom_round);
                holder.setupImage.setVisibility(View.VISIBLE);
                break;
            case 6:
                holder.mineCell.setBackgroundResource(R.drawable.ce_mine_item);
                holder.setupImage.setVisibility(View.GONE);
                holder.setupText.setVisibility(View.VISIBLE);
                break;
            case 7:
                holder.mineCell.setVisibility(View.GONE);
                holder.mineButton.setVisibility(View.VISIBLE);
                break;
            case 8:
                holder.mineCell.setVisibility(View.GONE);
                holder.mineButton.setVisibility(View.VISIBLE);
                break;
            case 9:
                holder.setupImage.setVisibility(View.VISIBLE);
                holder.setupView.setVisibility(View.VISIBLE);
                break;
            case 13:
                holder.mineCell.setBackgroundResource(R.drawable.ce_setup_bottom_round);
                holder.setupImage.setVisibility(View.VISIBLE);
                break;
        }

        // Binds content; only types 1, 3, 6, 7 and 8 have any.
        switch (type) {
            case 1:
                // The switch is loaded from the preference before the listener is attached. The
                // listener then writes every toggle back, so the switch and the stored flag stay
                // equal.
                if (SharedPrefHelper.getInstance().getIsNoWifiDowanloadAndPlay()) {
                    holder.setupSwitch.setChecked(true);
                } else {
                    holder.setupSwitch.setChecked(false);
                }
                holder.setupSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            SharedPrefHelper.getInstance().setIsNoWifiDownloadAndPlay(true);
                        } else {
                            SharedPrefHelper.getInstance().setIsNoWifiDownloadAndPlay(false);
                        }

                    }
                });
                break;
            case 3:
                // Cache size text comes from CEDataClearUtil and is computed again on each bind.
                holder.setupText.setText(CEDataClearUtil.getTotalCacheSize(getContext()));
                break;
            case 6:
                // Prefixes the version string from SystemUtils with "V".
                holder.setupText.setText("V" + SystemUtils.getVersion(getContext()));
                break;
            case 7:
                holder.mineButton.setText("退出登录");
                break;
            case 8:
                holder.mineButton.setText("导出数据库");
                break;
        }

        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Maps type 0 to view type 0 and any other type to 1; types 3 and 7, for example, both
        // give 1 and share the resourceId layout.
        return (int) getItem(position).get("type") == 0 ? 0 : 1;
    }

    //存储自定义Item布局里的View对象，方便用它直接进行操作
    public static class ViewHolder {
        TextView setupName;
        TextView setupText;
        ImageView setupImage;
        RelativeLayout mineCell;
        Switch setupSwitch;
        View setupView;
        TextView mineButton;
    }
}

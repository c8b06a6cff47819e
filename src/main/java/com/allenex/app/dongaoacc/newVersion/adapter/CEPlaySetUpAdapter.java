/*
 * Shows each setting row's title from its map and binds the row's switch to the single
 * cellular-play flag in BaseSp, so every row shows and writes that same flag.
 */
package com.allenex.app.dongaoacc.newVersion.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Switch;
import android.widget.TextView;

import com.allenex.app.dongaoacc.R;
import com.allenex.lib.base_module.data.BaseSp;

import java.util.List;
import java.util.Map;

/**
 * 播放设置：允许使用流量播放
 */
public class CEPlaySetUpAdapter extends ArrayAdapter<Map<String, Object>> {

    private final int resourceId;

    public CEPlaySetUpAdapter(Context context, int resourceId, List<Map<String, Object>> objects) {
        super(context, resourceId, objects);
        this.resourceId = resourceId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(resourceId, parent, false);
        ((TextView) view.findViewById(R.id.mine_name)).setText((String) getItem(position).get("title"));
        Switch cellularPlay = view.findViewById(R.id.switch1);
        // The old listener is removed first so that setChecked on a recycled row does not write
        // the restored value back through a stale listener.
        cellularPlay.setOnCheckedChangeListener(null);
        cellularPlay.setChecked(BaseSp.getInstance().getIsNoCellularPlay());
        // Each toggle stores the new state straight away, with no confirmation step.
        cellularPlay.setOnCheckedChangeListener((buttonView, isChecked) -> BaseSp.getInstance().setIsNoCellularPlay(isChecked));
        return view;
    }
}

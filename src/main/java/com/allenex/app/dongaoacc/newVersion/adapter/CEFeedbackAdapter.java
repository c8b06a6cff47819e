/*
 * Fills each feedback-entry row from a map holding its background, title, description and icon.
 */
package com.allenex.app.dongaoacc.newVersion.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.allenex.app.dongaoacc.databinding.CeFeedbackActivityItemBinding;

import java.util.List;
import java.util.Map;

/**
 * 反馈入口：常见问题、改进建议
 */
public class CEFeedbackAdapter extends ArrayAdapter<Map<String, Object>> {

    public CEFeedbackAdapter(Context context, int resourceId, List<Map<String, Object>> objects) {
        super(context, resourceId, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CeFeedbackActivityItemBinding binding = convertView == null
                ? CeFeedbackActivityItemBinding.inflate(LayoutInflater.from(getContext()), parent, false)
                : CeFeedbackActivityItemBinding.bind(convertView);
        Map<String, Object> item = getItem(position);
        // The (int) casts unbox Integer values, so a missing "container" or "image" key throws
        // NullPointerException and a non-Integer value throws ClassCastException. Both must be
        // resource ids.
        binding.mineContainer.setBackgroundResource((int) item.get("container"));
        // A missing title or description key yields null text rather than an error.
        binding.mineName.setText((String) item.get("title"));
        binding.mineDescription.setText((String) item.get("description"));
        binding.mineImage.setImageResource((int) item.get("image"));
        return binding.getRoot();
    }
}

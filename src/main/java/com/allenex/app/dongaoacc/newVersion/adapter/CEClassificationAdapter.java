/*
 * Renders the category picker rows. Each row layout holds both a quick-login block and a plain
 * category block, and the item's type flag picks which one shows.
 */
package com.allenex.app.dongaoacc.newVersion.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.allenex.app.dongaoacc.databinding.CeClassificationActivityItemBinding;
import com.allenex.app.dongaoacc.newVersion.bean.CECategories;

import java.util.List;

/**
 * 选择分类：快捷登录项（上次登录的分类与机构）和各分类
 */
public class CEClassificationAdapter extends ArrayAdapter<CECategories.CategoryBean> {

    public CEClassificationAdapter(Context context, int resourceId, List<CECategories.CategoryBean> objects) {
        super(context, resourceId, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are rebound with bind instead of being inflated again.
        CeClassificationActivityItemBinding binding = convertView == null
                ? CeClassificationActivityItemBinding.inflate(LayoutInflater.from(getContext()), parent, false)
                : CeClassificationActivityItemBinding.bind(convertView);
        CECategories.CategoryBean category = getItem(position);
        boolean quick = category.isType();
        // Both visibilities are set on every call because a recycled view may still show the other
        // block from its previous item.
        binding.ceAppFragmentAcccategoryQuickItem.setVisibility(quick ? View.VISIBLE : View.GONE);
        binding.ceAppFragmentAcccategoryItem.setVisibility(quick ? View.GONE : View.VISIBLE);
        if (quick) {
            binding.ceAppFragmentAcccategoryItemQuickTitle.setText(category.getName());
            // A quick row shows the name plus appShowName, while a plain row shows the name only.
            binding.ceAppFragmentAcccategoryItemQuickContent.setText(category.getAppShowName());
        } else {
            binding.ceAppFragmentAcccategoryItemTitle.setText(category.getName());
        }
        return binding.getRoot();
    }
}

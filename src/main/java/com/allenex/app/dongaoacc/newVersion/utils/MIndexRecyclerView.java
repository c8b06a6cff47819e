/*
 * Vertical index list that shows each string in mDataList as one row and lets the user select a
 * row by touching or dragging over it. The constructors read colours, sizes and gravity from XML,
 * then install a linear layout manager, an inline adapter over mDataList and a touch listener that
 * claims every gesture. A touch is mapped to a row position, and refreshView stores it in
 * mTouchIndex, redraws the rows so only that row uses the select colour, and informs the optional
 * listener. setSelected moves the highlight from code without calling the listener, and setData
 * replaces the rows.
 */
package com.allenex.app.dongaoacc.newVersion.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allenex.app.dongaoacc.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @name-CN: 索引RecyclerView
 */
public class MIndexRecyclerView extends RecyclerView {

    private int mIndexNormalColor = 0xff333333;
    private int mIndexSelectColor = 0xff00cd00;
    private float mIndexNormalSize;
    private float mIndexSelectSize;
    private int mIndexGravity = Gravity.CENTER;
    /**
     * Starts at 0, so the first row is highlighted before any touch.
     */
    private int mTouchIndex = 0; //触摸位置
    /**
     * Last text handed to the listener. It is kept when a touched position has no matching row.
     */
    private String mTouchText = "";
    /**
     * This list belongs to the view and the adapter reads it; its contents change only through
     * setData.
     */
    private List<String> mDataList = new ArrayList<>();

    //有参构造
    public MIndexRecyclerView(Context context) {
        this(context, null);
    }

    public MIndexRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MIndexRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    //初始化
    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            // 拿到styleable下所有属性,属性是一个数组
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MIndexRecyclerView);
            if (ta != null) {
                mIndexNormalColor = ta.getColor(R.styleable.MIndexRecyclerView_indexNormalColor, mIndexNormalColor);
                mIndexSelectColor = ta.getColor(R.styleable.MIndexRecyclerView_indexSelectColor, mIndexSelectColor);
                mIndexNormalSize = ta.getDimension(R.styleable.MIndexRecyclerView_indexNormalSize, mIndexNormalSize);
                mIndexSelectSize = ta.getDimension(R.styleable.MIndexRecyclerView_indexSelectSize, mIndexSelectSize);
                mIndexGravity = ta.getInteger(R.styleable.MIndexRecyclerView_indexGravity, mIndexGravity);
                ta.recycle();
            }
        }

        // Zero means neither XML nor the field gave a size, so 14sp is converted to pixels for the
        // current display.
        if (mIndexNormalSize == 0) {
            mIndexNormalSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
        }

        // This runs after the normal size is settled, so an unset select size copies the final
        // normal size.
        if (mIndexSelectSize == 0) {
            mIndexSelectSize = mIndexNormalSize;
        }

        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        setItemAnimator(new DefaultItemAnimator());
        setAdapter(new Adapter<RecyclerViewHolder>() {

            @Override
            public void onBindViewHolder(RecyclerViewHolder viewHolder, int position) {
                // The cast holds because onCreateViewHolder below always makes a bare TextView as
                // the item view.
                TextView textView = (TextView) viewHolder.itemView;
                textView.setText(mDataList.get(position));
                textView.setGravity(mIndexGravity);
                textView.setTextSize(10);
                if (mTouchIndex == position) {
                    textView.setTextColor(mIndexSelectColor);
                } else {
                    textView.setTextColor(mIndexNormalColor);
                }
            }

            @Override
            public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView textView = new TextView(parent.getContext());
                LinearLayoutCompat.LayoutParams params = new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                textView.setLayoutParams(params);
                textView.setPadding(0, 0, 0, 0);
                return new RecyclerViewHolder(textView);
            }

            @Override
            public int getItemCount() {
                return mDataList.size();
            }
        });

        addOnItemTouchListener(new OnItemTouchListener() {

            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                // Returning true claims every gesture, so RecyclerView routes its events to
                // onTouchEvent below instead of scrolling the list or passing them to the rows.
                return true;
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {
                int action = e.getAction();
                if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
                    float x = e.getX();
                    // A touch that lands on no row changes nothing, so dragging past the last row
                    // keeps the last selection.
                    View view = findChildViewUnder(x, e.getY());
                    if (view != null) {
                        int index = getChildLayoutPosition(view);
                        refreshView(index, x, e.getY());
                    }
                }
            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }
        });
    }

    //刷新UI,设置选中下标
    private void refreshView(int index, float x, float y) {
        // Returning early on an unchanged position means a drag within one row does not redraw or
        // call the listener on every move event.
        if (mTouchIndex == index) {
            return;
        }
        mTouchIndex = index;
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }

        // Example: with rows A, B, C, dragging from the first row onto the second sets mTouchIndex
        // to 1 and calls onTouched(1, "B", x, y). An out-of-range position keeps the previous
        // text.
        if (mOnIndexTouchedListener != null) {
            if (mTouchIndex >= 0 && mTouchIndex < mDataList.size()) {
                mTouchText = mDataList.get(mTouchIndex);
            }
            mOnIndexTouchedListener.onTouched(index, mTouchText, x, y);
        }
    }

    //刷新UI,显示选中的索引
    public void setSelected(String mTouchText) {
        if (!TextUtils.isEmpty(mTouchText)) {
            // indexOf finds the first equal entry. Empty text, or text not in the list, leaves the
            // selection unchanged.
            int index = mDataList.indexOf(mTouchText);
            if (index >= 0) {
                mTouchIndex = index;
                this.mTouchText = mTouchText;
                if (getAdapter() != null) {
                    getAdapter().notifyDataSetChanged();
                }
            }
        }
    }

    //更改索引数据
    public void setData(List<String> data) {
        // The items are copied into the owned list, so later changes to the caller's list do not
        // show here. A null list makes addAll throw.
        mDataList.clear();
        mDataList.addAll(data);

        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
    }

    private OnIndexTouchedListener mOnIndexTouchedListener;
    public interface OnIndexTouchedListener {
        void onTouched(int position, String text, float x, float y);
    }

    //设置监听
    public void setOnIndexTouchedListener(OnIndexTouchedListener listener) {
        mOnIndexTouchedListener = listener;
    }

    //控件
    public static class RecyclerViewHolder extends RecyclerView.ViewHolder {
        TextView tvTag;
        TextView tvName;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
        }
    }
}

/*
 * Stand-in for the RewardLayout gift library (com.zhangyf.gift, no public coordinates, not served here):
 * the members the app calls. The layout keeps the gift adapter it is given until it is destroyed.
 */
package com.zhangyf.gift;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationSet;
import android.widget.LinearLayout;

public class RewardLayout extends LinearLayout {

    private GiftAdapter<?> adapter;

    public RewardLayout(Context context) {
        this(context, null);
    }

    public RewardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setGiftAdapter(GiftAdapter<?> adapter) {
        this.adapter = adapter;
    }

    public void onDestroy() {
        removeAllViews();
        adapter = null;
    }

    public interface GiftAdapter<T> {

        View onInit(View view, T bean);

        View onUpdate(View view, T oldBean, T newBean);

        void addAnim(View view);

        AnimationSet outAnim();

        boolean checkUnique(T oldBean, T newBean);

        T generateBean(T bean);

        void onComboEnd(T bean);

        void onKickEnd(T bean);
    }
}

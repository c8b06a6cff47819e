/*
 * Builds and shows a dialog at the bottom of the screen that lists three invoice title types as
 * text rows, and colours the row at index differently from the others. Because the rows and their
 * click handlers are built when BottomDialog runs, setIndex and setItemOnClickInterface take
 * effect only if called before it. Tapping a row closes the dialog and passes the row's position,
 * 0 to 2, to the listener.
 */
package com.allenex.lib.buyandselect_module.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allenex.lib.buyandselect_module.R;

/**
 * 底部弹出的发票抬头类型选择：0个人 1企业 2无纳税人识别号
 */
public class showBottomDialog {
    private static final String[] TYPES = {"个人发票", "企业发票", "无纳税人识别号发票"};

    private ItemOnClickInterface itemOnClickInterface;
    /**
     * The highlighted row; it defaults to 0, and a value outside 0 to 2 highlights no row.
     */
    private int index;

    public void setItemOnClickInterface(ItemOnClickInterface itemOnClickInterface) {
        this.itemOnClickInterface = itemOnClickInterface;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void BottomDialog(Activity activity) {
        final Dialog dialog = new Dialog(activity, R.style.Bottom);
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(activity.getResources().getColor(R.color.white));
        for (int i = 0; i < TYPES.length; i++) {
            // Copied into a final local so each click listener keeps its own row position rather
            // than the loop variable.
            final int titleType = i;
            TextView item = new TextView(activity);
            item.setText(TYPES[i]);
            item.setGravity(Gravity.CENTER);
            // The padding is in raw pixels, so a row's physical height changes with screen
            // density.
            item.setPadding(0, 40, 0, 40);
            item.setTextColor(activity.getResources().getColor(i == index ? R.color.c1D65 : R.color.c1D1E));
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is closed before the callback runs. With no listener set, a tap
                    // only closes the dialog.
                    dialog.dismiss();
                    if (itemOnClickInterface != null) {
                        itemOnClickInterface.onItemClick(v, titleType);
                    }
                }
            });
            list.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        dialog.setContentView(list);
        // Window gravity and size are set after setContentView and before show, so the dialog
        // opens as a full-width sheet at the bottom.
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    public interface ItemOnClickInterface {
        void onItemClick(View view, int titleType);
    }
}

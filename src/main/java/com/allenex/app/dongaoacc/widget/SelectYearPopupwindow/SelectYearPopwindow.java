/*
 * Shows a drop-down list of years under a clicked view, with an arrow icon that points up while
 * the list is open and down once it closes. The constructor inflates the list layout once and
 * wraps it in a focusable PopupWindow that closes on outside taps. It also computes the horizontal
 * offset. Each showPop call builds a fresh adapter from the given list, highlights the entry
 * matching the current year and the stored account, and attaches the caller's item click listener.
 * Item clicks go straight to that listener, so the popup stays open unless the caller calls
 * dissmissPop.
 */
package com.allenex.app.dongaoacc.widget.SelectYearPopupwindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.allenex.app.core.util.DensityUtil;
import com.allenex.app.dongaoacc.R;
import com.allenex.app.dongaoacc.newVersion.bean.YearInfo;
import com.allenex.app.dongaoacc.spfs.SharedPrefHelper;

import java.util.List;

/**
 * @des年份切换
 */
public class SelectYearPopwindow {

    private PopupWindow popupWindow;
    private Context context;
    private View view_clickBody;//点击弹出小窗口的View
    private int xoff;//弹窗x偏移量
    private ListView lv_years;//年份的ListView
    private YearsAdapter yearsAdapter;
    private AdapterView.OnItemClickListener listener;//点击回调事件
    private ImageView iv_arroww;

    public SelectYearPopwindow(final Context context,final View view_clickBody, final ImageView iv_arroww,AdapterView.OnItemClickListener listener) {
        //加载弹窗布局
        View view = LayoutInflater.from(context).inflate(R.layout.widget_selectyears_popup,null);
        lv_years = view.findViewById(R.id.lv_years);
        this.iv_arroww = iv_arroww;
        this.view_clickBody = view_clickBody;
        this.context = context;
        this.listener = listener;
        popupWindow = new PopupWindow(view,ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        //让其余区域点击可消失
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        //点击消失时，设置箭头
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // The arrow view is optional; a null iv_arroww skips every icon change here and in
                // showPop and dissmissPop.
                if (iv_arroww != null){
                    iv_arroww.setImageResource(R.drawable.mylesson_top_arrow_down_normal);
                }
            }
        });
        //获焦,否则ListView接收不到焦点
        popupWindow.setFocusable(true);
        //1.获取屏幕宽度 2.再减去弹出层自身的宽，就可以得到偏移值
        xoff = (int) (DensityUtil.getWidthInPx(context)-DensityUtil.dip2px(context,186));
    }

    /**
     * 是否正在显示
     */
    public boolean isShowPopNow(){
        // True only while the window exists and is on screen, so callers can use it to choose
        // between showPop and dissmissPop.
        if (popupWindow!=null&&popupWindow.isShowing()){
            return true;
        }
        return false;
    }

    /**
     * 展示弹窗
     * @param list 年份
     */
    public void showPop(List<YearInfo> list, YearInfo current) {
        yearsAdapter = new YearsAdapter(context);
        yearsAdapter.setList(list);

        //记录上一次选择的年份,锁定当前accountId
        String accountId = SharedPrefHelper.getInstance().getAccountId();
        // The loop keeps the last match, not the first. With no match, position stays 0, so the
        // first item is highlighted whenever current is non-null. Example: entries 2022/a and
        // 2023/a, stored account a and current 2023 give position 1.
        int position = 0;
        for (int i = 0; i < list.size(); i++) {
            YearInfo yearInfo = list.get(i);
            // Both the year name and the stored account id must match. current is tested first so
            // that a null current is never dereferenced.
            if (current != null && yearInfo.getYearName().equals(current.getYearName()) && yearInfo.getAccountId().equals(accountId)){
                position = i;
            }
        }
        // With a null current no focus position is set, and the adapter keeps its own default.
        if (current != null) {
            yearsAdapter.setFocusPosition(position);
        }
        lv_years.setAdapter(yearsAdapter);
        // The listener is set again on each show, so click positions refer to the list passed to
        // this call.
        lv_years.setOnItemClickListener(listener);
        yearsAdapter = new YearsAdapter(context);
        // Anchored below the clicked view, shifted right by xoff and 1 px down.
        popupWindow.showAsDropDown(view_clickBody,xoff,1);
        if (iv_arroww != null){
            iv_arroww.setImageResource(R.drawable.mylesson_top_arrow_up_normal);
        }
    }

    /**
     * 消失
     */
    public void dissmissPop() {
        // Dismissing also fires the dismiss listener set in the constructor, which sets the same
        // down arrow.
        if (popupWindow!=null&&popupWindow.isShowing()){
            popupWindow.dismiss();
            if (iv_arroww != null){
                iv_arroww.setImageResource(R.drawable.mylesson_top_arrow_down_normal);
            }
        }
    }
}

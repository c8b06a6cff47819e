/*
 * Shows one bundle item inside a parent dialog fragment: its name, an optional description and the
 * list of courses it contains, plus a button to add or remove the item. getInstance packs the item
 * bean and the isChoose flag into the fragment arguments. initView binds every view from mView,
 * and initData then reads the arguments, fills the views and wires the listeners, so initView must
 * run first. The description is measured after layout and collapsed to three lines with an expand
 * toggle only when it wraps past three. The add and remove buttons notify the MealClickListener
 * and then dismiss the parent, which must be a DialogFragment.
 */
package com.allenex.lib.order_module.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allenex.lib.base_module.core.BaseFragment;
import com.allenex.lib.base_module.data.BaseSp;
import com.allenex.lib.base_module.utils.ButtonUtils;
import com.allenex.lib.base_module.utils.StringUtil;
import com.allenex.lib.base_module.view.BaseImageView;
import com.allenex.lib.base_module.view.BaseTextView;
import com.allenex.lib.order_module.R;
import com.allenex.lib.order_module.bean.BuyCourseBean;

import java.util.List;

public class ShowMealDialog extends BaseFragment {
    private BaseTextView order_tv_mealname_mealDialog, order_tv_mealIntorduce_mealDialog, order_tv_up_down_mealdialog;

    private BaseImageView order_iv_close_mealDialog, order_iv_up_down_mealdialog;
    private RecyclerView order_rv_meal_mealDialog;
    private LinearLayout order_ll_add_mealDialog, order_ll_move_mealDialog;

    private RelativeLayout order_rl_mealIntorduce_mealDialog, order_rl_up_down_mealdialog;

    /**
     * Stays null until setMealClickListener is called; the add and remove clicks call it without a
     * null check, so the host must set it before either button can be pressed.
     */
    private MealClickListener mealClickListener;

    private BuyCourseBean.GoodsListBean.StudyRuleList.GoodListBean goodListBean;

    /**
     * isChoose is filled from the arguments in initData; isExpansion starts false to match the
     * collapsed description, and only the toggle click flips it.
     */
    private boolean isChoose, isExpansion = false;

    /**
     * Stores the bean as a Serializable in the arguments rather than in a field, so initData can
     * read it back even when the system recreates the fragment.
     */
    public static ShowMealDialog getInstance(BuyCourseBean.GoodsListBean.StudyRuleList.GoodListBean bean, boolean isChoose) {
        ShowMealDialog dialog = new ShowMealDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", bean);
        bundle.putBoolean("isChoose", isChoose);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * The system recreates fragments through a public no-argument constructor, so this must stay;
     * all data comes from the arguments.
     */
    public ShowMealDialog() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.order_dialog_meal;
    }

    @Override
    public void initView() {
        order_tv_mealname_mealDialog = mView.findViewById(R.id.order_tv_mealname_mealDialog);
        order_iv_close_mealDialog = mView.findViewById(R.id.order_iv_close_mealDialog);
        order_rv_meal_mealDialog = mView.findViewById(R.id.order_rv_meal_mealDialog);
        order_ll_add_mealDialog = mView.findViewById(R.id.order_ll_add_mealDialog);
        order_ll_move_mealDialog = mView.findViewById(R.id.order_ll_move_mealDialog);
        order_rl_mealIntorduce_mealDialog = mView.findViewById(R.id.order_rl_mealIntorduce_mealDialog);
        order_rl_up_down_mealdialog = mView.findViewById(R.id.order_rl_up_down_mealdialog);
        order_tv_up_down_mealdialog = mView.findViewById(R.id.order_tv_up_down_mealdialog);
        order_tv_mealIntorduce_mealDialog = mView.findViewById(R.id.order_tv_mealIntorduce_mealDialog);
        order_iv_up_down_mealdialog = mView.findViewById(R.id.order_iv_up_down_mealdialog);
    }

    public void setMealClickListener(MealClickListener mealClickListener) {
        this.mealClickListener = mealClickListener;
    }

    @Override
    public void initData() {
        // getArguments() is used without a null check, so instances must come from getInstance,
        // which always sets both keys.
        goodListBean = (BuyCourseBean.GoodsListBean.StudyRuleList.GoodListBean) getArguments().getSerializable("bean");
        isChoose = getArguments().getBoolean("isChoose");
        order_tv_mealname_mealDialog.setText(goodListBean.getGoodsName());
        if (!StringUtil.isEmpty(goodListBean.getGoodsDescribe())) {//套餐简介不为空时才展示
            order_rl_mealIntorduce_mealDialog.setVisibility(View.VISIBLE);
            // The line count is only known once the TextView has been laid out at its real width,
            // so the clipping decision waits for a global layout pass.
            order_tv_mealIntorduce_mealDialog.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // A width of 0 means the view has not been measured yet; returning early keeps
                    // the listener registered for the next pass.
                    if (order_tv_mealIntorduce_mealDialog.getWidth() == 0) {
                        return;
                    }
                    // Removing the listener first makes the check run once, so later layouts,
                    // including those caused by the setMaxLines calls below, do not reset the
                    // collapsed state.
                    order_tv_mealIntorduce_mealDialog.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    // Lifting the line limit before setting the text makes getLineCount report the
                    // full wrapped length rather than a clipped one.
                    order_tv_mealIntorduce_mealDialog.setMaxLines(Integer.MAX_VALUE);
                    order_tv_mealIntorduce_mealDialog.setText(goodListBean.getGoodsDescribe());
                    // For example, text that wraps to 5 lines shows the toggle and is clipped to 3
                    // with an ellipsis; text of 2 lines hides the toggle with INVISIBLE, which
                    // still keeps its space.
                    if (order_tv_mealIntorduce_mealDialog.getLineCount() > 3) {
                        order_rl_up_down_mealdialog.setVisibility(View.VISIBLE);
                        order_tv_mealIntorduce_mealDialog.setMaxLines(3);
                        order_tv_mealIntorduce_mealDialog.setEllipsize(TextUtils.TruncateAt.END);
                    } else
                        order_rl_up_down_mealdialog.setVisibility(View.INVISIBLE);
                }
            });
            // The toggle is only wired when there is a description; since isExpansion starts
            // false, the first click expands.
            ButtonUtils.setClickListener(order_rl_up_down_mealdialog, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isExpansion = !isExpansion;
                    if (!isExpansion) {
                        order_tv_up_down_mealdialog.setText("展开");
                        order_iv_up_down_mealdialog.setBackground(getResources().getDrawable(R.drawable.order_selector_unfold_meal));
                        // Collapsing restores both the three-line limit and the end ellipsis;
                        // expanding only lifts the limit, and the ellipsis then has nothing to
                        // cut.
                        order_tv_mealIntorduce_mealDialog.setMaxLines(3);
                        order_tv_mealIntorduce_mealDialog.setEllipsize(TextUtils.TruncateAt.END);
                    } else {
                        order_tv_up_down_mealdialog.setText("收起");
                        order_iv_up_down_mealdialog.setBackground(getResources().getDrawable(R.drawable.order_selector_pack_up_meal));
                        order_tv_mealIntorduce_mealDialog.setMaxLines(Integer.MAX_VALUE);
                    }
                }
            });
        }
        // isChoose true means the item is already chosen, so only the remove button shows;
        // otherwise only the add button shows.
        if (isChoose) {
            order_ll_move_mealDialog.setVisibility(View.VISIBLE);
            order_ll_add_mealDialog.setVisibility(View.GONE);
        } else {
            order_ll_move_mealDialog.setVisibility(View.GONE);
            order_ll_add_mealDialog.setVisibility(View.VISIBLE);
        }
        // Returning false from canScrollVertically stops the list from scrolling on its own, so
        // any scrolling has to come from the layout that contains it.
        LinearLayoutManager manager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        order_rv_meal_mealDialog.setLayoutManager(manager);
        // The course list is passed to the adapter as is; getItemCount calls size() on it, so it
        // must not be null.
        List<BuyCourseBean.GoodsListBean.StudyRuleList.GoodListBean.SetMealListBean> setMealList = goodListBean.getSetMealList();
        MealAdapter adapter = new MealAdapter(getActivity(), setMealList);
        order_rv_meal_mealDialog.setAdapter(adapter);
        // getParentFragment() is cast to DialogFragment, so this fragment must be hosted as a
        // child of a dialog fragment.
        ButtonUtils.setClickListener(order_iv_close_mealDialog, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((DialogFragment) getParentFragment()).dismiss();
            }
        });
        ButtonUtils.setClickListener(order_ll_add_mealDialog, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is notified before the parent dialog is dismissed.
                mealClickListener.addClickListener();
                ((DialogFragment) getParentFragment()).dismiss();
            }
        });
        ButtonUtils.setClickListener(order_ll_move_mealDialog, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mealClickListener.deleteClickListener();
                ((DialogFragment) getParentFragment()).dismiss();
            }
        });
    }

    interface MealClickListener {
        void addClickListener();

        void deleteClickListener();
    }

    /**
     * Static, so it holds no reference to the dialog; it renders one row per course, showing name,
     * teacher and credit.
     */
    static class MealAdapter extends RecyclerView.Adapter<MealAdapter.MealHolder> {
        private List<BuyCourseBean.GoodsListBean.StudyRuleList.GoodListBean.SetMealListBean> list;
        private Context context;
        private LayoutInflater inflater;

        public MealAdapter(Context context, List<BuyCourseBean.GoodsListBean.StudyRuleList.GoodListBean.SetMealListBean> list) {
            this.context = context;
            this.list = list;
            inflater = LayoutInflater.from(context);
        }

        @NonNull
        @Override
        public MealHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MealHolder(inflater.inflate(R.layout.order_adapter_meal, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull MealHolder holder, int position) {
            holder.name.setText(list.get(position).getGoodsName());
            holder.teacher.setText(list.get(position).getCourseTeacher());
            // The unit defaults to 学分 and is replaced according to the stored credit type "1" to
            // "4"; any other value keeps the default, so for example type "3" with a course credit
            // of 2 shows "2小时".
            String credit = "学分";
            if (BaseSp.getInstance().getCreditType().equals("1")) {
                credit = "学分";
            } else if (BaseSp.getInstance().getCreditType().equals("2")) {
                credit = "课时";
            } else if (BaseSp.getInstance().getCreditType().equals("3")) {
                credit = "小时";
            } else if (BaseSp.getInstance().getCreditType().equals("4")) {
                credit = "学时";
            }
            holder.credit.setText(list.get(position).getCourseCredit() + credit);
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * Looks up the three text views once per row view so that binding only sets text.
         */
        class MealHolder extends RecyclerView.ViewHolder {
            BaseTextView name, credit, teacher;

            public MealHolder(@NonNull View itemView) {
                super(itemView);
                name = itemView.findViewById(R.id.order_tv_goodsname_mealAdapter);
                teacher = itemView.findViewById(R.id.order_tv_teacher_mealAdapter);
                credit = itemView.findViewById(R.id.order_tv_credit_mealAdapter);
            }
        }
    }
}

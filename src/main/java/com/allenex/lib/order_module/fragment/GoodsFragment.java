/*
 * Lists one study rule's goods and lets the user add them to the cart of the hosting
 * BuyCourseActivity, remove them, or open a free item directly. initData reads the rule and flags
 * from the arguments and presets each item's checked flag from the activity's cart. It then wires
 * the adapter's callbacks to cart rules that keep categories, years and course rules apart.
 * Checked flags live on the goods objects, and the fragment and GoodsAdapter hold the same list,
 * so a flag change followed by setList redraws the rows. Two bus subscriptions keep flags in step
 * with cart messages and react after a successful free opening; onDestroy disposes both.
 */
package com.allenex.lib.order_module.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.allenex.lib.arouter_module.RouterUtils;
import com.allenex.lib.base_module.data.BaseSp;
import com.allenex.lib.base_module.http.OkHttpUtils;
import com.allenex.lib.base_module.http.RxUtils;
import com.allenex.lib.base_module.mvp.BaseMvpFragment;
import com.allenex.lib.base_module.utils.BaseEventBus;
import com.allenex.lib.base_module.utils.ButtonUtils;
import com.allenex.lib.base_module.utils.StringUtil;
import com.allenex.lib.base_module.view.BaseTextView;
import com.allenex.lib.base_module.view.YearInfo;
import com.allenex.lib.base_module.widget.BottomDialog;
import com.allenex.lib.base_module.widget.CenterDialog;
import com.allenex.lib.order_module.BuyCourseActivity;
import com.allenex.lib.order_module.R;
import com.allenex.lib.order_module.adapter.HotStarAdapter;
import com.allenex.lib.order_module.bean.BuyCourseBean;
import com.allenex.lib.order_module.bean.FreeOpenBean;
import com.allenex.lib.order_module.http.FreeOpenApiService;
import com.allenex.lib.order_module.utils.MyEventBus;
import com.allenex.lib.order_module.utils.Utils;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Acts as the presenter's view: the presenter built in initPresenter reports back through
 * freeOpenCourseSuccess.
 */
public class GoodsFragment extends BaseMvpFragment<FreeOpenPresenter, FreeOpenContract.FreeOpenContractView> implements FreeOpenContract.FreeOpenContractView {

    /**
     * The study rule passed to getInstance; initData takes goodList from it.
     */
    private BuyCourseBean.GoodsListBean.StudyRuleList bean;
    /**
     * The same list instance is handed to GoodsAdapter, so setChecked calls here change what the
     * adapter draws once it is refreshed.
     */
    private List<BuyCourseBean.GoodsListBean.StudyRuleList.GoodListBean> goodList;
    private String isMoreBuy;
    private String isBuyOther;
    private String type;
    private RecyclerView order_rv_goodsFragment;
    private LinearLayout nocourse;
    /**
     * Subscription to MyEventBus cart messages; created in initData and disposed in onDestroy.
     */
    private Disposable subscribe;
    /**
     * Subscription to BaseEventBus for the refresh-finished signal; it has the same lifetime as
     * subscribe.
     */
    private Disposable subscribe1;
    /**
     * Payload for the success event; it is cleared and refilled on each successful opening, so the
     * same list instance is published every time.
     */
    private List<String> list = new ArrayList<>();
    private String isBuyOrder;
    private String liveType;
    /**
     * Year of the item whose free opening is in progress; set when the pre-buy check passes and
     * read by freeOpenCourseSuccess.
     */
    private String courseYears;
    /**
     * Set to true only when freeOpenCourseSuccess gets code "1"; the BaseEventBus handler acts on
     * "refreshFinish" only while it is set.
     */
    private boolean freeSuccess = false;

    /**
     * Stores the rule and flags under string keys that initData reads back, so a key renamed on
     * only one side arrives as null. courseYears and freeSuccess are not stored and start empty.
     */
    public static GoodsFragment getInstance(BuyCourseBean.GoodsListBean.StudyRuleList bean, String isMoreBuy, String isBuyOther, String type, String isBuyOrder, String liveType) {
        GoodsFragment goodsFragment = new GoodsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", bean);
        bundle.putString("isMoreBuy", isMoreBuy);
        bundle.putString("isBuyOther", isBuyOther);
        bundle.putString("type", type);
        bundle.putString("isBuyOrder", isBuyOrder);
        bundle.putString("liveType", liveType);
        goodsFragment.setArguments(bundle);
        return goodsFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.order_fragment_goods;
    }

    @Override
    public void initView() {
        order_rv_goodsFragment = mView.findViewById(R.id.order_rv_GoodsFragment);
        nocourse = mView.findViewById(R.id.order_ll_noCourse);
    }

    @Override
    public void initData() {
        // The fragment uses BuyCourseActivity's cartList, addCart, deleteCart and deleteAllYear,
        // so it only works when hosted by that activity.
        BuyCourseActivity activity = (BuyCourseActivity) getActivity();
        isMoreBuy = getArguments().getString("isMoreBuy");
        isBuyOther = getArguments().getString("isBuyOther");
        type = getArguments().getString("type");
        isBuyOrder = getArguments().getString("isBuyOrder");
        bean = (BuyCourseBean.GoodsListBean.StudyRuleList) getArguments().getSerializable("bean");
        liveType = getArguments().getString("liveType");
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        order_rv_goodsFragment.setLayoutManager(manager);
        // goodList must be non-null here, because its size is read right after.
        goodList = bean.getGoodList();

        // An empty rule shows the no-course placeholder in place of the list; the adapter is still
        // attached, with zero rows.
        if (goodList.size() > 0) {
            order_rv_goodsFragment.setVisibility(View.VISIBLE);
            nocourse.setVisibility(View.GONE);
        } else {
            order_rv_goodsFragment.setVisibility(View.GONE);
            nocourse.setVisibility(View.VISIBLE);
        }

        //默认选中
        if (activity.cartList.size() > 0) {
            // Collects the cart's goods IDs, then marks each item checked exactly when its ID is
            // among them. For example, cart IDs A and C with items A and B leave A checked and B
            // unchecked. With an empty cart every item is unchecked, so no flag carried on the
            // bean shows.
            List<String> checkGoodsId = new ArrayList<>();
            for (int j = 0; j < activity.cartList.size(); j++) {
                checkGoodsId.add(activity.cartList.get(j).getGoodsID());
            }
            for (int k = 0; k < goodList.size(); k++) {
                if (checkGoodsId.contains(goodList.get(k).getGoodsID())) {
                    goodList.get(k).setChecked(true);
                } else {
                    goodList.get(k).setChecked(false);
                }
            }
        } else {
            for (int m = 0; m < goodList.size(); m++) {
                goodList.get(m).setChecked(false);
            }
        }
        // isBuyOrder goes to the adapter, which uses it to limit free opening to the lowest year.
        GoodsAdapter goodsAdapter = new GoodsAdapter(getActivity(), goodList, isBuyOrder);
        order_rv_goodsFragment.setAdapter(goodsAdapter);

        goodsAdapter.setOnItemClickListener(new GoodsAdapter.OnItemClickListener() {
            // Toggles one item. A checked item is removed from the cart by goods ID. An unchecked
            // item is added only if it fits what the cart already holds. Category "1" is the
            // yearly kind, "5" the package kind and "4" the single course, as the adapter's
            // comments name them.
            @Override
            public void onItemClickListener(int position) {

                //isBuyOther为1时，移除所有年度商品后加入此商品
                if (goodList.get(position).isChecked()) {
                    // Removal neither clears the flag nor redraws here; only the add path below
                    // calls setList.
                    activity.deleteCart(goodList.get(position).getGoodsID());
                } else {
                    // A category outside "1", "4" and "5", such as "2", matches no branch in the
                    // loop, so nothing is added and no toast shows.
                    String category = goodList.get(position).getCommodityCategoryId();
                    // With an empty cart the rules are skipped and the item is added directly.
                    if (activity.cartList.size() > 0) {
                        // no counts the cart entries that let a yearly item pass, and is records
                        // that any did; both feed the check after the loop.
                        int no = 0;
                        boolean is = false;
                        for (int j = 0; j < activity.cartList.size(); j++) {
                            // Yearly item: a single course or package in the cart blocks it. A
                            // yearly item of the same year is swapped out for it. With isBuyOther
                            // "1" all yearly goods are cleared and it is added.
                            if (category.equals("1")) {
                                if (activity.cartList.get(j).getCommodityCategoryId().equals("4")) {
                                    showToast("年度商品和课程商品不可以一起购买");
                                    break;
                                } else if (activity.cartList.get(j).getCommodityCategoryId().equals("5")) {
                                    showToast("年度商品和课程商品不可以一起购买");
                                    break;
                                } else if (activity.cartList.get(j).getYear().equals(goodList.get(position).getYear())) {
                                    // A same-year entry is replaced and the loop stops; for
                                    // example, the cart holds one "2020" yearly item and the user
                                    // picks another "2020" one.
                                    activity.deleteCart(activity.cartList.get(j).getGoodsID());
                                    goodList.get(position).setChecked(true);
                                    activity.addCart(goodList.get(position));
                                    break;
                                } else if ("1".equals(isBuyOther)) {
                                    // There is no break here, so later indexes of the changed cart
                                    // are still visited.
                                    activity.deleteAllYear();
                                    goodList.get(position).setChecked(true);
                                    activity.addCart(goodList.get(position));
                                } else {
                                    // A yearly entry of another year with isBuyOther unset is only
                                    // counted; the item is added after the loop.
                                    no = no + 1;
                                    is = true;
                                }
                            } else if (category.equals("4")) {
                                // Single course: every branch ends in break, so only the first
                                // cart entry decides. A yearly item, another year, any package, or
                                // another course rule blocks it; otherwise it is added.
                                if (activity.cartList.get(j).getCommodityCategoryId().equals("1")) {
                                    showToast("年度商品和课程商品不可以一起购买");
                                    break;
                                } else if (activity.cartList.get(j).getCommodityCategoryId().equals("4") && !activity.cartList.get(j).getYear().equals(goodList.get(position).getYear())) {
                                    showToast("课程商品每次只能购买一个年度");
                                    break;
                                } else if (activity.cartList.get(j).getCommodityCategoryId().equals("5") && !activity.cartList.get(j).getYear().equals(goodList.get(position).getYear())) {
                                    showToast("课程商品每次只能购买一个年度");
                                    break;
                                } else if (activity.cartList.get(j).getCommodityCategoryId().equals("5")) {
                                    // The year checks above run first, so this toast appears only
                                    // for a package of the same year.
                                    showToast("套餐商品和单个课程不可以一起购买");
                                    break;
                                } else if (!activity.cartList.get(j).getCourseRuleId().equals(goodList.get(position).getCourseRuleId())) {
                                    // Same category and year but a different study rule, for
                                    // example two single courses of one year from different rules,
                                    // blocks the add.
                                    showToast("课程商品每次只能购买同一个规则");
                                    break;
                                } else {
                                    goodList.get(position).setChecked(true);
                                    activity.addCart(goodList.get(position));
                                    break;
                                }
                            } else if (category.equals("5")) {
                                // Package: another year, any single course, a yearly item, or
                                // another course rule blocks it, checked in that order.
                                if (activity.cartList.get(j).getCommodityCategoryId().equals("5") && !activity.cartList.get(j).getYear().equals(goodList.get(position).getYear())) {
                                    showToast("课程商品每次只能购买一个年度");
                                    break;
                                } else if (activity.cartList.get(j).getCommodityCategoryId().equals("4") && !activity.cartList.get(j).getYear().equals(goodList.get(position).getYear())) {
                                    showToast("课程商品每次只能购买一个年度");
                                    break;
                                } else if (activity.cartList.get(j).getCommodityCategoryId().equals("4")) {
                                    showToast("套餐商品和单个课程不可以一起购买");
                                    break;
                                } else if (activity.cartList.get(j).getCommodityCategoryId().equals("1")) {
                                    showToast("年度商品和课程商品不可以一起购买");
                                    break;
                                } else if (!activity.cartList.get(j).getCourseRuleId().equals(goodList.get(position).getCourseRuleId())) {
                                    showToast("课程商品每次只能购买同一个规则");
                                    break;
                                } else if (activity.cartList.get(j).getCommodityCategoryId().equals("5") && activity.cartList.get(j).getYear().equals(goodList.get(position).getYear())) {
                                    // A package of the same year and rule is swapped for this one
                                    // without a break, so the loop goes on with the next index of
                                    // the cart as it now stands.
                                    activity.deleteCart(activity.cartList.get(j).getGoodsID());
                                    goodList.get(position).setChecked(true);
                                    activity.addCart(goodList.get(position));
                                } else {
                                    // Reached only by an entry outside categories 1, 4 and 5 that
                                    // shares the course rule; the item is added and the loop
                                    // stops.
                                    goodList.get(position).setChecked(true);
                                    activity.addCart(goodList.get(position));
                                    break;
                                }
                            }
                        }
                        // A yearly item is added here only when the count reaches the cart's size,
                        // so any blocking or swapping entry keeps it out. For example, a cart of
                        // two yearly items of other years gives no = 2 with size 2, and the item
                        // is added.
                        if (no >= activity.cartList.size() && is == true) {
                            goodList.get(position).setChecked(true);
                            activity.addCart(goodList.get(position));
                        }
                    } else {
                        goodList.get(position).setChecked(true);
                        activity.addCart(goodList.get(position));
                    }
                    // Redraws every row from the flags, so each checkbox shows its item's flag
                    // whether the add went through or a toast blocked it.
                    goodsAdapter.setList(goodList);
                }
            }

            // Runs the pre-buy check for the current user and goods first. Only on success does it
            // ask the presenter to open the course and keep the year for freeOpenCourseSuccess.
            // The chain is disposed when the activity reaches ON_DESTROY, and errors go to
            // RxUtils.SimpleToastThrowable for this fragment.
            @Override
            public void onFreeOpenClickListener(String goodsID, String year) {
                Utils.beforeBuyCheck(BaseSp.getInstance().getUserId(), goodsID).as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(requireActivity(), Lifecycle.Event.ON_DESTROY)))
                        .subscribe(res -> {
                            mPresenter.freeOpenCourse(goodsID);
                            courseYears = year;
                        }, new RxUtils.SimpleToastThrowable(GoodsFragment.this));
            }
        });

        // "clear" unchecks all items, and "add" followed by a goods ID checks that item. Any other
        // string is taken as a goods ID to uncheck. For example, "add42" compares "42" with each
        // ID. A string that matches no ID changes nothing.
        subscribe = MyEventBus.sub.ofType(String.class).subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                if (s.equals("clear")) {
                    for (int m = 0; m < goodList.size(); m++) {
                        goodList.get(m).setChecked(false);
                        // The redraw runs inside the loop, so with an empty list no redraw
                        // happens.
                        goodsAdapter.setList(goodList);
                    }
                } else {
                    if (s.startsWith("add")) {
                        for (int m = 0; m < goodList.size(); m++) {
                            // substring(3) drops the three-letter "add" prefix before the
                            // comparison.
                            if (s.substring(3).equals(goodList.get(m).getGoodsID())) {
                                goodList.get(m).setChecked(true);
                                goodsAdapter.setList(goodList);
                            }
                        }
                    } else {
                        for (int n = 0; n < goodList.size(); n++) {
                            if (s.equals(goodList.get(n).getGoodsID())) {
                                goodList.get(n).setChecked(false);
                                goodsAdapter.setList(goodList);
                            }
                        }
                    }
                }
            }
        });

        // After a successful free opening, "refreshFinish" closes the activity when liveType is
        // "1" and otherwise routes by type. The success event itself is a List, so the String
        // filter here does not pass it.
        subscribe1 = BaseEventBus.sub.ofType(String.class).subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                if (s.equals("refreshFinish")){
                    if(freeSuccess){
                        if ("1".equals(liveType)){
                            getActivity().finish();
                        }else {
                            RouterUtils.goSelect(type);
                        }
                    }
                }
            }
        });
    }

    /**
     * Both subscriptions are plain bus subscriptions with no lifecycle binding, so they are
     * disposed here. The null checks cover a destroy that comes before initData set them.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (subscribe != null) {
            subscribe.dispose();
        }
        if (subscribe1 != null) {
            subscribe1.dispose();
        }
    }

    /**
     * Builds the presenter on a FreeOpenApiService created from the shared Retrofit instance.
     */
    @Override
    protected FreeOpenPresenter initPresenter() {
        return new FreeOpenPresenter(OkHttpUtils.getRetrofit().create(FreeOpenApiService.class));
    }

    /**
     * Code "1" marks success: it arms the finish handler and publishes ["refresh", year, account
     * ID] on BaseEventBus. Any other code shows the server message and routes home.
     */
    @Override
    public void freeOpenCourseSuccess(FreeOpenBean bean) {
        if ("1".equals(bean.getCode())) {
            freeSuccess = true;
            list.clear();
            list.add("refresh");
            // courseYears was set in onFreeOpenClickListener when the pre-buy check passed.
            list.add(courseYears);
            list.add(bean.getAccountId());
            BaseEventBus.sub.onNext(list);
        } else {
            showToast(bean.getMsg());
            RouterUtils.goHome("");
        }
    }

    //课程Adapter
    static class GoodsAdapter extends RecyclerView.Adapter<GoodsAdapter.GoodsHolder> {

        /**
         * Must be an AppCompatActivity, because both dialogs cast it to get the support fragment
         * manager.
         */
        private Context context;
        /**
         * Shared with the fragment's goodList; rows read flags and fields directly from it.
         */
        private List<BuyCourseBean.GoodsListBean.StudyRuleList.GoodListBean> list;
        private LayoutInflater inflater;
        private OnItemClickListener onItemClickListener;
        /**
         * "1" limits free opening to the lowest year among the listed goods.
         */
        private String isBuyOrder;

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }

        public GoodsAdapter(Context context, List<BuyCourseBean.GoodsListBean.StudyRuleList.GoodListBean> list, String isBuyOrder) {
            this.context = context;
            this.list = list;
            this.isBuyOrder = isBuyOrder;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public GoodsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new GoodsHolder(inflater.inflate(R.layout.order_adapter_course, parent, false));
        }

        /**
         * Every bind reattaches listeners that capture the bound position. The four optional views
         * start hidden before the category decides which ones to show.
         */
        @Override
        public void onBindViewHolder(final GoodsHolder holder, int position) {
            // The add box gets a click handler only once setOnItemClickListener has run; the
            // fragment sets it right after attaching the adapter.
            if (onItemClickListener != null) {
                ButtonUtils.setClickListener(holder.add, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClickListener.onItemClickListener(position);
                    }
                });
            }

            // Opens a bottom sheet with the item and its checked state. Its add and delete buttons
            // both call the same toggle, which chooses add or remove from the item's flag.
            ButtonUtils.setClickListener(holder.ll_see, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BottomDialog bottomDialog = new BottomDialog();
                    ShowMealDialog showMealDialog = ShowMealDialog.getInstance(list.get(position), list.get(position).isChecked());
                    bottomDialog.setFragment(showMealDialog);
                    bottomDialog.show(((AppCompatActivity) context).getSupportFragmentManager(), "BottomDialog");
                    showMealDialog.setMealClickListener(new ShowMealDialog.MealClickListener() {
                        @Override
                        public void addClickListener() {
                            onItemClickListener.onItemClickListener(position);
                        }

                        @Override
                        public void deleteClickListener() {
                            onItemClickListener.onItemClickListener(position);
                        }
                    });
                }
            });

            //点击弹出免费开通Dialog
            ButtonUtils.setClickListener(holder.freeopen, new View.OnClickListener() {
                // Asks for confirmation in a centered dialog before passing the item's goods ID
                // and year to onFreeOpenClickListener.
                @Override
                public void onClick(View view) {
                    CenterDialog centerDialog = new CenterDialog();
                    FreeOpenDialog freeOpenDialog = FreeOpenDialog.getInstance(list.get(position).getGoodsName());
                    centerDialog.setFragment(freeOpenDialog);
                    centerDialog.show(((AppCompatActivity) context).getSupportFragmentManager(), "CenterDialog");
                    freeOpenDialog.setFreeOpenClickListener(new FreeOpenDialog.FreeOpenClickListener() {
                        @Override
                        public void freeOpenClickListener() {
                            // Collects all listed years as integers, sorts them and allows only
                            // the smallest. For example, years "2021", "2019" and "2020" sort to
                            // 2019, so only a "2019" item goes on and the others show a toast.
                            // Integer.parseInt throws on a year that is not a plain integer.
                            if ("1".equals(isBuyOrder)) {
                                //isBuyOrder  1：按年度顺序学习，只能开通最低年度
                                List<Integer> yearStudyCourse = new ArrayList<Integer>();
                                for (int j = 0; j < list.size(); j++) {
                                    yearStudyCourse.add(Integer.parseInt(list.get(j).getYear()));
                                }
                                Collections.sort(yearStudyCourse);
                                String sort = "" + yearStudyCourse.get(0);
                                if (list.get(position).getYear().equals(sort)) {
                                    onItemClickListener.onFreeOpenClickListener(list.get(position).getGoodsID(), list.get(position).getYear());
                                } else {
                                    Toast.makeText(context, "继续教育学习年度，请您从低到高年度进行购买学习。", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                onItemClickListener.onFreeOpenClickListener(list.get(position).getGoodsID(), list.get(position).getYear());
                            }
                        }
                    });
                }
            });

            // Hides the level, divider, hot-star and custom views first; only single courses turn
            // them back on.
            holder.ll_courselevel.setVisibility(View.GONE);
            holder.v.setVisibility(View.GONE);
            holder.hot.setVisibility(View.GONE);
            holder.ll_custom.setVisibility(View.GONE);
            // For a yearly item, the free-open button replaces the add box when the price parses
            // to zero, for example "0" or "0.00". An empty price keeps the add box.
            if ("1".equals(list.get(position).getCommodityCategoryId())) {
                //年度商品，隐藏教师、学分与查看
                holder.ll_see.setVisibility(View.GONE);
                holder.ll_teacher.setVisibility(View.GONE);
                holder.ll_credit.setVisibility(View.GONE);
                if (!StringUtil.isEmpty(list.get(position).getGoodsAppPrice()) && Double.parseDouble(list.get(position).getGoodsAppPrice()) == 0) {
                    holder.freeopen.setVisibility(View.VISIBLE);
                    holder.add.setVisibility(View.GONE);
                } else {
                    holder.freeopen.setVisibility(View.GONE);
                    holder.add.setVisibility(View.VISIBLE);
                }
            } else if ("5".equals(list.get(position).getCommodityCategoryId())) {
                //套餐商品
                holder.ll_teacher.setVisibility(View.GONE);
                holder.ll_credit.setVisibility(View.GONE);
                holder.ll_see.setVisibility(View.VISIBLE);
                holder.freeopen.setVisibility(View.GONE);
                holder.add.setVisibility(View.VISIBLE);
            } else if ("4".equals(list.get(position).getCommodityCategoryId())) {
                //单个课程，隐藏查看，显示教师、学分、课程级别、热度与定制
                holder.ll_see.setVisibility(View.GONE);
                holder.ll_teacher.setVisibility(View.VISIBLE);
                holder.ll_credit.setVisibility(View.VISIBLE);
                holder.freeopen.setVisibility(View.GONE);
                holder.add.setVisibility(View.VISIBLE);
                // The level text is cut to its first 8 characters and the custom text to 10; a
                // 12-character level shows only its first 8.
                if (!StringUtil.isEmpty(list.get(position).getCourseLevels())) {
                    holder.ll_courselevel.setVisibility(View.VISIBLE);
                    holder.v.setVisibility(View.VISIBLE);
                    holder.courselevel.setText(list.get(position).getCourseLevels().length() > 8 ? list.get(position).getCourseLevels().substring(0, 8) : list.get(position).getCourseLevels());
                } else {
                    holder.ll_courselevel.setVisibility(View.GONE);
                    holder.v.setVisibility(View.GONE);
                }
                // The hot value is parsed as an integer and passed to HotStarAdapter in a
                // horizontal list; a non-numeric value throws NumberFormatException.
                if (!StringUtil.isEmpty(list.get(position).getCourseHot())) {
                    holder.hot.setVisibility(View.VISIBLE);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    holder.hot.setLayoutManager(linearLayoutManager);
                    HotStarAdapter hotStarAdapter = new HotStarAdapter(context, Integer.parseInt(list.get(position).getCourseHot()));
                    holder.hot.setAdapter(hotStarAdapter);
                } else {
                    holder.hot.setVisibility(View.GONE);
                }
                if (!StringUtil.isEmpty(list.get(position).getCourseCustom())) {
                    holder.ll_custom.setVisibility(View.VISIBLE);
                    holder.custom.setText(list.get(position).getCourseCustom().length() > 10 ? list.get(position).getCourseCustom().substring(0, 10) : list.get(position).getCourseCustom());
                } else {
                    holder.ll_custom.setVisibility(View.GONE);
                }
            }

            holder.goodsName.setText(list.get(position).getGoodsName());
            // Parses the stored year list on each bind and stores the credit type of the first
            // year whose name equals the item's year. That setting is shared, so when no year
            // matches, the unit follows whatever type was stored last.
            List<YearInfo> yearInfos = JSON.parseArray(BaseSp.getInstance().getYearList(), YearInfo.class);
            for (int i = 0; i < yearInfos.size(); i++) {
                if (list.get(position).getYear().equals(yearInfos.get(i).getYearName())) {
                    BaseSp.getInstance().setCreditType(yearInfos.get(i).getCreditType());
                    break;
                }
            }

            // The default is 学分 when the stored type is none of "1" to "4"; for example, type "2"
            // gives the label "课时：".
            String unit = "学分";
            if (BaseSp.getInstance().getCreditType().equals("1")) {
                //1:学分 2:课时 3:小时 4:学时
                unit = "学分";
            } else if (BaseSp.getInstance().getCreditType().equals("2")) {
                unit = "课时";
            } else if (BaseSp.getInstance().getCreditType().equals("3")) {
                unit = "小时";
            } else if (BaseSp.getInstance().getCreditType().equals("4")) {
                unit = "学时";
            }
            String creditunit = unit + "：";
            holder.creditunit.setText(creditunit);
            holder.credit.setText(list.get(position).getCourseCredit());
            // A non-empty price is shown with two decimals, so "12.5" becomes "12.50"; an empty
            // price leaves the field blank.
            if (!StringUtil.isEmpty(list.get(position).getGoodsAppPrice())) {
                DecimalFormat decimalFormat = new DecimalFormat("0.00");
                holder.price.setText(decimalFormat.format(Double.parseDouble(list.get(position).getGoodsAppPrice())));
            } else {
                holder.price.setText("");
            }
            holder.teachername.setText(list.get(position).getCourseTeacher());
            // Matches the box to the item's flag, which the fragment changes before it calls
            // setList.
            holder.add.setChecked(list.get(position).isChecked());
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * Replaces the list reference and rebinds every row. The fragment passes the list the
         * adapter already holds, so this works as a full refresh.
         */
        public void setList(List<BuyCourseBean.GoodsListBean.StudyRuleList.GoodListBean> list) {
            this.list = list;
            notifyDataSetChanged();
        }

        /**
         * Row callbacks: one toggles an item by position, the other requests free opening with the
         * item's goods ID and year.
         */
        public interface OnItemClickListener {
            void onItemClickListener(int position);

            void onFreeOpenClickListener(String goodsID, String year);
        }

        /**
         * Looks up the row's views once per inflated item; onBindViewHolder sets their visibility
         * and content for each category.
         */
        static class GoodsHolder extends RecyclerView.ViewHolder {
            BaseTextView goodsName, teachername, creditunit, credit, price, freeopen, courselevel, custom;
            CheckBox add;
            LinearLayout ll_see, ll_teacher, ll_credit, ll_price, ll_courselevel, ll_custom;
            RecyclerView hot;
            View v;

            public GoodsHolder(View itemView) {
                super(itemView);
                goodsName = itemView.findViewById(R.id.order_tv_goodsname_CourseAdapter);
                ll_teacher = itemView.findViewById(R.id.order_ll_teacher_CourseAdapter);
                teachername = itemView.findViewById(R.id.order_tv_teachername_CourseAdapter);
                ll_credit = itemView.findViewById(R.id.order_ll_credit_CourseAdapter);
                creditunit = itemView.findViewById(R.id.order_tv_creditunit_CourseAdapter);
                credit = itemView.findViewById(R.id.order_tv_credit_CourseAdapter);
                ll_price = itemView.findViewById(R.id.order_ll_price_CourseAdapter);
                price = itemView.findViewById(R.id.order_tv_price_CourseAdapter);
                ll_see = itemView.findViewById(R.id.order_ll_see_CourseAdapter);
                add = itemView.findViewById(R.id.order_cb_add_CourseAdapter);
                freeopen = itemView.findViewById(R.id.order_iv_freeopen_CourseAdapter);
                courselevel = itemView.findViewById(R.id.order_tv_courselevel_CourseAdapter);
                ll_courselevel = itemView.findViewById(R.id.order_ll_courselevel_CourseAdapter);
                ll_custom = itemView.findViewById(R.id.order_ll_custom_CourseAdapter);
                custom = itemView.findViewById(R.id.order_tv_custom_CourseAdapter);
                hot = itemView.findViewById(R.id.order_rv_hot_CourseAdapter);
                v = itemView.findViewById(R.id.order_view_CourseAdapter);
            }
        }
    }

}

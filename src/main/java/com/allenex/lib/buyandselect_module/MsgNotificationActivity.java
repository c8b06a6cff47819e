/*
 * Lists the user's push messages. Both initData and the error-retry button ask
 * MsgNotificationPresenter for the list using the stored user code and partner id. getPushMsgList
 * then puts the returned messages into a new MsgAdapter. Tapping a row marks that message as read
 * in the list, refreshes the adapter and opens MsgDetailActivity with the message id. The activity
 * and the adapter share one list object, so changes made by the click handler are what the adapter
 * draws. The empty-view overrides set how data errors and an empty result appear.
 */
package com.allenex.lib.buyandselect_module;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allenex.lib.arouter_module.BaseApplication;
import com.allenex.lib.base_module.data.BaseSp;
import com.allenex.lib.base_module.http.OkHttpUtils;
import com.allenex.lib.base_module.mvp.BaseMvpActivity;
import com.allenex.lib.base_module.utils.SpacesItemDecoration;
import com.allenex.lib.buyandselect_module.bean.PushMsgListBean;
import com.allenex.lib.buyandselect_module.http.PushMsgApiService;
import com.allenex.lib.view.emptyview.EmptyViewLayout;
import com.gyf.barlibrary.ImmersionBar;

import java.util.List;

public class MsgNotificationActivity extends BaseMvpActivity<MsgNotificationPresenter, MsgNotificationContract.MsgView> implements MsgNotificationContract.MsgView {

    private RecyclerView recyclerView;

    @Override
    public void showDataError(String mesaage) {
        // The base handling runs first; then the data-error view is shown with both arguments of
        // setDataErrorGoneOrDisplay set to VISIBLE, where MsgDetailActivity hides the second.
        super.showDataError(mesaage);
        hideOtherLoading();
        if (null != mEmptyViewLayout) {
            mEmptyViewLayout.showDataError();
            mEmptyViewLayout.setDataErrorGoneOrDisplay(View.VISIBLE, View.VISIBLE);
            mEmptyViewLayout.setDataErrorMessage(mesaage);
        }
    }

    @Override
    public void showEmpty() {
        super.showEmpty();
        if (null != mEmptyViewLayout) {
            mEmptyViewLayout.setEmptyGoneOrDisplay(View.VISIBLE, View.GONE);
            // The empty state sets its text through the data-error message setter.
            mEmptyViewLayout.setDataErrorMessage("小主，还没有任何消息哦");
        }
    }

    @Override
    protected void setEmptyView(EmptyViewLayout mEmptyViewLayout) {
        super.setEmptyView(mEmptyViewLayout);
    }

    @Override
    public void showNetError(String message) {
        super.showNetError(message);
    }

    @Override
    public void errorButtonListener() {
        super.errorButtonListener();
        // Retrying repeats the same request as initData, using the current stored user code and
        // partner id.
        mPresenter.pushMsgList(BaseSp.getInstance().getUserCode(), BaseSp.getInstance().getPartnerId());
    }

    @Override
    public void showLoading() {
        showWaiting();
    }

    @Override
    public int getLayoutId() {
        return R.layout.buyandselect_activity_msg;
    }

    @Override
    public void initView() {
        initEmptyViewLayout(R.id.empty);
        setToolBarTitle("消息通知");
        getSupportActionBar().setElevation(0);
        getToolbar().setBackgroundColor(getResources().getColor(R.color.white));
        getToolbar().setNavigationIcon(R.drawable.buyandselecte_back_bg_selector);
        getToolbarTitle().setTextColor(Color.parseColor("#1D1D1F"));
        recyclerView = findViewById(R.id.buyandselect_rv_msg);
        // Item spacing comes from the y30 dimension resource, converted to pixels.
        recyclerView.addItemDecoration(new SpacesItemDecoration(getResources().getDimensionPixelSize(R.dimen.y30)));
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
    }

    @Override
    public void initData() {
        mPresenter.pushMsgList(BaseSp.getInstance().getUserCode(), BaseSp.getInstance().getPartnerId());
    }

    @Override
    protected MsgNotificationPresenter initPresenter() {
        return new MsgNotificationPresenter(OkHttpUtils.getRetrofit().create(PushMsgApiService.class));
    }

    @Override
    public void getPushMsgList(PushMsgListBean bean) {
        // msgList is captured by the click listener, so it stays the same list object that the
        // adapter holds.
        final List<PushMsgListBean.MsgListBean> msgList = bean.getMsgList();
        final MsgAdapter msgAdapter = new MsgAdapter(this, msgList);
        recyclerView.setAdapter(msgAdapter);
        msgAdapter.setOnItemClickListener(new MsgAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(int position) {
                // Mark the message as read before opening its detail page
                msgList.get(position).setIsOpen("Y");
                // setList receives the same list the adapter already holds, so its effect is the
                // notifyDataSetChanged call that redraws the tip dot as hidden.
                msgAdapter.setList(msgList);
                Intent intent = new Intent(MsgNotificationActivity.this, MsgDetailActivity.class);
                // The id is turned into a string by concatenation because MsgDetailActivity reads
                // it with getStringExtra.
                intent.putExtra("id", "" + msgList.get(position).getId());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void setStatusBarColor(ImmersionBar immersionBar) {
        immersionBar
                .statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .init();
    }

    @Override
    public void userLoginOtherPlace(String msg) {
        hideOtherLoading();
        ((BaseApplication) BaseApplication.getContext()).getAppProvider().showDialog(this, msg);
    }

    /**
     * Binds PushMsgListBean.MsgListBean items to rows showing title, description, start time and
     * an unread dot, and reports row taps by adapter position through OnItemClickListener.
     */
    static class MsgAdapter extends RecyclerView.Adapter<MsgAdapter.MsgHolder> {
        private Context context;
        private List<PushMsgListBean.MsgListBean> list;
        private LayoutInflater inflater;
        private OnItemClickListener onItemClickListener;

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }

        public interface OnItemClickListener {
            void onItemClickListener(int position);
        }

        public MsgAdapter(Context context, List<PushMsgListBean.MsgListBean> list) {
            this.context = context;
            this.list = list;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public MsgHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new MsgHolder(inflater.inflate(R.layout.buyandselect_adapter_msg, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(MsgHolder holder, final int position) {
            // Rows that are bound while no listener is set get no click handler until they are
            // bound again.
            if (onItemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Reports the position captured at bind time, not the holder's current
                        // adapter position.
                        onItemClickListener.onItemClickListener(position);
                    }
                });
            }
            // Unread messages show the tip dot
            if (list.get(position).getIsOpen().equals("N")) {
                holder.tip.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the dot's space, so read and unread rows line
                // up the same way.
                holder.tip.setVisibility(View.INVISIBLE);
            }
            // Titles longer than 15 characters are cut to their first 15 plus an ellipsis: a
            // 20-character title shows 15 characters followed by ..., while a 15-character title
            // is shown whole.
            if (list.get(position).getTitle().length() > 15) {
                holder.title.setText(list.get(position).getTitle().substring(0, 15) + "...");
            } else {
                holder.title.setText(list.get(position).getTitle());
            }
            holder.content.setText(list.get(position).getDescription());
            // Only the first 19 characters of the start time are shown, so the string must be at
            // least 19 characters long or substring throws.
            holder.time.setText(list.get(position).getStartTime().substring(0, 19));
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * Replaces the held list and redraws every row.
         */
        public void setList(List<PushMsgListBean.MsgListBean> list) {
            this.list = list;
            notifyDataSetChanged();
        }

        /**
         * Keeps the tip dot and the three text views of one row, so binding avoids repeated
         * findViewById calls.
         */
        static class MsgHolder extends RecyclerView.ViewHolder {
            ImageView tip;
            TextView title, content, time;

            public MsgHolder(View itemView) {
                super(itemView);
                tip = (ImageView) itemView.findViewById(R.id.buyandselect_tv_msg_tip);
                title = (TextView) itemView.findViewById(R.id.buyandselect_tv_msg_title);
                content = (TextView) itemView.findViewById(R.id.buyandselect_tv_msg_content);
                time = (TextView) itemView.findViewById(R.id.buyandselect_tv_msg_time);
            }
        }
    }
}

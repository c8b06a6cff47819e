/*
 * Runs a live room's chat panel. Incoming IM messages arrive from ChatPresenter through the
 * ChatView callbacks, become Message objects in messageList, and ChatAdapter renders them in the
 * ListView; text and emoticons typed in ChatInputManager go back out through the presenter. The
 * panel also feeds gift banners to RewardLayout, announces each newly seen user once, shows timed
 * notices and a timed recommended-goods card, and switches backgrounds in free-live mode. The
 * hosting Activity must implement OnChatFragmentListener and receives gag, member-count, login,
 * keyboard and retry events. Views exist only after onViewCreated, and the presenter is started
 * only from hideIMLoading.
 */
package com.allenex.lib.live_module.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.allenex.lib.base_module.data.BaseSp;
import com.allenex.lib.base_module.utils.imageloader.ILFactory;
import com.allenex.lib.base_module.utils.imageloader.ILoader;
import com.allenex.lib.live_module.R;
import com.allenex.lib.live_module.bean.LiveGoodsListBean;
import com.allenex.lib.live_module.livesocket.LiveNoticeMessage;
import com.allenex.lib.live_module.ui.LiveComeInLayout;
import com.allenex.lib.live_module.ui.LiveLoadingImView;
import com.allenex.lib.live_module.ui.OnChatFragmentListener;
import com.allenex.lib.live_module.utils.AnimUtils;
import com.allenex.lib.live_module.utils.NetworkUtils;
import com.allenex.lib.live_module.utils.NumAnim;
import com.allenex.lib.base_module.utils.ObjectUtils;
import com.allenex.lib.live_module.utils.SizeUtils;
import com.example.im_mudule.EmoticonUtil;
import com.example.im_mudule.animate.BalloonFlyingLayout;
import com.example.im_mudule.model.CustomMessage;
import com.example.im_mudule.model.LiveGiftBean;
import com.example.im_mudule.model.LiveUserNew;
import com.example.im_mudule.model.Message;
import com.example.im_mudule.model.MessageFactory;
import com.example.im_mudule.presenter.ChatPresenter;
import com.example.im_mudule.ui.ChatAdapter;
import com.example.im_mudule.ui.ChatInputManager;
import com.example.im_mudule.util.LiveUtil;
import com.example.im_mudule.viewfeatures.ChatView;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.zhangyf.gift.RewardLayout;

import io.reactivex.disposables.Disposable;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * A simple {@link Fragment} subclass.
 */
public class LiveChatFragment extends Fragment implements ChatView, ChatInputManager.OnKeyboardShow, View.OnClickListener {

    private final String TAG = "LiveChatFragment@" + hashCode();
    /**
     * How long the recommended-goods card stays visible, in milliseconds: 10 * 1000 = 10 000, so
     * ten seconds.
     */
    private static final long GOOD_DISPLAY_TIME = 10 * 1000;
    protected static final String IS_GAG = "is_gag";
    BalloonFlyingLayout heartLayout;
    private ListView listView;
    private ChatAdapter adapter;
    /**
     * The same list instance is handed to ChatAdapter in onViewCreated, so every add, remove or
     * clear here must be followed by adapter.notifyDataSetChanged() before the ListView shows it.
     */
    private List<Message> messageList = new ArrayList<>();
    private boolean mIsGag = false;
    /**
     * Screen mode set by setScreenMode; it starts at -1, and the value 1 suppresses stars in
     * addOne and clears the heart layout.
     */
    private int flag = -1;
    private ChatPresenter presenter;
    ChatInputManager input;
    private OnChatFragmentListener mListener;
    protected static final String IDENTIFY = "identify";
    private Handler handler = new Handler();
    private LiveComeInLayout liveComeInLayout;
    /**
     * Every user already announced in this fragment; resetUsers checks it so a user who appears in
     * several member updates is announced only once.
     */
    private List<LiveUserNew> userNewsAll = new ArrayList<>();
    private LiveLoadingImView liveImLoading;
    private TextView tvLiveNotice;
    private LinearLayout ll_live_notice;
    /**
     * Keyboard state recorded by ishow; addOne reads it to skip stars while the keyboard is open.
     */
    private boolean isKeyBoardShow;
    ViewGroup mGoodView;
    private TextView mGoodsCount;//直播流有数量显示的商品
    private ViewGroup mRootView;
    private OnGoodsClickListener mGoodsClickListener;
    /**
     * Created together with mGoodView and reused, so showRecommendGoods can cancel the pending
     * hide before scheduling a new one.
     */
    private Runnable mHideGoodRunnable;
    private String nickName;
    private String liveUserId;
    private RewardLayout rewardLayout;
    private RelativeLayout rlInput;
    private RelativeLayout chatContent;
    private LinearLayout llInputContent;
    /**
     * Height of the chat content area, taken once after the first layout pass by
     * getFragmentHeight; it stays 0 until then.
     */
    private int chatContentHeight;
    private int inputContentHeight;
    private LinearLayout llBottom;
    private boolean isNormal;

    public LiveChatFragment() {

    }


    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param identify
     * @param isGag
     * @return A new instance of fragment LiveChatFragment.
     */
    public static LiveChatFragment newInstance(String identify, boolean isGag, String nickName, boolean isNormal, String liveUserId) {
        // Packs all constructor data into the arguments Bundle so onCreate can read it back,
        // including when the fragment is recreated from saved state.
        LiveChatFragment fragment = new LiveChatFragment();
        Bundle args = new Bundle();
        args.putString(IDENTIFY, identify);
        args.putString(NICK_NAME, nickName);
        args.putString("liveUserId", liveUserId);
        args.putBoolean(IS_GAG, isGag);
        args.putBoolean("isNormal", isNormal);
        fragment.setArguments(args);
        return fragment;
    }

    protected static final String NICK_NAME = "nick_name";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments the presenter is never created, so later presenter calls depend on
        // newInstance having been used.
        if (getArguments() != null) {
            String identify = getArguments().getString(IDENTIFY);
            mIsGag = getArguments().getBoolean(IS_GAG, false);
            // Defaults to true, so a fragment without this key behaves as normal mode: stars,
            // recommended goods and the loading view stay active.
            isNormal = getArguments().getBoolean("isNormal", true);
            nickName = getArguments().getString(NICK_NAME);
            liveUserId = getArguments().getString("liveUserId");
            presenter = new ChatPresenter(this, identify);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = (ViewGroup) inflater.inflate(R.layout.live_chat_fragment, container, false);
        return mRootView;
    }

    private void initFreeUI() {
        // In free-live mode the chat area and bottom bar turn white and the list gets a light grey
        // background; otherwise the layout's own colours stay.
        if (LiveUtil.getInstance().isFreeLive()) {
            chatContent.setBackgroundColor(getResources().getColor(R.color.white));
            listView.setBackgroundColor(Color.parseColor("#EFF2F5"));
            llBottom.setBackgroundColor(getResources().getColor(R.color.white));
        }
    }

    public void setTextMarquee(TextView textView) {
        if (textView == null) {
            return;
        }
        // A marquee only scrolls when the text is single-line and the view is selected and
        // focusable; the repeat limit of 999 makes it run for a very long time.
        textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        textView.setSingleLine(true);
        textView.setSelected(true);
        textView.setFocusable(true);
        textView.setFocusableInTouchMode(true);
        textView.setMarqueeRepeatLimit(999);
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The input manager is created before any view lookup so the touch listener, keyboard
        // callbacks and isNormal handling below can all use it.
        input = new ChatInputManager();
        input.setChatRootView(mRootView);

        liveImLoading = view.findViewById(R.id.live_im_loading);
        heartLayout = view.findViewById(R.id.heart_layout);
        llBottom = view.findViewById(R.id.ll_bottom);
        listView = view.findViewById(R.id.list);
        tvLiveNotice = view.findViewById(R.id.tv_live_notice);
        ll_live_notice = view.findViewById(R.id.ll_live_notice);
        setTextMarquee(tvLiveNotice);
        rewardLayout = view.findViewById(R.id.llgiftcontent);
        rlInput = view.findViewById(R.id.rl_input);
        rlInput.setOnClickListener(this);
        // The rl_input overlay is shown only when no user id is stored; onClick then routes a tap
        // on it to login instead of letting the guest type.
        if (ObjectUtils.isNotEmpty(BaseSp.getInstance().getUserId())) {
            rlInput.setVisibility(View.GONE);
        } else {
            rlInput.setVisibility(View.VISIBLE);
        }
        chatContent = view.findViewById(R.id.chat_content);
        llInputContent = view.findViewById(R.id.ll_content);
        adapter = new ChatAdapter(getContext(), R.layout.item_message, messageList);
        mGoodsCount = view.findViewById(R.id.live_good_count);
        input.setOnKeyboardShow(this);
        input.setChatView(this);
        listView.setAdapter(adapter);
        // Normal transcript mode keeps the list pinned to the newest row when data changes, but
        // only if the user is already at the bottom.
        listView.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_NORMAL);
        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch on the list closes the keyboard or emoji panel. Returning false lets
                // the ListView still handle the touch and scroll.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (input == null) {
                        return false;
                    } else {
                        input.setInputMode(ChatInputManager.InputMode.NONE);
                    }
                }
                return false;
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            private int firstItem;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                //滚动到第一页且目前停留在下拉状态
                if (scrollState == SCROLL_STATE_IDLE && firstItem == 0) {
                    // When scrolling stops with the first row at the top, the presenter is asked
                    // for older history before the oldest loaded message, or with null when the
                    // list is empty.
                    presenter.getMessage(messageList.size() > 0 ? messageList.get(0).getMessage() : null);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                firstItem = firstVisibleItem;
            }
        });
        registerForContextMenu(listView);
        // In non-normal mode the edit text is enabled and the loading view hidden at once, which
        // also starts the presenter through hideIMLoading.
        if (!isNormal) {
            input.setEnAbleEditext();
            hideIMLoading();
        }
        if (mListener != null) mListener.initChatInfo();

        liveComeInLayout = view.findViewById(R.id.live_come);
        // These three steps rely on rewardLayout, chatContent, llInputContent, llBottom and
        // listView, so they must stay after the findViewById calls above.
        initGiftAnimateLayout();
        getFragmentHeight();
        initFreeUI();
    }

    private void getFragmentHeight() {
        chatContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself on its first call, so the two heights are captured
                // once after the first layout and never refreshed on later layouts.
                chatContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                chatContentHeight = chatContent.getHeight();
                inputContentHeight = llInputContent.getHeight();
            }
        });
    }

    public int getleftSpace() {
        // Space left above the input area, for example 800 - 120 = 680 pixels; it is 0 until the
        // first layout pass has run.
        return chatContentHeight - inputContentHeight;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_input) {
            // A guest tapping the overlay is sent to login through the listener; a logged-in
            // user's tap just removes the overlay.
            if (!ObjectUtils.isNotEmpty(BaseSp.getInstance().getUserId())) {
                if (mListener != null) {
                    mListener.gotoLogin();
                }
            } else {
                rlInput.setVisibility(View.GONE);
            }
        }
    }

    public void enableInputClick() {
        rlInput.setVisibility(View.GONE);
    }

    public void hideKeyBoard() {
        if (input != null) {
            input.hideSoftKeyBoard();
        }
    }

    public void showLiveNotice(final LiveNoticeMessage liveNoticeMessage) {
        // The notice text and its display time in milliseconds both come from the message's common
        // data; a timeout of 0 queues the hide at once.
        String postMsg = liveNoticeMessage.getData().getCommon().getPostMsg();
        int postTimeout = liveNoticeMessage.getData().getCommon().getPostTimeout();
        tvLiveNotice.setText(postMsg);
        ll_live_notice.setVisibility(View.VISIBLE);
        // The hide goes through the fragment's handler, so onDetach removing all handler callbacks
        // stops it from running after detach.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ll_live_notice.setVisibility(View.GONE);
            }
        }, postTimeout);
    }

    public void showDescription(String Description) {
        tvLiveNotice.setText(Description);
        ll_live_notice.setVisibility(View.VISIBLE);
        // Same as showLiveNotice but with a fixed display time of 30 000 ms, thirty seconds.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ll_live_notice.setVisibility(View.GONE);
            }
        }, 30000);
    }

    /**
     * Updates the sender name used for new outgoing messages and the value returned by
     * getLiveUserId.
     */
    public void refreshUserInfo(String nickName, String liveUserId) {
        this.nickName = nickName;
        this.liveUserId = liveUserId;
    }

    @Override
    public String getLiveUserId() {
        return liveUserId;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (input != null) {
            input.clearFocus();
        }
    }

    private Disposable disposable;

    @Override
    public void showMessage(final V2TIMMessage message) {
        // A null message is used as a plain refresh signal: only the adapter is notified and
        // nothing is added.
        if (message == null) {

            adapter.notifyDataSetChanged();
        } else {
            MessageFactory.getMessages(message, new MessageFactory.CallBack() {
                @Override
                public void callBack(List<Message> messages) {
                    // An empty or null conversion adds nothing. Otherwise the converted messages
                    // are appended and the list jumps to the last row.
                    if (messages == null || messages.isEmpty()) return;
                    messageList.addAll(messages);
                    adapter.notifyDataSetChanged();
                    listView.setSelection(adapter.getCount() - 1);
                }
            });
        }

    }

    public void showGiftMessageSelf(LiveGiftBean giftBean) {
        if (ObjectUtils.isNotEmpty(giftBean)) {
            // The gift is wrapped as a CustomMessage and appended locally, so it shows in the chat
            // without waiting for a server echo.
            final CustomMessage message = new CustomMessage(giftBean);
            messageList.add(message);
            adapter.notifyDataSetChanged();
            listView.setSelection(adapter.getCount() - 1);
        }
    }

    private void showUserComeMsg(List<LiveUserNew> userNewsCome) {
        if (ObjectUtils.isNotEmpty(userNewsCome)) {

            // Only users not announced before go on; if all were seen already, nothing is shown in
            // either the come-in banner or the chat.
            List<LiveUserNew> userNews = resetUsers(userNewsCome);
            if (ObjectUtils.isEmpty(userNews)) {
                return;
            }
            liveComeInLayout.addDatas(userNews);
            List<Message> messages = new ArrayList<>();
            for (LiveUserNew user : userNews) {
                CustomMessage message = new CustomMessage(user);
                messages.add(message);
            }
            messageList.addAll(messages);
            adapter.notifyDataSetChanged();
            listView.setSelection(adapter.getCount() - 1);
        }
    }

    private List<LiveUserNew> resetUsers(List<LiveUserNew> userNewsCome) {
        List<LiveUserNew> users = new ArrayList<>();
        for (LiveUserNew liveUserNew : userNewsCome) {
            // Membership uses LiveUserNew.equals. A user seen before is dropped, and a new one is
            // both returned and recorded, so duplicates inside one batch are dropped too.
            if (!userNewsAll.contains(liveUserNew)) {
                users.add(liveUserNew);
                userNewsAll.add(liveUserNew);
            }
        }
        return users;
    }


    @Override
    public void showMessage(List<V2TIMMessage> messages) {
        Message mes;
        int count = 0;
        // History arrives as a batch, and each kept message is inserted at index 0, so the batch
        // order is reversed on top of the existing list.
        for (int i = 0; i < messages.size(); i++) {
            mes = MessageFactory.getMessage(messages.get(i));
            // Messages the factory cannot convert, and those whose status is 4, are skipped and
            // not counted.
            if (mes == null || messages.get(i).getStatus() == 4) {
                continue;
            }
            count++;
            if (i != messages.size() - 1) {
                // Each message's time marker is decided against the next element of the batch; the
                // last element gets null.
                mes.setHasTime(messages.get(i + 1));
                messageList.add(0, mes);
            } else {
                mes.setHasTime(null);
                messageList.add(0, mes);
            }
        }
        adapter.notifyDataSetChanged();
        // Jumping to position count keeps the row that was first before the insert in view. For
        // example, after three inserts the old first row sits at index 3.
        listView.setSelection(count);
    }

    @Override
    public void scrollBottom() {
        // The 200 ms delay lets the list lay out new rows before the jump; the null checks cover
        // calls that arrive before the views exist.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (listView != null && adapter != null) {
                    listView.setSelection(adapter.getCount() - 1);
                }
            }
        }, 200);

    }

    @Override
    public void clearAllMessage() {
        // Clears only the backing list; the adapter is not notified here, so the screen changes on
        // the next notify.
        messageList.clear();
    }

    @Override
    public void onSendMessageFail(int code, String desc, V2TIMMessage message) {
        // The failed message is found by comparing IM message IDs; entries without an underlying
        // IM message are skipped.
        for (Message mssage : messageList) {
            if (mssage.getMessage() == null || !TextUtils.equals(mssage.getMessage().getMsgID(), message.getMsgID()))
                continue;
            switch (code) {
                case 80001://发送内容包含敏感词
                    mssage.setDesc("内容含有敏感词");
                    adapter.notifyDataSetChanged();
                    break;
                case 10017://您已被禁言
                    // This error code switches the gag state through isGag, which also tells the
                    // listener.
                    isGag(true);
                    break;
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        AdapterView.AdapterContextMenuInfo menuInforsation = (AdapterView.AdapterContextMenuInfo) menuInfo;
        // Only failed sends get a menu, with a single item of id 2 (resend); the other ids handled
        // below are never added here.
        if (messageList.get(menuInforsation.position).isSendFail())
            menu.add(0, 2, 0, getString(R.string.chat_resend));

    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        Message message = messageList.get(info.position);
        switch (item.getItemId()) {
            case 1:
                //删除消息
                message.remove();
                messageList.remove(info.position);
                adapter.notifyDataSetChanged();
                break;
            case 2:
                //重发消息
                if (mIsGag) mListener.isGag(true);
                else {
                    messageList.remove(message);
                    presenter.sendMessage(message.getMessage());
                }
                break;
            case 3:
                //保存文件
                message.save();
                break;
            case 4:
                //撤回消息
                presenter.revokeMessage(message.getMessage());
                break;
            default:
                break;
        }
        return super.onContextItemSelected(item);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host Activity must implement OnChatFragmentListener; any other host makes attach
        // fail with a RuntimeException.
        if (context instanceof OnChatFragmentListener) {
            mListener = (OnChatFragmentListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Teardown happens at detach: gift animations are released, the presenter is stopped, the
        // listener is dropped, and every pending handler runnable (notice hides, delayed scroll)
        // is removed.
        if (rewardLayout != null) {
            rewardLayout.onDestroy();
        }
        presenter.stop();
        mListener = null;
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void sendText() {
        // A gagged user's text is not sent; the listener is told so it can react.
        if (mIsGag) {
            mListener.isGag(true);
            return;
        }
        // Whitespace-only input is ignored. Sent text carries the current nickName, and the field
        // is cleared only after a send.
        if (!TextUtils.isEmpty(input.getText().toString().trim())) {
            Message message = new CustomMessage(input.getText(), nickName);
            presenter.sendMessage(message.getMessage());
            input.setText("");
        }
    }

    @Override
    public void sendPhoto() {

    }

    @Override
    public void sendImage() {

    }

    @Override
    public void sendVideo(String id) {

    }

    @Override
    public void sendFile() {

    }

    @Override
    public void sendFace(int face) {
        if (mIsGag) {
            mListener.isGag(true);
            return;
        }
        // The face index selects an entry of EmoticonUtil.emoticonData; an index outside that
        // array throws ArrayIndexOutOfBoundsException.
        Message message = new CustomMessage(EmoticonUtil.emoticonData[face], nickName);
        presenter.sendMessage(message.getMessage());
    }

    @Override
    public void startSendVoice() {

    }

    @Override
    public void endSendVoice() {

    }

    @Override
    public void cancelSendVoice() {

    }

    @Override
    public void videoAction() {

    }

    @Override
    public void sending() {

    }

    @Override
    public void onSendMessageSuccess(V2TIMMessage message) {

    }

    @Override
    public void showToast(String msg) {
    }

    @Override
    public void setGroupNum(long memberNum, List<LiveUserNew> userNews, long totalHeat) {
        // The listener gets the formatted count first and the raw list object, which is then
        // reversed in place before the join announcements are built from it.
        if (mListener != null)
            mListener.setMemberNums(formatNum(memberNum), userNews, totalHeat);
        if (ObjectUtils.isNotEmpty(userNews)) {
            Collections.reverse(userNews);
        }
        showUserComeMsg(userNews);
        // In non-free-live mode each member update also triggers the star effect through addOne.
        if (!LiveUtil.getInstance().isFreeLive()) {
            addOne(2, "");
        }
    }

    public void addOne(int times, String giftName) {
        // Stars run only in normal mode. Any running effect is cleared first, and new stars are
        // skipped in full-screen mode (flag 1) or while the keyboard is shown.
        if (isNormal) {
            clearStars();
            if (flag != 1 && !isKeyBoardShow) {
                showStars();
            }
        }
    }

    private void showStars() {
        Random random = new Random();
        int star = random.nextInt(6);
    }

    private void clearStars() {
        // No effect has been started yet, so there is nothing to dispose.
        if (disposable == null) {
            return;
        }
        if (!disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    private String formatNum(long n) {
        // Counts of ten thousand or more are shown in units of 万 with one decimal: 12345 gives
        // 1.2345, formatted "1.2万". Smaller counts get 人, as in 9999 giving "9999人".
        if (n >= 10000) {
            return new DecimalFormat("#.0").format(((double) n) / 10000) + "万";
        } else {
            return n + "人";
        }
    }


    @Override
    public void isGag(boolean isGag) {
        // Unlike refrshIsGag, this both stores the state and notifies the listener.
        mIsGag = isGag;
        mListener.isGag(isGag);
    }

    public void refrshIsGag(boolean isGag) {
        // Updates only the local flag, for callers that already know the state and need no
        // listener callback.
        mIsGag = isGag;
    }


    @Override
    public void onKeyboardShow(boolean isShow) {
        mListener.onKeyboardShow(isShow);
        // The recommended-goods card is hidden whenever the keyboard opens, so it does not sit
        // over the input.
        if (isShow) hideGoodView();
    }

    /**
     * 隐藏默认商品推荐
     */
    public void hideGoodView() {
        if (mGoodView != null) {
            if (mGoodView.getVisibility() == View.VISIBLE) {
                mGoodView.setVisibility(View.GONE);
            }
        }
    }

    public void setScreenMode(int flag) {
        this.flag = flag;
        // Full-screen mode (flag 1) clears floating hearts and closes the keyboard; the stored
        // flag also blocks stars in addOne.
        if (flag == 1 && heartLayout != null) {
            heartLayout.clear();
            hideKeyBoard();
        }
    }

    public void hideSoftKeyBoard() {
        if (input != null) {
            // Closes keyboard and emoji panel through the input mode, whereas hideKeyBoard calls
            // the input manager's soft-keyboard hide.
            input.setInputMode(ChatInputManager.InputMode.NONE);
        }
    }


    public void ishow(boolean isKeyBoardShow) {
        // Records the state that addOne reads, switches the bottom bar between send and normal UI,
        // and clears hearts when the keyboard opens.
        this.isKeyBoardShow = isKeyBoardShow;
        updateChatUI(isKeyBoardShow);
        if (isKeyBoardShow) {
            if (heartLayout != null) {
                heartLayout.clear();
            }
        }
    }

    public void showGoodsCount(LiveGoodsListBean data) {
        List<LiveGoodsListBean.GoodsBean> goodsList = data.getGoodsList();
        int count = 0;
        // A null or empty goods list counts as zero.
        if (ObjectUtils.isEmpty(goodsList)) {
            count = 0;
        } else {
            count = goodsList.size();
        }
        if (LiveUtil.getInstance().isFreeLive()) {
            // In free-live mode the count text and its click handler are set only for a positive
            // count, but the count view is made visible in every case.
            if (count > 0) {
                mGoodsCount.setText(count + "");
                mGoodsCount.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mGoodsClickListener != null) {
                            mGoodsClickListener.onGoodsCountClick();
                        }
                    }
                });
            }
            mGoodsCount.setVisibility(View.VISIBLE);
        } else {
            // Outside free-live mode the ads entry in the input bar is shown only when there are
            // goods, and the default recommended item is shown only in normal mode.
            if (count > 0) {
                input.setAdsVisible(View.VISIBLE);
            } else {
                input.setAdsVisible(View.GONE);
            }
            if (data != null && data.getGoodsList() != null) {
                if (isNormal) {
                    showRecommendGoods(data.getDefault());
                }
            }
        }
    }

    /**
     * 默认商品 区别于普通公告
     */
    public void showRecommendGoods(final LiveGoodsListBean.GoodsBean data) {
        if (data == null) {
            return;
        }
        RelativeLayout relativeLayout = mRootView.findViewById(R.id.chat_layout);
        // The card is inflated, laid out and attached to chat_layout only on the first call. It
        // sits at the bottom with 15 dp side and bottom margins and gets a 10 dp elevation on API
        // 21 and later.
        if (mGoodView == null) {
            mGoodView = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.live_good_list_item, null);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            int margin = SizeUtils.dp2px(15);
            int evelation = SizeUtils.dp2px(10);
            layoutParams.leftMargin = margin;
            layoutParams.rightMargin = margin;
            layoutParams.bottomMargin = margin;
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            mGoodView.setLayoutParams(layoutParams);
            if (Build.VERSION.SDK_INT >= 21)
                mGoodView.setElevation(evelation);
            relativeLayout.addView(mGoodView);
            mHideGoodRunnable = new Runnable() {
                @Override
                public void run() {
                    mGoodView.setVisibility(View.GONE);
                }
            };
        }
        ImageView tv_good_title = mGoodView.findViewById(R.id.good_img);
        ILFactory.getLoader().loadCorner(tv_good_title, data.getGoodsImageUrl(), 4, null);
        mGoodView.setVisibility(View.VISIBLE);
        // Each call cancels the pending hide and schedules a new one, so the card stays up for ten
        // seconds after the latest recommendation.
        mGoodView.getHandler().removeCallbacks(mHideGoodRunnable);
        mGoodView.postDelayed(mHideGoodRunnable, GOOD_DISPLAY_TIME);
        mGoodView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideGoodView();
                if (mGoodsClickListener != null) {
                    mGoodsClickListener.onDefautGoodClick(data);
                }
            }
        });
        // Closes the keyboard and emoji panel so the card is not covered.
        input.setInputMode(ChatInputManager.InputMode.NONE);
    }

    public void setOnGoodsClickListener(OnGoodsClickListener listener) {
        mGoodsClickListener = listener;
    }

    public void refreshUser(String nickName) {
        this.nickName = nickName;
    }

    @Override
    public void hideEmojiUI() {
        // The null check skips calls that arrive before onViewCreated. The bottom bar keeps white
        // in free-live mode and gets live_bg otherwise.
        if (llBottom != null) {
            if (!LiveUtil.getInstance().isFreeLive()) {
                llBottom.setBackgroundResource(R.color.live_bg);
            }
            input.hideEmoji();
            input.showNoramlUI();
        }
    }

    public void updateChatUI(boolean isKeyBoardShow) {
        if (llBottom != null) {
            // The send UI on a white bar is used while either the keyboard or the emoji panel is
            // open; otherwise the normal UI returns with the mode's background.
            if (isKeyBoardShow || input.isEmojiShow()) {
                llBottom.setBackgroundResource(R.color.white);
                input.showSendUI();
            } else {
                if (LiveUtil.getInstance().isFreeLive()) {
                    llBottom.setBackgroundResource(R.color.white);
                } else {
                    llBottom.setBackgroundResource(R.color.live_bg);
                }
                input.showNoramlUI();
            }
        }
    }

    /**
     * 点击广告区域
     */
    @Override
    public void adsClick() {
        // An ads tap opens the goods list through the listener and also hides the recommended
        // card.
        if (mGoodsClickListener != null)
            mGoodsClickListener.onGoodsCountClick();
        hideGoodView();
    }

    @Override
    public void likeClick() {
        showStars();
    }

    /**
     * Callbacks for the host: a tap on the recommended card passes its goods item, and a tap on
     * the count or ads area asks for the goods list.
     */
    public interface OnGoodsClickListener {
        //点击默认商品推荐

        void onDefautGoodClick(LiveGoodsListBean.GoodsBean data);

        //点击商品数量 弹出商品详情列表
        void onGoodsCountClick();
    }


    public void hideIMLoading() {
        // The presenter starts only here, so IM messages are not handled until the loading view is
        // dismissed.
        liveImLoading.hideImLoading();
        presenter.start();
    }

    public void showImError(final int flag) {
        liveImLoading.showImLoadingError();
        liveImLoading.setOnRetryClickListener(new LiveLoadingImView.RetryClickListener() {
            @Override
            public void retryClick() {
                // Retry does nothing while offline; otherwise the caller's flag goes back to the
                // listener and the loading view shows again.
                if (NetworkUtils.isConnected()) {
                    mListener.imRetry(flag);
                    liveImLoading.showImLoading();
                }
            }
        });
    }

    private void initGiftAnimateLayout() {
        rewardLayout.setGiftAdapter(new RewardLayout.GiftAdapter<LiveGiftBean>() {
            @Override
            public View onInit(View convertView, LiveGiftBean giftBean) {
                ImageView imageHead = convertView.findViewById(R.id.img_bg);
                ImageView img_gift = convertView.findViewById(R.id.img_gift);
                TextView tv_name = convertView.findViewById(R.id.tv_name);
                TextView tv_gift = convertView.findViewById(R.id.tv_gift);
                TextView tv_nums = convertView.findViewById(R.id.tv_nums);
                // The running count starts from the gift's count string; a non-numeric value
                // throws NumberFormatException here.
                giftBean.setTheGiftCount(Integer.parseInt(giftBean.getCount()));
                img_gift.setImageResource(getGiftImg(giftBean.getGiftId()));
                // When the teacher is the sender, the banner shows the receiver's avatar and name
                // with 荣获; otherwise it shows the sender with 送出. The gift name comes from
                // LiveUtil's map, keyed by the gift id as a string.
                if (giftBean.getFromUserId().equals(LiveUtil.getInstance().getTeacherId())) {
                    ILFactory.getLoader().loadCircle(imageHead, giftBean.getToUserImg(), new ILoader.Options(R.drawable.live_student_icon,
                            R.drawable.live_student_icon));
                    tv_name.setText(resetName(giftBean.getToUserName()));
                    tv_gift.setText("荣获" + LiveUtil.getInstance().getMap().get("" + giftBean.getGiftId()));
                } else {
                    ILFactory.getLoader().loadCircle(imageHead, giftBean.getFromUserImg(), new ILoader.Options(R.drawable.live_student_icon,
                            R.drawable.live_student_icon));
                    tv_name.setText(resetName(giftBean.getFromUserName()));
                    tv_gift.setText("送出" + LiveUtil.getInstance().getMap().get("" + giftBean.getGiftId()));
                }
                tv_nums.setText("x" + giftBean.getCount());
                return convertView;
            }

            @Override
            public View onUpdate(View convertView, LiveGiftBean oldGiftBean, LiveGiftBean newGiftBean) {
                ImageView img_gift = convertView.findViewById(R.id.img_gift);
                TextView tv_nums = convertView.findViewById(R.id.tv_nums);
                // A combo adds the old bean's send size to its running count, for example 3 + 2
                // gives "x5", and stores the new total back on the old bean.
                int theGiftCount = Integer.valueOf(oldGiftBean.getTheGiftCount()) + oldGiftBean.getTheSendGiftSize();
                tv_nums.setText("x" + theGiftCount);
                oldGiftBean.setTheGiftCount(theGiftCount);
                NumAnim anim = new NumAnim();
                anim.start(tv_nums);
                return convertView;
            }

            @Override
            public void addAnim(View convertView) {
                final TextView textView = (TextView) convertView.findViewById(R.id.tv_nums);
                ImageView imgGift = (ImageView) convertView.findViewById(R.id.img_gift);
                Animation giftInAnim = AnimUtils.getInAnimation(getContext());
                Animation giftNumInAnim = AnimUtils.getInAnimation(getContext());
                final NumAnim comboAnim = new NumAnim();
                // The gift image uses a second in-animation with a start time of 500. The count
                // stays hidden while it runs and the combo number animation starts when it ends.
                giftNumInAnim.setStartTime(500);
                giftNumInAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        textView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        textView.setVisibility(View.VISIBLE);
                        comboAnim.start(textView);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                convertView.startAnimation(giftInAnim);
                imgGift.startAnimation(giftNumInAnim);
            }

            @Override
            public AnimationSet outAnim() {
                return AnimUtils.getOutAnimation(getContext());
            }

            @Override
            public boolean checkUnique(LiveGiftBean oldGiftBean, LiveGiftBean newGiftBean) {
                // Teacher gifts are merged only when both are from the teacher and share gift id
                // and receiver. Other gifts are merged when gift id and user id match.
                if (oldGiftBean.getFromUserId().equals(LiveUtil.getInstance().getTeacherId())
                        && newGiftBean.getFromUserId().equals(LiveUtil.getInstance().getTeacherId())) {
                    return oldGiftBean.getTheGiftId() == newGiftBean.getTheGiftId() && oldGiftBean.getToUserId().equals(newGiftBean.getToUserId());
                }
                return oldGiftBean.getTheGiftId() == newGiftBean.getTheGiftId() && oldGiftBean.getTheUserId() == newGiftBean.getTheUserId();
            }

            @Override
            public LiveGiftBean generateBean(LiveGiftBean giftBean) {
                try {
                    // Each queued banner gets its own clone; if cloning is not supported, the
                    // stack trace is printed and null is returned.
                    return (LiveGiftBean) giftBean.clone();
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            public void onComboEnd(LiveGiftBean giftBean) {

            }

            @Override
            public void onKickEnd(LiveGiftBean giftBean) {

            }
        });
    }

    private String resetName(String name) {
        if(TextUtils.isEmpty(name)){
            return "";
        }else{
            // Names matching either pattern, a 1 with two digits, four asterisks and four digits,
            // or a 1 with ten digits, are kept whole. Other names over four characters are cut, as
            // "abcdefg" becomes "abcd...".
            if(name.matches("1\\d{2}[\\*]{4}\\d{4}")||name.matches("1\\d{10}")){
                return name;
            }else{
                if (name.length() > 4) {
                    return name.substring(0, 4) + "...";
                } else {
                    return name;
                }
            }
        }
    }

    private int getGiftImg(int giftId) {
        // Each of the four listed gift ids maps to its own image; any other id gives 0, meaning no
        // image resource.
        if (giftId == 3305) {
            return R.mipmap.live_gift_plane;
        } else if (giftId == 3306) {
            return R.mipmap.live_gift_loveu;
        } else if (giftId == 3307) {
            return R.mipmap.live_gift_like;
        } else if (giftId == 3308) {
            return R.mipmap.live_gift_heart;
        } else {
            return 0;
        }
    }
}

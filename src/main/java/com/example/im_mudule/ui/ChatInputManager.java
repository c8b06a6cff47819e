/*
 * Sets up a live-chat input bar inside a root view: a text field capped at 100 characters, a send
 * button, a paged emoji panel and the ad and like icons. setChatRootView must run first, because
 * it looks up every view field that the other methods use and then calls initView, initEmj and
 * initFreeUI in that order. Input mode works as a small state machine. updateView first undoes the
 * current mode by hiding the keyboard or the emoji panel, then applies the new mode and reports
 * keyboard visibility through OnKeyboardShow. Sends, emoji taps and the emoji mode call the
 * ChatView passed to setChatView, so it must be set before those happen.
 */
package com.example.im_mudule.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.allenex.lib.base_module.utils.ToastUtils;
import com.example.im_mudule.EmoticonUtil;
import com.example.im_mudule.R;
import com.example.im_mudule.util.LiveUtil;
import com.example.im_mudule.util.SizeUtils;
import com.example.im_mudule.viewfeatures.ChatView;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class ChatInputManager implements TextWatcher, View.OnClickListener {

	public void setOnKeyboardShow(OnKeyboardShow onKeyboardShow) {
		this.onKeyboardShow = onKeyboardShow;
	}

	public enum InputMode {
		TEXT,
		VOICE,
		EMOTICON,
		MORE,
		VIDEO,
		NONE
	}

	/**
	 * Starts as NONE, so the first switch to any other mode passes updateView's equality check,
	 * and leavingCurrentState has nothing to undo.
	 */
	private InputMode inputMode = InputMode.NONE;
	private ViewGroup mRootView;
	private EditText editText;
	private ImageView btnSwitchTextEmoji;
	private Button btnSend;
	private LinearLayout emoticonPanel;
	OnKeyboardShow onKeyboardShow;

	private LinearLayout keyBoardHide;
	private ImageView imgGift;
	private ImageView imgAds;
	private ImageView imgLike;
	private LinearLayout keyBoardShow;
	private LinearLayout llContent;

	public void setChatView(ChatView chatView) {
		this.chatView = chatView;
	}

	ChatView chatView;

	/**
	 * True while the field holds text; setSendBtn maps it onto whether the send button is
	 * clickable.
	 */
	private boolean isSendVisible;
	private EmojiIndicatorView ll_point_group;
	private AbstractList<GridView> emotionViews = new ArrayList<>();
	ViewPager mViewPager;


	public void setChatRootView(ViewGroup root) {
		mRootView = root;
		ll_point_group = mRootView.findViewById(R.id.ll_point_group);
		mViewPager = mRootView.findViewById(R.id.vp_complate_emotion_layout);
		editText = (EditText) mRootView.findViewById(R.id.input);
		btnSend = (Button) mRootView.findViewById(R.id.btn_send);

		emoticonPanel = (LinearLayout) mRootView.findViewById(R.id.emoticonPanel);
		btnSwitchTextEmoji = (ImageView) mRootView.findViewById(R.id.btnEmoticon);
		keyBoardHide = (LinearLayout) mRootView.findViewById(R.id.ll_keyboard_hide);
		keyBoardShow = (LinearLayout) mRootView.findViewById(R.id.ll_keyboard_show);
		imgGift = (ImageView) mRootView.findViewById(R.id.img_gift);
		imgAds = (ImageView) mRootView.findViewById(R.id.img_ads);
		imgLike = (ImageView) mRootView.findViewById(R.id.img_like);
		llContent = (LinearLayout) mRootView.findViewById(R.id.ll_content);
		imgGift.setOnClickListener(this);
		imgAds.setOnClickListener(this);

		imgLike.setOnClickListener(this);
		initView();
		initEmj();
		initFreeUI();
	}

	/**
	 * Emojis per page; with four columns that makes two rows. It is also the stride used to turn a
	 * grid position back into a global emoji index.
	 */
	public static final int PRE_PAGE_COUNT = 8;

	/**
	 * 设置不可编辑
	 */
	public void setEnAbleEditext(){
		// Does nothing if setChatRootView has not found the field. Making the field unfocusable
		// stops taps from ever reaching the TEXT mode that opens the keyboard.
		if (editText != null){
			editText.setHint("专心听课吧");
			editText.setClickable(false);
			editText.setFocusable(false);
			btnSend.setBackgroundResource(R.drawable.live_ask_circle_noclick);
			btnSwitchTextEmoji.setEnabled(false);
		}
	}

	private void initEmj(){

		// Splits emoji indices 0..n-1 into consecutive pages. For example, 20 emojis give pages of
		// 8, 8 and 4, so three GridViews and three indicator dots.
		int emjCount = EmoticonUtil.emj.length;

		List<Integer> page_data = new ArrayList<>(PRE_PAGE_COUNT);
		List<Integer> el_list = new ArrayList<>(emjCount);

		for (int i = 0; i < EmoticonUtil.emj.length; i++) {
			el_list.add(i);
		}

		for (Integer emj_index : el_list) {
			page_data.add(emj_index);
			if (page_data.size() == PRE_PAGE_COUNT) {
				// The page number passed is the list size before adding, so page k holds indices
				// starting at k*8.
				GridView o = createEmotionGridView(emotionViews.size(), page_data);
				this.emotionViews.add(o);
				page_data = new ArrayList<>(PRE_PAGE_COUNT);
			}
		}
		//添加最后一页的数据
		if (page_data.size() > 0) {
			// Adds the partial last page. When the count is a multiple of 8, page_data is empty
			// here and no extra page is made; with no emojis at all there are no pages.
			GridView o = createEmotionGridView(emotionViews.size(), page_data);
			this.emotionViews.add(o);
		}

		ll_point_group.initIndicator(emotionViews.size());

		EmjViewAdapter mAdapter = new EmjViewAdapter(emotionViews);
		mViewPager.setAdapter(mAdapter);
		mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			// Holds the previously selected page so the indicator can animate from the old dot to
			// the new one.
			int oldPagerPos =0;
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				ll_point_group.playByStartPointToNext(oldPagerPos,position);
				oldPagerPos = position;

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
	}

	/**
	 * 动态的创建GridView
	 * @param emotionPageCur 当前创建的是第几页
	 * @param datas 当前这一页需要显示的表情数据
	 * @return
	 */
	private GridView createEmotionGridView(final int emotionPageCur, List<Integer> datas){

		int padding = SizeUtils.dp2px(5);
		GridView gridView = new GridView(mRootView.getContext());
		gridView.setSelector(android.R.color.transparent);
		gridView.setNumColumns(4);
		gridView.setPadding(padding,padding,padding,padding);
		gridView.setHorizontalSpacing(padding);
		gridView.setVerticalSpacing(padding * 2);
		// Each page has a fixed height of 220dp regardless of how many rows it holds.
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,SizeUtils.dp2px(220));
		gridView.setLayoutParams(params);
		gridView.setAdapter(new EmotionGridViewAdapter(datas, mRootView));
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Turns the in-page position into a global index, such as page 2, position 3
				// giving 3 + 2*8 = 19. This is correct because every page except the last is full.
				onEmjOnclick(position + (emotionPageCur * PRE_PAGE_COUNT));
			}
		});
		return gridView;


	}



	/**
	 * The pages are GridViews built in advance and kept in the list. instantiateItem attaches the
	 * stored view and returns that same object, isViewFromObject compares by identity, and
	 * destroyItem only detaches the view, so it stays available for reuse.
	 */
	class EmjViewAdapter extends PagerAdapter {

		private List<GridView> gvs;

		public EmjViewAdapter(List<GridView> gvs) {

			this.gvs = gvs;
		}

		@Override
		public int getCount() {
			return gvs.size();
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {

			((ViewPager) container).removeView(gvs.get(position));
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			((ViewPager) container).addView(gvs.get(position));
			return gvs.get(position);
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {

			return arg0 == arg1;
		}

	}


	/**
	 * Serves one page, holding the global indices of its emojis; the item id is that global index.
	 */
	static class EmotionGridViewAdapter extends BaseAdapter{
		private final List<Integer> emj_indexs;

		public EmotionGridViewAdapter(List<Integer> emj_indexs, ViewGroup mRootView) {
			this.emj_indexs = emj_indexs;
		}

		@Override
		public int getCount() {
			return emj_indexs.size();
		}

		@Override
		public Object getItem(int position) {
			return emj_indexs.get(position);
		}

		@Override
		public long getItemId(int position) {
			return emj_indexs.get(position);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Context context = parent.getContext();
			View inflate = LayoutInflater.from(context).inflate(R.layout.emj_item, null);
			ImageView imgEmj = inflate.findViewById(R.id.iv_emj);
			TextView tvEmj = inflate.findViewById(R.id.tv_emj);
			// The image comes from EmoticonUtil.emj and the label from emoticonData at the same
			// index, with square brackets removed, so "[x]" shows as "x".
			Glide.with(context).load(EmoticonUtil.emj[emj_indexs.get(position)]).into(imgEmj);
			tvEmj.setText(EmoticonUtil.emoticonData[emj_indexs.get(position)].replace("[","").replace("]",""));
			return inflate;
		}
	}


	private void initView() {
		if (editText != null) {

			editText.addTextChangedListener(this);

			// Caps the content at 100 characters through InputLengthFilter, which trims or rejects
			// the excess input and shows a toast.
			editText.setFilters(new InputFilter[]{new InputLengthFilter(100)});
			editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					if (hasFocus) {
						// Gaining focus switches to TEXT mode, which also opens the soft keyboard.
						if (editText.requestFocus()) {
							updateView(InputMode.TEXT);
						}
					}
				}
			});
			editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
				@Override
				public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
					// Handles either the IME send action or a hardware Enter key. The event is
					// null for plain IME actions, hence the check; returning true consumes the
					// action.
					if (actionId == EditorInfo.IME_ACTION_SEND ||
							(event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
						chatView.sendText();
						return true;
					}

					return false;
				}
			});

		}

		// Records whether the field already has text when setup runs.
		isSendVisible = editText.getText().length() != 0;
		if (btnSend != null)
			btnSend.setOnClickListener(this);
		btnSwitchTextEmoji.setOnClickListener(this);
	}



	private void initFreeUI(){
		// In free-live mode the bar uses a white background and gray input styling, and the
		// collapsed icon row is hidden.
		if (LiveUtil.getInstance().isFreeLive()){
			llContent.setBackgroundColor(Color.parseColor("#FFFFFF"));
			editText.setBackgroundResource(R.drawable.live_send_gray_bg);
			keyBoardHide.setVisibility(View.GONE);
		}
	}

	private void updateView(InputMode inputMode) {
		// Asking for the current mode again does nothing, so the keyboard or panel is not hidden
		// and reshown.
		if (inputMode == this.inputMode) {
			return;
		}
		// Must run before the mode is assigned, because leavingCurrentState switches on the old
		// mode.
		leavingCurrentState();

		this.inputMode = inputMode;


		switch (inputMode) {
			case TEXT:
				btnSwitchTextEmoji.setImageResource(R.drawable.btn_add_biaoqing);
				// The keyboard is requested, and the listener told it is shown, only if the field
				// actually takes focus.
				if (editText.requestFocus()) {
					InputMethodManager inputMethodManager = (InputMethodManager) mRootView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
					inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
					if (onKeyboardShow != null)
						onKeyboardShow.onKeyboardShow(true);
				}
				break;
			case EMOTICON:
				emoticonPanel.setVisibility(View.VISIBLE);
				btnSwitchTextEmoji.setImageResource(R.drawable.btn_add_text);
				// The emoji panel is also reported as "keyboard shown", so the listener treats it
				// like an open keyboard.
				if (onKeyboardShow != null)
					onKeyboardShow.onKeyboardShow(true);
				chatView.scrollBottom();
				break;

			// Covers VOICE, MORE, VIDEO and NONE; each restores the emoji icon and reports the
			// keyboard as hidden.
			default:
				btnSwitchTextEmoji.setImageResource(R.drawable.btn_add_biaoqing);
				if (onKeyboardShow != null)
					onKeyboardShow.onKeyboardShow(false);
				break;
		}
	}

	private void leavingCurrentState() {
		switch (inputMode) {
			case TEXT:
				// Requires the root view's context to be an Activity itself; any other context
				// fails this cast.
				Activity activity = (Activity) mRootView.getContext();
				View view = activity.getCurrentFocus();
				if (view != null) {
					InputMethodManager inputMethodManager = (InputMethodManager) mRootView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
					// Hides the keyboard using the window token of whichever view currently has
					// focus, then drops focus from the field.
					inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
				}
				editText.clearFocus();
				break;

			case EMOTICON:
				emoticonPanel.setVisibility(View.GONE);
				break;

			default:
				break;
		}
	}

	public Editable getText() {
		return editText.getText();
	}

	public void setText(String text) {
		editText.setText(text);
	}

	private void onEmjOnclick(int position) {
		// A tapped emoji is sent at once as its own message rather than inserted into the text
		// field.
		chatView.sendFace(position);
		chatView.hideEmojiUI();
	}

	public void hideEmoji(){
		// Leaves inputMode unchanged. If the mode was EMOTICON, the next emoji-button tap switches
		// to TEXT, and setInputMode(EMOTICON) does nothing until the mode changes.
		emoticonPanel.setVisibility(View.GONE);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Runs on every edit, including setText, so the send button tracks emptiness; null or
		// empty text makes it unclickable.
		isSendVisible = s != null && s.length() > 0;
		setSendBtn();
	}

	private void setSendBtn() {
		if (isSendVisible) {
			btnSend.setClickable(true);
		} else {
			btnSend.setClickable(false);

		}
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	public static class InputLengthFilter implements InputFilter{
		private final int mMax;

		public InputLengthFilter(int mMax) {
			this.mMax = mMax;
		}


		@Override
		public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
			// Counts the room left after the selected part of dest is replaced. With a
			// 100-character cap, 98 existing characters and a 5-character paste into an empty
			// selection, keep is 2, so only the first 2 characters are kept.
			int keep = mMax - (dest.length() - (dend - dstart));
			if (keep <= 0) {
				ToastUtils.showToast("最多输入一百字");
				return "";
			} else if (keep >= end - start) {
				// Returning null tells the framework to accept the input unchanged.
				return null; // keep original
			} else {
				// Turns the count into an end offset within source.
				keep += start;
				// Avoids splitting a surrogate pair by dropping a trailing high surrogate; if that
				// leaves nothing to keep, the whole input is rejected.
				if (Character.isHighSurrogate(source.charAt(keep - 1))) {
					--keep;
					if (keep == start) {
						ToastUtils.showToast("最多输入一百字");
						return "";
					}
				}
				ToastUtils.showToast("最多输入一百字");
				return source.subSequence(start, keep);
			}
		}

		public int getMax() {
			return mMax;
		}
	}

	@Override
	public void onClick(View v) {
		Activity context = (Activity) mRootView.getContext();
		int id = v.getId();
		if (id == R.id.btn_send) {
			// Sends the text, then closes the keyboard and clears focus.
			chatView.sendText();
			hideSoftKeyBoard();
		} else if (id == R.id.btnEmoticon) {
			// Toggles between EMOTICON and TEXT. Any other mode, including NONE, goes to EMOTICON.
			updateView(inputMode == InputMode.EMOTICON ? InputMode.TEXT : InputMode.EMOTICON);
		}
		else if (id == R.id.img_ads){
			//广告点击
			chatView.adsClick();
		}else if(id == R.id.img_like){
			//点赞
			chatView.likeClick();
		}
	}


	public void setInputMode(InputMode inputMode) {
		// Follows the same rules as updateView, so asking for the current mode is a no-op.
		updateView(inputMode);
	}

	public void hideSoftKeyBoard() {
		// Hides the keyboard through the field's own window token. inputMode is not changed, so a
		// later switch to TEXT counts as no change while the mode is still TEXT.
		InputMethodManager inputMethodManager = (InputMethodManager) mRootView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
		clearFocus();
	}

	public void clearFocus() {
		editText.clearFocus();
	}

	/**
	 * 显示广告按钮
	 */
	public void setAdsVisible(int visibility){
		imgAds.setVisibility(View.VISIBLE);
	}

	public void showSendUI() {
		// Outside free-live mode this switches to the expanded light style; in free-live mode that
		// style was already applied by initFreeUI, so only the row is shown.
		if (!LiveUtil.getInstance().isFreeLive()) {
			keyBoardShow.setVisibility(View.VISIBLE);
			keyBoardHide.setVisibility(View.GONE);
			llContent.setBackgroundResource(R.color.white);
			editText.setBackgroundResource(R.drawable.live_send_gray_bg);
			editText.setTextColor(Color.parseColor("#35323a"));
		}else{
			keyBoardShow.setVisibility(View.VISIBLE);
		}
	}

	public void showNoramlUI() {
		// Restores the collapsed dark style that reverses showSendUI; in free-live mode it only
		// hides the row.
		if (!LiveUtil.getInstance().isFreeLive()) {
			keyBoardShow.setVisibility(View.GONE);
			keyBoardHide.setVisibility(View.VISIBLE);
			llContent.setBackgroundResource(R.color.live_bg);
			editText.setBackgroundResource(R.drawable.live_send_bg);
			editText.setTextColor(Color.parseColor("#B2AFB7"));
		}else{
			keyBoardShow.setVisibility(View.GONE);
		}
	}

	public boolean isEmojiShow() {
		// isShown is true only when the panel and all its ancestors are visible and attached to a
		// window, not just when the panel itself is VISIBLE.
		return emoticonPanel.isShown();
	}

	/**
	 * Called with true when TEXT or EMOTICON mode is entered, and with false for the other modes.
	 */
	public interface OnKeyboardShow {
		public void onKeyboardShow(boolean isShow);
	}

}

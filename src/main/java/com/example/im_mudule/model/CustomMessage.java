/*
 * A chat-list row for a live room, built from one of several sources: a joining user, a gift
 * event, an IM message with resolved sender details, or typed text turned into a new IM text
 * message. showMessage renders it into a ChatAdapter view holder. Text matching the face pattern
 * becomes one emoticon image on a transparent bubble. Other text goes through the bubble together
 * with a coloured notice line for gift or join events. getSummary and the static getString turn IM
 * elements back into plain text or emoticon spans. Gift rows pick names by comparing the sender
 * with the teacher ID from LiveUtil.
 */
package com.example.im_mudule.model;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.Log;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.example.im_mudule.EmoticonUtil;
import com.example.im_mudule.R;
import com.example.im_mudule.ui.ChatAdapter;
import com.example.im_mudule.util.LiveUtil;
import com.tencent.imsdk.v2.V2TIMElem;
import com.tencent.imsdk.v2.V2TIMFaceElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMTextElem;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class CustomMessage extends Message {


    /**
     * The text to show; the join and gift constructors set it to empty, so those rows rely on
     * getNoticeText instead.
     */
    public String msg;
    public String nickName;
    /**
     * Set only by the join constructor; getNoticeText chooses the join notice by checking this for
     * null after liveGiftBean.
     */
    public LiveUserNew userNew;
    /**
     * Set only by the gift constructor and checked first when building the notice.
     */
    public LiveGiftBean liveGiftBean;
    public String liveUserId;
    public String imgUrl;
    public String role;
    private MessageDataBean messageDataBean;



    /**
     * Join event: the user's name, avatar and ID fill the row, and message is not assigned here,
     * so getNoticeText can build the join notice only while message is null.
     */
    public CustomMessage(LiveUserNew userNew) {
        this.userNew = userNew;
        this.msg = "";
        this.nickName = userNew.getNickName();
        this.imgUrl = userNew.getAvatar();
        this.liveUserId = userNew.getUserId();
    }

    /**
     * When the teacher is the sender the row shows the receiver, otherwise the sender; for
     * example, a gift from the teacher to student S takes S's ID, avatar and name.
     */
    public CustomMessage(LiveGiftBean liveGiftBean) {
        this.liveGiftBean = liveGiftBean;
        this.msg = "";
        if (liveGiftBean.getFromUserId().equals(LiveUtil.getInstance().getTeacherId())) {
            this.liveUserId = liveGiftBean.getToUserId();
            this.imgUrl = liveGiftBean.getToUserImg();
            this.nickName = liveGiftBean.getToUserName();
        } else {
            this.liveUserId = liveGiftBean.getFromUserId();
            this.imgUrl = liveGiftBean.getFromUserImg();
            this.nickName = liveGiftBean.getFromUserName();
        }
    }

    /**
     * Wraps a received IM message with sender details resolved by the caller; this is the only
     * constructor that sets role.
     */
    public CustomMessage(V2TIMMessage message,String nickName,String text,String role,String liveUserId,String imgUrl) {
        this.msg = text;
        this.role=role;
        this.nickName=nickName;
        this.message = message;
        this.liveUserId = liveUserId;
        this.imgUrl = imgUrl;
    }

    /**
     * Builds an outgoing message by creating a new IM text message from text.
     */
    public CustomMessage(String text,String nickName) {
        this.nickName=nickName;
        msg = text;
        message = V2TIMManager.getMessageManager().createTextMessage(msg);
    }

    /**
     * Copies the spans into a list and sorts them in ascending order of their start offset in
     * editInput.
     */
    private List<ImageSpan> sortByIndex(Editable editInput, ImageSpan[] spans) {
        List<ImageSpan> spanlist = new ArrayList<>();
        for (ImageSpan span : spans) spanlist.add(span);
        Collections.sort(spanlist, new Comparator<ImageSpan>() {
            @Override
            public int compare(ImageSpan span1, ImageSpan span2) {
                return editInput.getSpanStart(span1) - editInput.getSpanStart(span2);
            }
        });
        return spanlist;
    }

    /**
     * Only the plain string of editInput is kept; any spans in it are not carried into the created
     * text message.
     */
    public CustomMessage(Editable editInput,String nickName) {

        Editable editable = editInput;
        String text = editable.toString();

        this.nickName = nickName;
        msg = text;
        message = V2TIMManager.getMessageManager().createTextMessage(text);
    }

    @Override
    public void showMessage(ChatAdapter.ViewHolder viewHolder, Context context) {
        // The holder is cleared first so a recycled row does not keep the previous content, and
        // rendering stops when checkRevoke reports true.
        clearView(viewHolder, context);
        if (checkRevoke(viewHolder)) {
            return;
        }

        TextView textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView.setTextColor(context.getResources().getColor(R.color.black));


        // Finds the index m whose emoticonData entry equals msg and shows m's decimal digits
        // covered by the drawable emj[m]; for m = 12 the text is "12" and the span covers 2
        // characters. If no entry matches, the text view stays empty but is still added.
        if (isEmj(msg)) {
            for (int m = 0; m < EmoticonUtil.emoticonData.length; m++) {
                if (EmoticonUtil.emoticonData[m].equals(msg)) {
                    SpannableStringBuilder sb = new SpannableStringBuilder();
                    Drawable drawable = ContextCompat.getDrawable(context, EmoticonUtil.emj[m]);
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
                    sb.append("" + m);
                    sb.setSpan(span, 0, getNumLength(m), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    textView.setText(sb);
                    break;
                }
            }
            // Both bubble backgrounds are made transparent and content emptied, so only the
            // emoticon image shows.
            viewHolder.leftMessage.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
            viewHolder.rightMessage.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
            viewHolder.content="";
            RelativeLayout layout = getBubbleView(viewHolder, "");
            layout.addView(textView);
        } else {
            // In this branch the row's text reaches the bubble through viewHolder.content and the
            // notice passed to getBubbleView.
            textView.setText(msg);
            viewHolder.content = msg;
            getBubbleView(viewHolder, getNoticeText());
        }

    }

    /**
     * Builds a notice only when message is null. A teacher gift gives "receiver  荣获" + count +
     * gift text, and other gifts give "sender  送出" + count + gift text. For example, receiver "A",
     * count "3" and gift 3301 give "A  荣获3朵" followed by the map value. A join gives "name  闪亮登场".
     * The same name is then passed to getSpannable, so the coloured prefix lines up with the start
     * of the text. The result is empty when there is no notice.
     */
    private CharSequence getNoticeText() {
        String text = "";
        if (message == null) {
            if (liveGiftBean != null) {

                if (liveGiftBean.getFromUserId().equals(LiveUtil.getInstance().getTeacherId())){

                    text = liveGiftBean.getToUserName() + "  荣获" + liveGiftBean.getCount() +
                            getGiftText(liveGiftBean.getGiftId() + "");
                } else{

                    text = liveGiftBean.getFromUserName() + "  送出" + liveGiftBean.getCount() +
                            getGiftText(liveGiftBean.getGiftId() + "");
                }
            } else{
                if (userNew!=null){
                    text = userNew.getNickName() + "  闪亮登场";
                }

            }

        }
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        if (liveGiftBean != null) {

            if (liveGiftBean.getFromUserId().equals(LiveUtil.getInstance().getTeacherId())){
                return getSpannable(liveGiftBean.getToUserName(), text);
            }else{
                return getSpannable(liveGiftBean.getFromUserName(), text);
            }

        } else{
            if (userNew!=null){
                return getSpannable(userNew.getNickName(), text);
            }
        }
        return "";
    }

    /**
     * Colours the first name.length() characters of text and the rest in a second colour; join
     * texts, those containing 闪亮登场, use grey for the name and others orange-red. For example, name
     * "Ann" and text "Ann  闪亮登场" make 0–3 grey and 3–end yellow. text must begin with name, and
     * setSpan throws if name is longer than text.
     */
    public SpannableStringBuilder getSpannable(String name, String text) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        ForegroundColorSpan span;
        if (!text.contains("闪亮登场")) {
            span = new ForegroundColorSpan(Color.parseColor("#FF7052"));
            builder.setSpan(span, 0, name.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            span = new ForegroundColorSpan(Color.parseColor("#F3D55B"));
            builder.setSpan(span, name.length(), text.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        } else {
            span = new ForegroundColorSpan(Color.parseColor("#9199A2"));
            builder.setSpan(span, 0, name.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            span = new ForegroundColorSpan(Color.parseColor("#F3D55B"));
            builder.setSpan(span, name.length(), text.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
        return builder;
    }

    /**
     * Picks a measure word by gift ID, 朵 for 3301, 杯 for 3303 and 个 otherwise, and appends the
     * LiveUtil map value for that ID; the result is empty when the map is null.
     */
    private String getGiftText(String giftId){
        String text="";
        Map map = LiveUtil.getInstance().getMap();


        if (map!=null) {

            if (giftId.equals("3301"))
                text="朵"+map.get(giftId);
            else if (giftId.equals("3303")){
                text="杯"+map.get(giftId);
            } else
                text = "个" + map.get(giftId);
        }


        return text;
    }


    @Override
    protected String getNickName() {
        return nickName;
    }

    @Override
    protected String getRole() {
        return role;
    }

    @Override
    protected String getUserImg() {
        return imgUrl;
    }

    /**
     * The whole string must match MessageFactory.FACE_REGEX, not just a part of it.
     */
    private boolean isEmj(String string) {
        String regex = MessageFactory.FACE_REGEX;
        return string.matches(regex);
    }


    @Override
    public void save() {

    }


    /**
     * A revoke summary takes priority. Otherwise a text element gives its text and a face element
     * gives its data decoded as UTF-8; any other element type gives an empty string.
     */
    @Override
    public String getSummary() {
        String revokeSummary = getRevokeSummary();
        if (revokeSummary != null) {
            return revokeSummary;
        }

        StringBuilder groupSummary = new StringBuilder();
        if (V2TIMElem.V2TIM_ELEM_TYPE_TEXT == message.getElemType()) {
            groupSummary.append(message.getTextElem().getText());
        }

        if (V2TIMElem.V2TIM_ELEM_TYPE_FACE == message.getElemType()) {
            byte[] faceData = message.getFaceElem().getData();
            if (faceData != null) {
                groupSummary.append(new String(faceData, Charset.forName("UTF-8")));
            }
        }

        return groupSummary.toString();

    }
    /**
     * Number of decimal digits, for example 7 gives 1 and 12 gives 2, used as the span length over
     * an emoticon's digit placeholder.
     */
    private static int getNumLength(int num) {
        return String.valueOf(num).length();
    }

   /**
    * Walks the elements in order. Text elements are appended as they are. A face element is
    * appended as its index digits, covered by an image span that starts at the builder's current
    * length. For example, after "hi" (length 2) index 7 gives "hi7" with the span over 2–3. The
    * drawable is fetched before appending, so a lookup that throws is logged and adds nothing for
    * that face. Other element types are skipped.
    */
   public static SpannableStringBuilder getString(List<V2TIMElem> list, Context context) {

        SpannableStringBuilder sp = new SpannableStringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) instanceof V2TIMFaceElem) {
                final V2TIMFaceElem elem = (V2TIMFaceElem) list.get(i);
                final int index = getNumLength(elem.getIndex());
                int len = sp.length();
                try {

                    Drawable drawable = ContextCompat.getDrawable(context, EmoticonUtil.emj[elem.getIndex()]);
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());

                    ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
                    sp.append("" + elem.getIndex());
                    sp.setSpan(span, len, len + index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } catch (Exception e) {
                    Log.e("聊天表情", e.toString());
                }
            }
            if (list.get(i) instanceof V2TIMTextElem) {
                V2TIMTextElem elem = (V2TIMTextElem) list.get(i);
                sp.append(elem.getText());
            }
        }
        return sp;
    }
    /**
     * Looks up a drawable ID by name in the app's own package; Resources.getIdentifier returns 0
     * when no such resource exists.
     */
    private static int getResource(String imageName, Context context) {
        String packageName = context.getPackageName();
        Resources resources = context.getResources();
        int resId = resources.getIdentifier(imageName, "drawable", packageName);
        return resId;

    }

}

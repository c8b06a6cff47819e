/*
 * Abstract base for one chat row built over a Tencent IM V2TIMMessage. Subclasses supply the
 * avatar URL, nickname, role code, summary and display logic, while this class fills the shared
 * ChatAdapter.ViewHolder. getBubbleView sets the time line, avatar, role colors and sender text,
 * then returns the left bubble container for subclass content. showStatus and checkRevoke adjust
 * the same holder for send status and local revokes. setHasTime must be called with the previous
 * message before getBubbleView, because the time line's visibility reads the flag it sets.
 */
package com.example.im_mudule.model;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.allenex.lib.base_module.utils.imageloader.ILFactory;
import com.allenex.lib.base_module.utils.imageloader.ILoader;
import com.example.im_mudule.R;
import com.example.im_mudule.ui.ChatAdapter;
import com.example.im_mudule.util.LiveUtil;
import com.example.im_mudule.util.TimeUtil;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

/**
 * 消息实体基类，展示和解析消息的逻辑在本类实现
 */
public abstract class Message {

    protected final String TAG = "Message";
    // 消息内容
    V2TIMMessage message;

    // 展示消息
    public abstract void showMessage(ChatAdapter.ViewHolder viewHolder, Context context);

    // 保存消息
    public abstract void save();

    // 获取消息摘要
    public abstract String getSummary();


    // 展示气泡，默认都是文本，因此写在基类中，其它消息可覆盖此方法
    public RelativeLayout getBubbleView(final ChatAdapter.ViewHolder viewHolder, CharSequence text) {
        // 显示时间
        viewHolder.systemMessage.setVisibility(hasTime ? View.VISIBLE : View.GONE);

        // Avatar choice: a non-empty URL is loaded as a circle, with the student icon as both
        // Options drawables. With no URL, role "1" or "2" gets the teacher default picture and any
        // other role gets the student icon.
        String userImg = getUserImg();
        String userRole = getRole();
        if (!TextUtils.isEmpty(userImg)) {
            ILFactory.getLoader().loadCircle(viewHolder.userImg, userImg, new ILoader.Options(R.drawable.live_student_icon, R.drawable.live_student_icon));
        } else if ("1".equals(userRole) || "2".equals(userRole)) {
            ILFactory.getLoader().loadResource(viewHolder.userImg, R.drawable.live_teacher_def, new ILoader.Options(R.drawable.live_student_icon, R.drawable.live_student_icon));
        } else {
            ILFactory.getLoader().loadResource(viewHolder.userImg, R.drawable.live_student_icon, new ILoader.Options(R.drawable.live_student_icon, R.drawable.live_student_icon));
        }

        // 文本内容
        if (message == null) {
            // With no SDK message the row becomes a plain notice, and checkRevoke returns false
            // for such rows. Only tvGiftNotice shows, carrying the text argument; the paths below
            // ignore that argument and read viewHolder.content instead.
            viewHolder.tvGiftNotice.setVisibility(View.VISIBLE);
            viewHolder.sender.setVisibility(View.GONE);
            viewHolder.tvLeftMsg.setVisibility(View.GONE);
            viewHolder.imgRole.setVisibility(View.GONE);
            viewHolder.tvGiftNotice.setText(text);
            return viewHolder.leftMessage;
        }
        // Only the time text is set here; its visibility was already decided from hasTime at the
        // top.
        viewHolder.systemMessage.setText(TimeUtil.getChatTimeStr(message.getTimestamp()));

        viewHolder.tvGiftNotice.setVisibility(View.GONE);
        viewHolder.sender.setVisibility(View.VISIBLE);
        viewHolder.tvLeftMsg.setVisibility(View.VISIBLE);

        // Roles "1" and "2" each get their own sender color and role icon and share one message
        // color. Any other role hides the icon and picks the message color by whether LiveUtil
        // reports a free live.
        if (userRole.equals("1")) {
            viewHolder.sender.setTextColor(Color.parseColor("#00CE72"));
            viewHolder.tvLeftMsg.setTextColor(Color.parseColor("#F9D737"));
            viewHolder.imgRole.setImageResource(R.drawable.live_assistant_ico);
            viewHolder.imgRole.setVisibility(View.VISIBLE);
        } else if (userRole.equals("2")) {
            viewHolder.sender.setTextColor(Color.parseColor("#FF7052"));
            viewHolder.tvLeftMsg.setTextColor(Color.parseColor("#F9D737"));
            viewHolder.imgRole.setImageResource(R.drawable.live_teacher_ico);
            viewHolder.imgRole.setVisibility(View.VISIBLE);
        } else {
            viewHolder.sender.setTextColor(Color.parseColor("#9199A2"));
            viewHolder.imgRole.setVisibility(View.GONE);
            if (LiveUtil.getInstance().isFreeLive()) {
                viewHolder.tvLeftMsg.setTextColor(Color.parseColor("#2D344C"));
            } else {
                viewHolder.tvLeftMsg.setTextColor(Color.parseColor("#FFFFFF"));
            }
        }

        // Own messages and others' messages both use the left panel, and both branches hide the
        // right panel. An empty viewHolder.content clears tvLeftMsg, so a recycled holder does not
        // keep old text.
        if (message.isSelf()) {
            viewHolder.leftPanel.setVisibility(View.VISIBLE);
            viewHolder.rightPanel.setVisibility(View.GONE);
            String returnName = getNickName();
            if (TextUtils.isEmpty(viewHolder.content)) {
                viewHolder.sender.setText(returnName);
                viewHolder.tvLeftMsg.setText("");
            } else {
                viewHolder.sender.setText(returnName);
                viewHolder.tvLeftMsg.setText(viewHolder.content);
            }
            return viewHolder.leftMessage;
        }
        viewHolder.leftPanel.setVisibility(View.VISIBLE);
        viewHolder.rightPanel.setVisibility(View.GONE);

        // For others' messages the sender line shows only in a group conversation, meaning a
        // non-empty group ID; otherwise it is hidden.
        if (!TextUtils.isEmpty(message.getGroupID())) {
            viewHolder.sender.setVisibility(View.VISIBLE);
            String returnName = getNickName();
            if (TextUtils.isEmpty(viewHolder.content)) {
                viewHolder.sender.setText(returnName);
                viewHolder.tvLeftMsg.setText("");
            } else {
                viewHolder.sender.setText(returnName);
                viewHolder.tvLeftMsg.setText(viewHolder.content);
            }
        } else {
            viewHolder.sender.setVisibility(View.GONE);
        }

        // Every path returns the same leftMessage container, so callers add their content views to
        // it whoever sent the message.
        return viewHolder.leftMessage;
    }

    /**
     * Builds "name：value" with the name and the full-width colon colored. For example, name "Tom"
     * gives a span from 0 to 4, covering "Tom：". Roles "assistant" and "teacher" use
     * toast_assitant; any other role uses colorPrimary.
     */
    public SpannableStringBuilder getSpannable(String name, String value, String role, Context context) {
        int color = R.color.colorPrimary;
        if (role.equals("assistant") || role.equals("teacher")) {
            color = R.color.toast_assitant;
        }
        SpannableStringBuilder spannable = new SpannableStringBuilder(name + "：" + value);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, color));
        spannable.setSpan(colorSpan, 0, name.length() + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return spannable;
    }

    /**
     * 展示消息发送状态
     *
     * @param viewHolder 消息展示的 viewholder
     */
    public void showStatus(ChatAdapter.ViewHolder viewHolder) {
        // Statuses other than these three leave the views unchanged. A failed send also hides the
        // left panel.
        switch (message.getStatus()) {
            case V2TIMMessage.V2TIM_MSG_STATUS_SENDING:
                viewHolder.error.setVisibility(View.GONE);
                viewHolder.sending.setVisibility(View.VISIBLE);
                break;
            case V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC:
                viewHolder.error.setVisibility(View.GONE);
                viewHolder.sending.setVisibility(View.GONE);
                break;
            case V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL:
                viewHolder.error.setVisibility(View.VISIBLE);
                viewHolder.sending.setVisibility(View.GONE);
                viewHolder.leftPanel.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 消息是否是自己发出的
     *
     * @return true 是自己的消息 false 不是
     */
    public boolean isSelf() {
        return message.isSelf();
    }


    public V2TIMMessage getMessage() {
        return message;
    }

    /**
     * 撤回消息摘要
     */
    String getRevokeSummary() {
        // getSender turns a missing sender into "", so the summary never contains "null". Messages
        // that are not revoked give null.
        if (message.getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED) {
            return getSender() + "撤回了一条消息";
        }
        return null;
    }

    /**
     * 删除消息，哪里根据具体的IM SDK实现
     */
    public void remove() {
        // Removes the message only from the SDK's local storage, through the message manager.
        V2TIMManager.getMessageManager().deleteMessageFromLocalStorage(message, new V2TIMCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(int code, String desc) {

            }
        });
    }

    /**
     * 消息产生的时间与前一个消息超过300秒间隔，则显示时间
     */
    private boolean hasTime;
    public boolean getHasTime() {
        return hasTime;
    }
    /**
     * 设置是否显示时间
     * @param pre 上一条消息
     */
    public void setHasTime(V2TIMMessage pre) {
        // With no previous message, as for the first one in a list, the time is always shown.
        if(pre == null){
            hasTime = true;
            return;
        }

        // With timestamps in seconds, the gap must exceed 300. For example, 1000 then 1301 gives
        // 301 and shows the time, while a gap of exactly 300 does not.
        hasTime = (message.getTimestamp() - pre.getTimestamp()) > 300 ;
    }

    /**
     * 获取用户头像
     *
     * @return 头像URL
     */
    protected abstract String getUserImg();

    /**
     * 获取用户昵称
     *
     * @return 昵称
     */
    protected abstract String getNickName();
    /**
     * 获取用户身份 String
     */
    protected abstract String getRole();

    /**
     * 消息发送者
     */
    public String getSender() {
        if (message.getSender() == null) {
            return "";
        }
        return message.getSender();
    }

    /**
     * 是否发送失败
     */
    public boolean isSendFail() {
        return message.getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
    }



    /**
     *清空所有view
     */
    protected void clearView(ChatAdapter.ViewHolder viewHolder, Context context) {
        // Each getBubbleView call also rewrites the avatar, names and visibility. Both calls
        // return the same container, which is emptied of child views and loses its click listener.
        getBubbleView(viewHolder, "").removeAllViews();
        getBubbleView(viewHolder,"").setOnClickListener(null);
    }

    private String desc ;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * 消息描述，用于显示在消息上，可以由业务层通过映射key的方式设置，描述可能会实时变化，
     * 因此在adapter中求值
     */
    private void showDesc(ChatAdapter.ViewHolder viewHolder){
        if(desc == null || desc.equals("")){
            viewHolder.rightDesc.setVisibility(View.GONE);
        }else {
            viewHolder.rightDesc.setVisibility(View.VISIBLE);
            viewHolder.rightDesc.setText(desc);
        }

    }

    boolean checkRevoke(ChatAdapter.ViewHolder viewHolder) {
        if (message == null) {
            return false;
        }
        // A locally revoked message replaces both bubble panels with the system line showing
        // getSummary. A true result means the row is already fully drawn.
        if (message.getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED) {
            viewHolder.leftPanel.setVisibility(View.GONE);
            viewHolder.rightPanel.setVisibility(View.GONE);
            viewHolder.systemMessage.setVisibility(View.VISIBLE);
            viewHolder.systemMessage.setText(getSummary());
            return true;
        }
        return false;
    }
}

/*
 * ArrayAdapter for the chat list that inflates one layout for every row and lets each Message draw
 * itself into a shared ViewHolder. getView takes a recycled row's holder from its tag, clears the
 * holder's content, then calls showMessage and, for items wrapping an IM message, showStatus.
 */
package com.example.im_mudule.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.im_mudule.R;
import com.example.im_mudule.model.Message;

import java.util.List;

/**
 * 聊天消息列表
 */
public class ChatAdapter extends ArrayAdapter<Message> {

    /**
     * Layout used for every row; it must hold every id looked up in getView, since findViewById
     * returns null for any id it lacks.
     */
    private final int resourceId;

    public ChatAdapter(Context context, int resource, List<Message> objects) {
        super(context, resource, objects);
        resourceId = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder viewHolder;
        // A recycled view already carries the holder set as its tag below, so the view lookups run
        // only once per inflated row.
        if (convertView != null) {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        } else {
            // The parent supplies layout params, but the row is not attached here because the list
            // adds it itself.
            view = LayoutInflater.from(getContext()).inflate(resourceId, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.leftMessage = view.findViewById(R.id.leftMessage);
            viewHolder.rightMessage = view.findViewById(R.id.rightMessage);
            viewHolder.leftPanel = view.findViewById(R.id.leftPanel);
            viewHolder.rightPanel = view.findViewById(R.id.rightPanel);
            viewHolder.sending = view.findViewById(R.id.sending);
            viewHolder.error = view.findViewById(R.id.sendError);
            viewHolder.sender = view.findViewById(R.id.sender);
            viewHolder.rightDesc = view.findViewById(R.id.rightDesc);
            viewHolder.systemMessage = view.findViewById(R.id.systemMessage);
            viewHolder.tvLeftMsg = view.findViewById(R.id.tv_left_msg);
            viewHolder.tvGiftNotice = view.findViewById(R.id.tv_gift_notice);
            viewHolder.imgRole = view.findViewById(R.id.img_role);
            viewHolder.userImg = view.findViewById(R.id.leftAvatar);
            view.setTag(viewHolder);
        }
        Message data = getItem(position);
        // A recycled holder still holds the previous row's content until showMessage sets it
        // again.
        viewHolder.content = null;
        data.showMessage(viewHolder, getContext());
        // Sending and error status is applied only when the item wraps an IM message.
        if (data.getMessage() != null) {
            data.showStatus(viewHolder);
        }
        return view;
    }

    /**
     * Per-row cache of views plus the content text last set by a Message.
     */
    public static class ViewHolder {
        public RelativeLayout leftMessage;
        public RelativeLayout rightMessage;
        public View leftPanel;
        public View rightPanel;
        public View sending;
        public View error;
        public TextView sender;
        public TextView rightDesc;
        public TextView systemMessage;
        public TextView tvLeftMsg;
        public TextView tvGiftNotice;
        public ImageView imgRole;
        public ImageView userImg;
        public CharSequence content;
    }
}

/*
 * Shows chat messages in a RecyclerView, building each row in code as a full-width FrameLayout
 * that holds one padded TextView. Binding picks the look by role: user rows sit at the end on blue
 * with white text and show the question. Other rows sit at the start on light grey and show the
 * current content, or a placeholder while nothing has arrived yet. The list is kept by reference
 * and read on every bind, so streamed text appears only after the caller changes that list and
 * notifies the adapter.
 */
package com.allenex.lib.play_module.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.allenex.lib.play_module.fragment.ChatMessage;
import com.allenex.lib.play_module.fragment.ChatRole;
import com.allenex.lib.play_module.fragment.MessageStatus;

import java.util.List;

/**
 * AI问答的消息：提问靠右，回答靠左（回答随流式结果更新）
 */
public class AiQueryMessageAdapter extends RecyclerView.Adapter<AiQueryMessageAdapter.Holder> {

    private final Context context;
    private final List<ChatMessage> messages;

    public AiQueryMessageAdapter(Context context, List<ChatMessage> messages) {
        this.context = context;
        this.messages = messages;
    }

    /**
     * Keeps a direct reference to the TextView, so binding doesn't have to look it up inside the
     * row.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final TextView text;

        Holder(FrameLayout itemView, TextView text) {
            super(itemView);
            this.text = text;
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        FrameLayout item = new FrameLayout(context);
        item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView text = new TextView(context);
        // Converts 10dp to pixels, and the cast truncates: density 2.0 gives 20px, and density
        // 2.625 gives 26.25, which becomes 26.
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        // The TextView wraps its text while the row fills the width, so the gravity set during
        // binding decides which side the bubble sits on.
        item.addView(text, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(item, text);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        ChatMessage message = messages.get(position);
        // Gravity, background and text colour are set again on every bind, because a recycled
        // holder may still carry the look of a row with the other role.
        boolean user = message.getRole() == ChatRole.User;
        ((FrameLayout.LayoutParams) holder.text.getLayoutParams()).gravity = user ? Gravity.END : Gravity.START;
        holder.text.setBackgroundColor(user ? Color.parseColor("#1C5DDB") : Color.parseColor("#F2F3F5"));
        holder.text.setTextColor(user ? Color.WHITE : Color.parseColor("#1D1E20"));
        // The placeholders show only while the content is empty; once any text has arrived, it is
        // shown even if the status is still Waiting or ERROR.
        if (user) {
            holder.text.setText(message.getQuestion());
        } else if (message.getCurrentStatus() == MessageStatus.Waiting && message.getCurrentContent().isEmpty()) {
            holder.text.setText("正在思考…");
        } else if (message.getCurrentStatus() == MessageStatus.ERROR && message.getCurrentContent().isEmpty()) {
            holder.text.setText("回答失败，请重试");
        } else {
            holder.text.setText(message.getCurrentContent());
        }
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }
}

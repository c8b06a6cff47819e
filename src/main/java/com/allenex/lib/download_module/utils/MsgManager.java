/*
 * Queues AppMsg popups and shows them one at a time over their activity's content, driving each
 * step through messages posted to this Handler. add enqueues a message and calls displayMsg, which
 * sends ADD_VIEW for the head of the queue. addMsgToView attaches the view with a fade-in and
 * schedules REMOVE after the message's duration. removeMsg then fades the view out, detaches it,
 * pops the head and sends DISPLAY for the next message. The queue, the two animations and the top
 * margin are shared by all messages.
 */
package com.allenex.lib.download_module.utils;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import java.util.LinkedList;
import java.util.Queue;

class MsgManager extends Handler {

    /**
     * Private message codes; they only need to differ from one another.
     */
    private static final int MESSAGE_DISPLAY = 794631;
    private static final int MESSAGE_ADD_VIEW = -1040157475;
    private static final int MESSAGE_REMOVE = -1040155167;

    private Queue<AppMsg> msgQueue;

    private Animation inAnimation;
    private Animation outAnimation;

    /**
     * Top margin for attached views; 48 until an add call overwrites it.
     */
    private int height = 48;

    private static MsgManager mInstance;

    /**
     * The no-argument Handler constructor binds to the calling thread's Looper, so the first
     * getInstance call decides which thread runs handleMessage.
     */
    private MsgManager() {
        msgQueue = new LinkedList<>();
    }

    static synchronized MsgManager getInstance() {
        if (mInstance == null) {
            mInstance = new MsgManager();
        }
        return mInstance;
    }

    void add(AppMsg appMsg, int height) {
        // Overwrites the shared margin, which also applies to messages already queued but not yet
        // attached.
        this.height = height;

        msgQueue.add(appMsg);

        // Both animations are loaded once, from the first message's activity, and reused for every
        // later message.
        if (inAnimation == null) {
            inAnimation = AnimationUtils.loadAnimation(appMsg.getActivity(), android.R.anim.fade_in);
        }

        if (outAnimation == null) {
            outAnimation = AnimationUtils.loadAnimation(appMsg.getActivity(), android.R.anim.fade_out);
        }

        displayMsg();
    }

    /**
     * Clears a specific {@link AppMsg} from the queue
     *
     * @param appMsg the {@link AppMsg} to clear
     */
    void clearMsg(AppMsg appMsg) {
        msgQueue.remove(appMsg);
    }

    /**
     * Clears all {@link AppMsg}. Mainly used when an activity gets destroyed with some
     * {@link AppMsg} still in the queue
     */
    void clearAllMsg() {
        if (msgQueue != null) {
            msgQueue.clear();
        }
        removeMessages(MESSAGE_DISPLAY);
        removeMessages(MESSAGE_ADD_VIEW);
        removeMessages(MESSAGE_REMOVE);
    }

    private void displayMsg() {

        if (msgQueue.isEmpty()) {
            return;
        }

        // peek, not poll: the head stays queued while it is displayed, and removeMsg polls it
        // afterwards.
        AppMsg appMsg = msgQueue.peek();

        // A head without an activity is discarded, and the next entry is tried through a fresh
        // DISPLAY message.
        if (appMsg.getActivity() == null) {
            msgQueue.poll();
            sendMessage(obtainMessage(MESSAGE_DISPLAY));
            return;
        }

        if (!appMsg.isShowing()) {
            Message message = obtainMessage(MESSAGE_ADD_VIEW);
            message.obj = appMsg;
            sendMessage(message);
        } else {
            // If the head is already showing, the check is repeated later; for example, with a
            // 3000 ms duration and 300 ms fades, it is repeated after 3600 ms.
            sendMessageDelayed(obtainMessage(MESSAGE_DISPLAY), appMsg.getDuration()
                    + inAnimation.getDuration() + outAnimation.getDuration());
        }
    }

    private void removeMsg(AppMsg appMsg) {
        ViewGroup parent = (ViewGroup) appMsg.getView().getParent();

        // Acts only while the view is still attached; otherwise the call does nothing.
        if (parent != null) {
            appMsg.getView().startAnimation(outAnimation);
            msgQueue.poll();
            parent.removeView(appMsg.getView());
            sendMessage(obtainMessage(MESSAGE_DISPLAY));
        }
    }

    private void addMsgToView(AppMsg appMsg) {

        // We set the AppMsg LayoutParams
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);

        params.topMargin = height;
        params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;

        // Adding a view that already has a parent would throw IllegalStateException, so the view
        // is attached only when it is free.
        if (appMsg.getView().getParent() == null) {
            appMsg.getActivity().addContentView(appMsg.getView(), params);
        }

        appMsg.getView().startAnimation(inAnimation);
        Message message = obtainMessage(MESSAGE_REMOVE);
        message.obj = appMsg;
        // Removal is timed from the start of the fade-in, using the message's duration alone.
        sendMessageDelayed(message, appMsg.getDuration());
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MESSAGE_ADD_VIEW:
                addMsgToView((AppMsg) msg.obj);
                break;
            case MESSAGE_REMOVE:
                removeMsg((AppMsg) msg.obj);
                break;
            case MESSAGE_DISPLAY:
                displayMsg();
                break;
            default:
                super.handleMessage(msg);
        }
    }

}

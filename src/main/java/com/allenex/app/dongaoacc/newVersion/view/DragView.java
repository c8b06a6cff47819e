/*
 * Attaches a square view to the activity's content frame at given margins and moves it with the
 * finger by rewriting those margins. A touch listener records the press point and follows each
 * move. On release it either leaves a tap to the view's own click handling or, after a real drag,
 * can snap the view to the nearer side and save its margins through SharedPrefHelper. Instances
 * are made only through Builder.
 */
package com.allenex.app.dongaoacc.newVersion.view;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.allenex.app.dongaoacc.spfs.SharedPrefHelper;

/**
 * 悬浮在页面上、可拖动的按钮（松手后靠边），位置会被记住
 */
public class DragView {

    private final FrameLayout.LayoutParams params;
    private final View view;

    private DragView(Builder builder) {
        view = builder.view;
        // A view can have only one parent, and addView below would throw if the view were still
        // attached elsewhere.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        params = new FrameLayout.LayoutParams(builder.size, builder.size);
        params.leftMargin = builder.defaultLeft;
        params.topMargin = builder.defaultTop;
        FrameLayout content = builder.activity.findViewById(android.R.id.content);
        content.addView(view, params);
        // Press state shared by the listener: raw finger x and y, then left and top margins, all
        // taken at ACTION_DOWN.
        int[] down = new int[4];
        view.setOnTouchListener((v, event) -> {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    down[0] = (int) event.getRawX();
                    down[1] = (int) event.getRawY();
                    down[2] = params.leftMargin;
                    down[3] = params.topMargin;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // The new margin is the press margin plus finger travel; for example, pressed
                    // at raw x 300 with left 40 and now at 350, left becomes 90.
                    params.leftMargin = down[2] + (int) event.getRawX() - down[0];
                    params.topMargin = down[3] + (int) event.getRawY() - down[1];
                    v.setLayoutParams(params);
                    break;
                case MotionEvent.ACTION_UP:
                    // More than 10 pixels on either axis counts as a drag. Returning false hands a
                    // tap to the view's own touch handling so a click still fires, while returning
                    // true after a drag stops it from becoming a click.
                    boolean moved = Math.abs(event.getRawX() - down[0]) > 10 || Math.abs(event.getRawY() - down[1]) > 10;
                    if (!moved) {
                        return false;
                    }
                    if (builder.needNearEdge) {
                        int width = content.getWidth();
                        // Compares the view's centre with the frame's centre: width 1080, size 120
                        // and left 400 give 460 < 540, so left becomes 0; left 500 gives 560, so
                        // it becomes 960.
                        params.leftMargin = params.leftMargin + builder.size / 2 < width / 2 ? 0 : width - builder.size;
                        v.setLayoutParams(params);
                    }
                    SharedPrefHelper.getInstance().setDragLeft(String.valueOf(params.leftMargin));
                    SharedPrefHelper.getInstance().setDragTop(String.valueOf(params.topMargin));
                    return true;
                default:
                    break;
            }
            return false;
        });
    }

    public void setVisibility(int visibility) {
        view.setVisibility(visibility);
    }

    public static class Builder {
        private Activity activity;
        private int defaultLeft;
        private int defaultTop;
        private int size;
        private boolean needNearEdge;
        private View view;

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setDefaultLeft(int defaultLeft) {
            this.defaultLeft = defaultLeft;
            return this;
        }

        public Builder setDefaultTop(int defaultTop) {
            this.defaultTop = defaultTop;
            return this;
        }

        public Builder setSize(int size) {
            this.size = size;
            return this;
        }

        public Builder setNeedNearEdge(boolean needNearEdge) {
            this.needNearEdge = needNearEdge;
            return this;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public DragView build() {
            return new DragView(this);
        }
    }
}

/*
 * Single-method callback that hands an int duration to its implementer.
 */
package cn.xiaoneng.video;

public interface OnMediaplayerPrepared {
    void onDuration(int duration);
}

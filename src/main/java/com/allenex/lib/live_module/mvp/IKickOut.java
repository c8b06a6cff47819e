/*
 * Single-method callback taking an int type whose meaning is left to implementers.
 */
package com.allenex.lib.live_module.mvp;

public interface IKickOut {
    void kickOut(int type);
}

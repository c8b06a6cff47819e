/*
 * No-op implementation of PlayerEventListener, so a subclass overrides only the callbacks it
 * needs. Left as is, getPlayerInfo adds nothing to the maps LogRecord builds.
 */
package com.example.asd.playerlib.player;

import java.util.Map;

public class PlayerEventAdapter implements PlayerEventListener {

    @Override
    public void onLoading(boolean isLoading) {

    }

    @Override
    public void onError(int what, int extra,Throwable e) {

    }

    @Override
    public void onInfo(int what, int extra) {

    }

    @Override
    public void onCompletion(boolean isWindow) {

    }

    @Override
    public void getPlayerInfo(Map<String, String> info) {

    }

    @Override
    public void onPrepared() {

    }

    @Override
    public void updatePlayerTime(long time) {

    }

    @Override
    public void onSeekComplete() {

    }

}

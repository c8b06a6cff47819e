/*
 * Integer codes for download states, plus the two string values of the lock flag.
 */
package com.allenex.lib.download_module;

public interface DownState {

    int STATE_DownLoading = 1;


    int STATE_Pause = 2;


    int STATE_Error = 3;

    int STATE_DownLoaded = 4;//存在
    int STATE_Waiting = 5;//等待


    int STATE_STORAGERROR = 6;

    String IS_LOCK = "0";
    String IS_LOCK_NO = "1";
}

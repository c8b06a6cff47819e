/*
 * Callbacks a live message calls to report the live start, class begin, end and rest, and notices.
 */
package com.allenex.lib.live_module.livesocket;

public interface ILiveManager {
    void LiveBegin(LiveBeginMessage message);

    void classBegin(ClassBeginMessage message);

    void classEnd(ClassEndMessage message);

    void classRest(ClassRestMessage message);
    
    void showLiveNotice(LiveNoticeMessage info);
}

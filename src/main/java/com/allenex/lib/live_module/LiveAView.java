/*
 * Declares the callbacks a live broadcast screen implements so other code can update it. Through
 * them it receives room and teacher details, permission and live-status changes, playback start
 * for live streams or replays, description, goods counts, goods lists and notices. It also
 * receives IM login results, IM group joins, user profile refreshes and connection progress. In
 * the other direction, it exposes its Context and live number id to whoever holds the interface.
 */
package com.allenex.lib.live_module;

import android.content.Context;

import com.allenex.lib.live_module.bean.ChannelInfo;
import com.allenex.lib.live_module.bean.ChatRoomBaseInfo;
import com.allenex.lib.live_module.bean.LiveGoodsListBean;
import com.allenex.lib.live_module.bean.LiveReviewPlayerInfoBean;
import com.allenex.lib.live_module.bean.PlayerInfoBean;
import com.allenex.lib.live_module.livesocket.LiveNoticeMessage;
import com.allenex.lib.network_module.mvp.IView;

public interface LiveAView extends IView {
    void setLiveInfo(String liveNumberId, ChannelInfo.TeacherInfoBean bean);

    /**
     * 展示无权限提示dialog
     */
    void showNoPermissionDialog();


    /**
     * 显示聊天室基础信息
     */
    void showChatRoomInfo(ChatRoomBaseInfo baseInfo);

    /**
     * 是否隐藏用户编号
     *
     * @param isHide
     */
    void isHideNumber(boolean isHide);

    /**
     * 初始化直播间其他数据
     */
    void initDatas();

    /**
     * 切换直播状态
     *
     * @param startVideoEnable
     */
    void setLiveIsNormal(boolean startVideoEnable);

    void startPlay(String channelId, PlayerInfoBean streamUrl, int startTime);

    void startReviewPlay(LiveReviewPlayerInfoBean recordPlayerInfoBean);

    /**
     * Lets code that holds only this view obtain an Android Context.
     */
    Context context();

    void showLiveStatus(int liveStatus);

    void setDownloadClickStatus(boolean enable);

    void setDescription(String description);

    void showLiveLoadingError(int errorCode);

    /**
     * 设置更新商品数量
     *
     * @param goodsCount
     */
    void showRecommendGoods(int goodsCount);

    /**
     * 更新商品列表
     *
     * @param bean
     */
    void showGoods(LiveGoodsListBean bean);

    /**
     * 显示直播通知
     *
     * @param message
     */
    void showLiveNotice(LiveNoticeMessage message);

    String getLiveNumberId();

    /**
     * IM群加入成功
     */
    void joinImGroupSuccess();

    void showImSuccess(String imUserName, String imPsw);

    void showImError(int code);

    void refreshUserInfo(String nickName, String photoUrl);

    void showLiveStatusStart(int startVideoEnable);

    void showConnectedProgress(int count);
}

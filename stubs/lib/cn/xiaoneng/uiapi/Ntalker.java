/*
 * Stand-in for the Xiaoneng (小能) customer-service SDK's entry point (cn.xiaoneng.uiapi.Ntalker, a vendor
 * SDK not served by any registry here): the chat service can't be had, so initialising, logging in and out
 * only keep the site and the visitor, and opening the chat opens the stand-in chat screen with them.
 */
package cn.xiaoneng.uiapi;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import cn.xiaoneng.activity.ChatActivity;
import cn.xiaoneng.coreapi.ChatParamsBody;
import cn.xiaoneng.utils.NtLog;

public class Ntalker {

    private static final BaseAPI BASE = new BaseAPI();
    private static final ExtendAPI EXTEND = new ExtendAPI();

    public static BaseAPI getBaseInstance() {
        return BASE;
    }

    public static ExtendAPI getExtendInstance() {
        return EXTEND;
    }

    public static class BaseAPI {

        private String siteId;
        private String userId;

        public int initSDK(Context context, String siteId, String sdkKey) {
            this.siteId = siteId;
            NtLog.i_logic("initSDK " + siteId);
            return 0;
        }

        public int login(String userId, String userName, int userLevel) {
            this.userId = userId;
            NtLog.i_logic("login " + userId);
            return 0;
        }

        public int logout() {
            userId = null;
            return 0;
        }

        public int startChat(Context context, String settingId, String groupName, ChatParamsBody chatParams) {
            NtLog.i_ui("startChat " + settingId + " site=" + siteId + " user=" + userId);
            context.startActivity(new Intent(context, ChatActivity.class).putExtra("siteId", siteId).putExtra("userId", userId)
                    .putExtra("settingId", settingId).putExtra("usersHeadIcon", EXTEND.settings.usersHeadIcon)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return 0;
        }
    }

    public static class ExtendAPI {

        private final Settings settings = new Settings();

        public Settings settings() {
            return settings;
        }
    }

    public static class Settings {

        private Bitmap usersHeadIcon;

        public void setUsersHeadIcon(Bitmap icon) {
            usersHeadIcon = icon;
        }
    }
}

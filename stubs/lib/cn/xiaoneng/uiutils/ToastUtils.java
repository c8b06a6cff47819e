/*
 * Stand-in for the Xiaoneng SDK's toast helper (cn.xiaoneng.uiutils.ToastUtils, a vendor SDK not served by
 * any registry here), which the SDK's XNTimer calls: shows the message as a short toast.
 */
package cn.xiaoneng.uiutils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    public void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}

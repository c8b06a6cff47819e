/*
 * Stand-in for Alibaba's real-person authentication SDK (RPSDK, a vendor SDK that no registry serves).
 * The verification service can't be had here, so no person can be verified: each authentication ends
 * as AUDIT_FAIL.
 */
package com.alibaba.security.rp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class RPSDK {

    private RPSDK() {
    }

    public static void initialize(Context context) {
    }

    /**
     * Runs the authentication for the token the server handed out and reports its outcome.
     */
    public static void start(String verifyToken, Context context, RPCompletedListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAuditResult(AUDIT.AUDIT_FAIL, "-1"));
    }

    public interface RPCompletedListener {
        void onAuditResult(AUDIT audit, String code);
    }

    public enum AUDIT {
        AUDIT_NOT(-1), AUDIT_IN_AUDIT(0), AUDIT_PASS(1), AUDIT_FAIL(2), AUDIT_EXCEPTION(3);

        public final int audit;

        AUDIT(int audit) {
            this.audit = audit;
        }
    }
}

/*
 * Passes both Inspector calls to an EnvironmentInspector built from the given context, so the
 * error code comes from the same instance that ran the check.
 */
package com.alibaba.security.biometrics.build;

import android.content.Context;

public final class InspectorProxy implements Inspector {
    Inspector inspector;

    public InspectorProxy(Context context) {
        inspector = new EnvironmentInspector(context);
    }

    @Override
    public final boolean isEnvironmentSupported(boolean allowCpuX86) {
        return this.inspector.isEnvironmentSupported(allowCpuX86);
    }

    @Override
    public final int getErrorCode() {
        return this.inspector.getErrorCode();
    }
}

/*
 * Contract for an environment check that returns a pass flag and keeps a numeric error code.
 */
package com.alibaba.security.biometrics.build;

public interface Inspector {
    boolean isEnvironmentSupported(boolean allowCpuX86);

    int getErrorCode();
}

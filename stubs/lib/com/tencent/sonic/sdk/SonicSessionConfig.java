/*
 * Stand-in for VasSonic's session settings (com.tencent.sonic.sdk, not served by any registry here): whether
 * the session may answer from the local server (its cache).
 */
package com.tencent.sonic.sdk;

public class SonicSessionConfig {

    boolean supportLocalServer;

    private SonicSessionConfig() {
    }

    public static class Builder {

        private final SonicSessionConfig target = new SonicSessionConfig();

        public Builder setSupportLocalServer(boolean enable) {
            target.supportLocalServer = enable;
            return this;
        }

        public SonicSessionConfig build() {
            return target;
        }
    }
}

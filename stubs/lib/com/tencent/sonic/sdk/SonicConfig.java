/*
 * Stand-in for VasSonic's engine settings (com.tencent.sonic.sdk, not served by any registry here): the app
 * takes the defaults.
 */
package com.tencent.sonic.sdk;

public class SonicConfig {

    private SonicConfig() {
    }

    public static class Builder {

        public SonicConfig build() {
            return new SonicConfig();
        }
    }
}

/*
 * Creates the image loader lazily, as a single GlideLoader instance, using a double-checked lock.
 */
package com.allenex.lib.base_module.utils.imageloader;

/**
 * 图片加载器
 */
public class ILFactory {

    private static ILoader loader;

    public static ILoader getLoader() {
        if (loader == null) {
            // The second null check inside the lock stops two threads that both saw null from each
            // building a loader.
            synchronized (ILFactory.class) {
                if (loader == null) {
                    loader = new GlideLoader();
                }
            }
        }
        return loader;
    }
}

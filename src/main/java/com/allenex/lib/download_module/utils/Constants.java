/*
 * Empty interface declaring no constants or methods.
 */
package com.allenex.lib.download_module.utils;

public interface Constants {
}

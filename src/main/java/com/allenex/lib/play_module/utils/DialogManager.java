package com.allenex.lib.play_module.utils;

/**
 * 播放模块的提示弹窗：与下载模块的相同
 */
public class DialogManager extends com.allenex.lib.download_module.utils.DialogManager {
}

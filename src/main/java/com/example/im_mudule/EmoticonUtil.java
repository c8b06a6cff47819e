/*
 * Two parallel arrays: the text code at index i in emoticonData pairs with the drawable at the
 * same index in emj, so both must keep the same order and length.
 */
package com.example.im_mudule;

/**
 * 聊天表情：文字代码与对应图片
 */
public final class EmoticonUtil {

    public static String[] emoticonData = {"[微笑]", "[大笑]", "[鼓掌]", "[点赞]", "[爱心]", "[鲜花]", "[疑问]", "[再见]"};

    public static int[] emj = {R.drawable.live_emoji_smile, R.drawable.live_emoji_laugh, R.drawable.live_emoji_clap,
            R.drawable.live_emoji_like, R.drawable.live_emoji_heart, R.drawable.live_emoji_flower,
            R.drawable.live_emoji_question, R.drawable.live_emoji_bye};

    private EmoticonUtil() {
    }
}

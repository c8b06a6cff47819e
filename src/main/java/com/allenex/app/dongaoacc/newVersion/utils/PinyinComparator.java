/*
 * Orders SortModel items by their pinyin string: "@" sorts first, "#" sorts last, and all other
 * values follow String natural order.
 */
package com.allenex.app.dongaoacc.newVersion.utils;

import com.allenex.app.dongaoacc.newVersion.bean.SortModel;

import java.util.Comparator;

/**
 * @name-CN: 拼音比较器
 * @description: 按拼音比较两个SortModel，完成model排序
 */
public class PinyinComparator implements Comparator<SortModel> {

    @Override
    public int compare(SortModel o1, SortModel o2) {
        //@前移,#后移
        if (o1.getPinyin().equals(o2.getPinyin())) {
            return 0;
        }
        // Example: comparing "@" with "B", or "B" with "#", returns -1, so sorting gives @, B, #.
        if (o1.getPinyin().equals("@")
                || o2.getPinyin().equals("#")) {
            return -1;
        } else if (o1.getPinyin().equals("#")
                || o2.getPinyin().equals("@")) {
            return 1;
        } else {
            return o1.getPinyin().compareTo(o2.getPinyin());//升序
        }
    }

}

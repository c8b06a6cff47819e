/*
 * Holds six-digit region code strings as constants, each named for the region given in the Chinese
 * comment above it; every one of these codes ends in four zeros.
 */
package com.allenex.lib.communication.utils

interface AreaCodeUtil {
    companion object{
        // 北京
        const val BeiJing = "110000"

        //河北
        const val He_Bei = "130000"

        //安徽
        const val AnHui = "340000"

        //湖北
        const val Hu_Bei = "420000"

        //山西
        const val ShanXi = "140000"

        //陕西
        const val Shan_Xi = "610000"

        //辽宁
        const val Liao_Ning = "210000"

        //吉林
        const val Ji_Lin = "220000"

        //广东
        const val GuangDong = "440000"

        //新疆
        const val XinJiang = "650000"
    }
}

package com.dorbetia.pay.utils

object NumberUtils {
    /**
     * 格式化钻石数量
     * 将数量转换成以万为单位
     * 超过万的保留2位小数  1.99w
     * 未超过万的直接返回数量
     *
     * @param diamond 数量
     * @return String
     */
    fun fmtDiamonds(diamond: Int): String {
        // 10000 itself stays plain. Integer division truncates, so 19999 becomes 199 and then
        // "1.99w".
        return if (diamond <= 10000) {
            diamond.toString()
        } else {
            //先整除100截掉多余位数，再除100得到保留两位小数的万单位
            var res = diamond / 100
            val format = String.format("%.2fw", res.toFloat() / 100)
            format
        }
    }
}

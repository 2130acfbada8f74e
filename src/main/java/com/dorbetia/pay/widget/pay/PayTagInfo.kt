/*
 * Background and text colours for a pay-way tag, held as strings.
 */
package com.dorbetia.pay.widget.pay

data class PayTagInfo(
    var color: String = "#FFFF4672",//主标签背景色
    var textColor: String = "#FFFFFF"  //主标签字体颜色
)

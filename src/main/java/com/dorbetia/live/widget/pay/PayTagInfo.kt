/*
 * Holds a tag's background and text colours as hex strings with defaults.
 */
package com.dorbetia.live.widget.pay

data class PayTagInfo(var color:String = "#FFFF4672", var textColor:String = "#FFFFFF")

/*
 * Builds a text line that names updateRedpacketCondition and shows the string list. An empty list
 * prints as "[]".
 */
package com.dorbetia.live.room.redpaper.controller

internal class RedPagerControllerUpdateRedpacketConditionClosure(
    private val list: List<String>,
) : Function0<String> {
    override fun invoke(): String {
        return "updateRedpacketCondition: list=$list"
    }
}

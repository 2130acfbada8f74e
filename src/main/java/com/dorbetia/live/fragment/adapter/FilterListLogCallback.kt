/*
 * Builds a log line from a banner list's size and the supplied changed flag.
 */
package com.dorbetia.live.fragment.adapter

import com.dorbetia.live.bean.LiveHotBanner

internal class FilterListLogCallback(private val list: List<LiveHotBanner>, private val changed: Boolean) : Function0<String> {
    override fun invoke(): String {
        return "filterList: size=" + list.size + ", changed=" + changed
    }
}

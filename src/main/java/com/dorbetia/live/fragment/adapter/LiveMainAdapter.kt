/*
 * Base for room list adapters; Title is a Room used as a section header row carrying status, title
 * and count.
 */
package com.dorbetia.live.fragment.adapter

import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.live.base.bean.room.Room

/**
 * 直播列表adapter 基类
 */
abstract class LiveMainAdapter<VH : RecyclerView.ViewHolder> :
    RecyclerView.Adapter<VH>() {
    protected open class Title(status: Int, count: Int, title: String) : Room() {
        var count = count
        init {
            this.title = title
            this.status = status
        }
    }
}

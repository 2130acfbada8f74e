/*
 * Tags a song list for observers as a refresh, a further page, or a changed current list; hasMore
 * flags more pages.
 */
package com.dorbetia.chorus.viewmodel

import com.dorbetia.chorus.binder.OrderItem

sealed class MusicRsp(val data: List<OrderItem>) {
    class Refresh(val hasMore: Boolean, data: List<OrderItem>) : MusicRsp(data)
    class LoadMore(val hasMore: Boolean, data: List<OrderItem>) : MusicRsp(data)
    class Update(data: List<OrderItem>) : MusicRsp(data)
}

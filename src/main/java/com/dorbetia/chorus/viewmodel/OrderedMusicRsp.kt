/*
 * Tags an ordered-songs list for observers as a refresh, a further page, or a changed list;
 * hasMore flags remaining pages.
 */
package com.dorbetia.chorus.viewmodel

import com.dorbetia.chorus.binder.OrderedItem

sealed class OrderedMusicRsp(val data: List<OrderedItem>) {
    class Refresh(val hasMore: Boolean, data: List<OrderedItem>) : OrderedMusicRsp(data)
    class LoadMore(val hasMore: Boolean, data: List<OrderedItem>) : OrderedMusicRsp(data)
    class Update(data: List<OrderedItem>) : OrderedMusicRsp(data)
}

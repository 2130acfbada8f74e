/*
 * Flattens HeaddressItem and ApproachItem server records into one store-item shape, and tags each
 * one with its DecorationType. The two from factories copy the shared fields one by one. Only the
 * approach path fills noble, bgUrl, iconUrl and approachType, so headdress items keep null, empty
 * strings and TYPE_COMMON. select, quickReset, bgUrl and iconUrl are var and can change after
 * creation, while the rest is fixed.
 */
package com.dorbetia.honour.decoration.bean

class DecorationStoreItem(
    val type: DecorationType,
    val id: Int,
    val decorId: Int,
    val cover: String,
    val img: String,
    val name: String,
    val source: String,
    val sort: Int,
    val isShow: Boolean,
    val price: Int,
    val originPrice: Int,
    val dayCount: Int,
    val expireAt: Int,
    val tag: String,
    val noble: NobleItem? = null,
    var bgUrl: String = "",
    var iconUrl: String = "",
    val approachType: Int = ApproachItem.TYPE_COMMON,
    var select: Boolean = false,

    var quickReset: Boolean = false, //是否是快速重置的物品
) {
    companion object {
        fun from(item: HeaddressItem, select: Boolean = false): DecorationStoreItem = DecorationStoreItem(
            type = DecorationType.Headdress,
            id = item.id,
            decorId = item.decorId,
            cover = item.cover,
            img = item.img,
            name = item.name,
            source = item.source,
            sort = item.sort,
            isShow = item.isShow,
            price = item.price,
            originPrice = item.originalPrice,
            dayCount = item.dayCount,
            expireAt = item.expireAt,
            tag = item.tag,
            select = select,
        )

        /**
         * Copies ApproachItem.type into approachType. For example, an item with type
         * TYPE_MILLION_CAR (1) yields approachType 1, while a headdress built by the other factory
         * always gets 0.
         */
        fun from(item: ApproachItem, select: Boolean = false) = DecorationStoreItem(
            type = DecorationType.Approach,
            id = item.id,
            decorId = item.decorId,
            cover = item.cover,
            img = item.img,
            name = item.name,
            source = item.source,
            sort = item.sort,
            isShow = item.isShow,
            price = item.price,
            originPrice = item.originalPrice,
            dayCount = item.dayCount,
            expireAt = item.expireAt,
            tag = item.tag,
            noble = item.noble,
            bgUrl = item.bgUrl,
            iconUrl = item.iconUrl,
            approachType = item.type,
            select = select,
        )
    }
}

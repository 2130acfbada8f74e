package com.dorbetia.live.widget.giftdanmu

/**
 * The common type of the items that can fly across a DanmuContainerView (e.g. GiftEffect).
 */
open class DanmuBean

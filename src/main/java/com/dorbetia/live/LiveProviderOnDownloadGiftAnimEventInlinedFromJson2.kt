/*
 * Makes the same TypeToken capture of LiveGiftPreloadItem as
 * LiveProviderOnDownloadGiftAnimEventInlinedFromJson1.
 */
package com.dorbetia.live

import com.dorbetia.live.bean.gift.LiveGiftPreloadItem
import com.google.gson.reflect.TypeToken

class LiveProviderOnDownloadGiftAnimEventInlinedFromJson2 : TypeToken<LiveGiftPreloadItem>()

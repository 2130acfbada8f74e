/*
 * Captures LiveGiftPreloadItem as a Gson TypeToken, so its full type is kept at runtime.
 */
package com.dorbetia.live

import com.dorbetia.live.bean.gift.LiveGiftPreloadItem
import com.google.gson.reflect.TypeToken

class LiveProviderOnDownloadGiftAnimEventInlinedFromJson1 : TypeToken<LiveGiftPreloadItem>()

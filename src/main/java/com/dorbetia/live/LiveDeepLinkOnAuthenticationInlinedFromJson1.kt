package com.dorbetia.live

import com.dorbetia.live.bean.startup.LantarexDataTmp1
import com.google.gson.reflect.TypeToken

/**
 * Subclassing TypeToken keeps the LantarexDataTmp1 type available at runtime for Gson.
 */
class LiveDeepLinkOnAuthenticationInlinedFromJson1 : TypeToken<LantarexDataTmp1>()

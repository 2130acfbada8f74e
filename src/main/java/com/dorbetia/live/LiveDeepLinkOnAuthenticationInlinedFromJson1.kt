package com.dorbetia.live

import com.dorbetia.live.bean.startup.LantarexAuthData
import com.google.gson.reflect.TypeToken

/**
 * Subclassing TypeToken keeps the LantarexAuthData type available at runtime for Gson.
 */
class LiveDeepLinkOnAuthenticationInlinedFromJson1 : TypeToken<LantarexAuthData>()

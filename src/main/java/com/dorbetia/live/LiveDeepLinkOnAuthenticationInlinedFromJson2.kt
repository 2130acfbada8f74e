package com.dorbetia.live

import com.dorbetia.live.bean.startup.LantarexAuthData
import com.google.gson.reflect.TypeToken

/**
 * Supplies Gson with the runtime LantarexAuthData type through a TypeToken subclass.
 */
class LiveDeepLinkOnAuthenticationInlinedFromJson2 : TypeToken<LantarexAuthData>()

package com.dorbetia.live

import com.dorbetia.live.bean.startup.LantarexDataTmp1
import com.google.gson.reflect.TypeToken

/**
 * Supplies Gson with the runtime LantarexDataTmp1 type through a TypeToken subclass.
 */
class LiveDeepLinkOnAuthenticationInlinedFromJson2 : TypeToken<LantarexDataTmp1>()

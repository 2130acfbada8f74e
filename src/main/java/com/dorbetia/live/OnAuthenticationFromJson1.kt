package com.dorbetia.live

import com.dorbetia.live.bean.startup.LantarexDataTmp1
import com.google.gson.reflect.TypeToken

class OnAuthenticationFromJson1 : TypeToken<LantarexDataTmp1>()

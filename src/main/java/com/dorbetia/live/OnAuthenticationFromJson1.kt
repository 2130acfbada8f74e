/*
 * Gson type token that keeps LantarexAuthData's full type available at runtime despite erasure.
 */
package com.dorbetia.live

import com.dorbetia.live.bean.startup.LantarexAuthData
import com.google.gson.reflect.TypeToken

class OnAuthenticationFromJson1 : TypeToken<LantarexAuthData>()

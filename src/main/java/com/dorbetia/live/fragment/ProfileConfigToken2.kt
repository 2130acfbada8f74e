/*
 * Gson TypeToken subclass that captures the ProfileConfig type at runtime for parsing.
 */
package com.dorbetia.live.fragment

import com.dorbetia.live.base.config.bean.ProfileConfig
import com.google.gson.reflect.TypeToken

class ProfileConfigToken2 : TypeToken<ProfileConfig>()

/*
 * Supplies the full WeiboAccountInfo type to Gson when parsing the stored account.
 */
package com.dorbetia.weibo

import com.dorbetia.weibo.bean.WeiboAccountInfo
import com.google.gson.reflect.TypeToken

internal class ReadStoreInfoTypeToken: TypeToken<WeiboAccountInfo>()

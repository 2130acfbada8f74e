/*
 * Delegates every ICache operation to the wrapped cache unchanged.
 */
package com.dorbetia.live.base.download

import com.dorbetia.cache.ICache

internal class DiskCacheWrapper(private val cache: ICache) : ICache by cache

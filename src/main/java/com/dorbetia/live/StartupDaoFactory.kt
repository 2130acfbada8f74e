/*
 * Lambda that builds a fresh StartupDAO on every invocation, without caching.
 */
package com.dorbetia.live

import com.dorbetia.live.dao.StartupDAO

val StartupDAOFactory = { StartupDAO() }

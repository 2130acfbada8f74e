/*
 * Lambda that builds a fresh SysViewModel on every invocation, without caching.
 */
package com.dorbetia.live

import com.dorbetia.live.base.viewmodel.SysViewModel

val SysViewModelFactory = { SysViewModel() }

/*
 * Lambda that builds a fresh StartupViewModel on every invocation, without caching.
 */
package com.dorbetia.live

import com.dorbetia.live.viewmodel.StartupViewModel

val StartupViewModelFactory = { StartupViewModel() }

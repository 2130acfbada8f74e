package com.dorbetia.live.activity

import com.dorbetia.live.viewmodel.LiveViewModel

/**
 * Top-level singleton, created on first access and shared across the process rather than tied to
 * any activity lifecycle.
 */
val liveViewModel: LiveViewModel by lazy { LiveViewModel() }

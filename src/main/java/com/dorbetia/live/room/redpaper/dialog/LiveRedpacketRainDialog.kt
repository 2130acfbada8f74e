package com.dorbetia.live.room.redpaper.dialog

/**
 * The room's red packet rain dialog, the same dialog as LiveRedpaperRainDialog.
 */
typealias LiveRedpacketRainDialog = LiveRedpaperRainDialog

/*
 * Sets the download button image back to the plain download icon.
 */
package com.dorbetia.music.player

import com.dorbetia.music.impl.R

internal fun MusicPlayerDetailFragment.showDownloadIcon() {
    binding.ivDownload.setImageResource(R.drawable.iv_music_download)
}

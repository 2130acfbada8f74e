/*
 * Declares an activity whose creation does nothing beyond the inherited onCreate.
 */
package com.dorbetia.live.base.activity

import android.os.Bundle

class DownloadUtilDebugActivity : AppCompatBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}

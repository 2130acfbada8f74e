/*
 * An activity with no layout or behaviour beyond its base class.
 */
package com.dorbetia.live.base.activity

import android.os.Bundle

class EmptyActivity : AppCompatBaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}

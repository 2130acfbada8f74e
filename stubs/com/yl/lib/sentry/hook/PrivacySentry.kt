// Stand-in for PrivacySentry (com.yl.lib.sentry.hook), a privacy-API audit tool no registry serves. It runs
// no audit, so it never reports a dangerous state.
package com.yl.lib.sentry.hook

object PrivacySentry {
    object Privacy {
        fun inDangerousState(): Boolean = false
    }
}

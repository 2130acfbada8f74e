/*
 * Empty marker class; @Keep keeps it through code shrinking.
 */
package com.dorbetia.live.base.event

import androidx.annotation.Keep

@Keep
class LoginCancelEvent

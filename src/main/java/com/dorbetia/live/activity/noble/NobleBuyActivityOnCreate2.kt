/*
 * Declares a PayCustomCallback subclass that overrides nothing, so it keeps all of its parent's
 * behaviour.
 */
package com.dorbetia.live.activity.noble

import com.dorbetia.pay.PayCustomCallback

private class NobleBuyActivityOnCreate2 internal constructor() : PayCustomCallback()

/*
 * Subclasses PayCustomCallback with no body, so it keeps all inherited behaviour.
 */
package com.dorbetia.honour.noble.ui

import com.dorbetia.pay.PayCustomCallback

class NobleBuyPayCallback : PayCustomCallback()

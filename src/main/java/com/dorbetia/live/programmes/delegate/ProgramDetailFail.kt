/*
 * Item marking a failed detail load, carrying an optional retry callback.
 */
package com.dorbetia.live.programmes.delegate

class ProgramDetailFail(val retryClick: (() -> Unit)?)

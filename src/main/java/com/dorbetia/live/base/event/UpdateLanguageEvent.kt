/*
 * Class without fields, so only its type tells instances apart.
 */
package com.dorbetia.live.base.event

class UpdateLanguageEvent

/*
 * Carries no fields, so an instance conveys meaning only through its type.
 */
package com.dorbetia.live.push.event

class BindStarInfoSuccessEvent

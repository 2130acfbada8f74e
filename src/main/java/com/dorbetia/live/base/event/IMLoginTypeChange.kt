/*
 * Empty marker class with no fields; its type is the whole message.
 */
package com.dorbetia.live.base.event

class IMLoginTypeChange

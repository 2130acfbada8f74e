/*
 * Empty marker event class with no fields, so its type alone carries meaning.
 */
package com.dorbetia.event

class UpdateSocialSDKInfoEvent

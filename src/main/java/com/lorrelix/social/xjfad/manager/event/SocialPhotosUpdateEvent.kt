/*
 * Defines a class with no fields, so its instances carry no data beyond their type.
 */
package com.lorrelix.social.xjfad.manager.event

class SocialPhotosUpdateEvent {
}

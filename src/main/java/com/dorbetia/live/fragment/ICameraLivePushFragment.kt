/*
 * Empty marker interface; implementing it adds no members, only a type tag.
 */
package com.dorbetia.live.fragment

interface ICameraLivePushFragment {
}

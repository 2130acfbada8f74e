/*
 * Groups level-gift effects that share one id and seqId into a single queued effect. It keeps them
 * in first-in-first-out order and raises its own priority to the highest priority among its
 * members. add accepts an effect or a list only when both sides are level effects with equal,
 * non-empty id and seqId. Nested composites are unpacked, so the queue holds only their members.
 * take drains the members from the front.
 */
package com.dorbetia.live.gift.effect

import java.io.File

/**
 * 合并礼物效果
 */
class CompositeGiftEffect(priority: Int, isLevelGift: Boolean, id: String = "", seqId: String = "") :
    GiftEffect(File(""), priority, null, isLevelGift, id, seqId, null) {

    private val queue = ArrayList<GiftEffect>()

    fun add(effect: GiftEffect): Boolean {
        // A match needs both sides to be level effects with the same non-empty id and seqId, so an
        // unkeyed composite never accepts anything.
        if (isLevelEffect && effect.isLevelEffect && effect.id != "" && effect.seqId != "" && effect.id == id && effect.seqId == seqId) {
            addImpl(effect)
            return true
        }
        return false
    }

    /**
     * Unpacking calls take on the source, which leaves it empty, and priority only ever rises;
     * e.g. priority 3 receiving members with priorities 5 and 2 ends at 5.
     */
    private fun addImpl(effect: GiftEffect) {
        if (effect is CompositeGiftEffect) {
            // 需要解开合并效果
            var element = effect.take()
            while (element != null) {
                if (element.priority > priority) {
                    priority = element.priority
                }
                queue.add(element)
                element = effect.take()
            }
        } else {
            if (effect.priority > priority) {
                priority = effect.priority
            }
            queue.add(effect)
        }
    }

    fun add(effects: List<GiftEffect>): Boolean {
        // Only the first element is checked against the key, and the rest are added without
        // checks.
        if (effects.isEmpty()) return true
        val first = effects[0]
        if (isLevelEffect && first.isLevelEffect && first.id != "" && first.seqId != "" && first.id == id && first.seqId == seqId) {
            effects.forEach { addImpl(it) }
            return true
        }
        return false
    }

    fun take(): GiftEffect? {
        return if (queue.isEmpty()) {
            null
        } else {
            // removeAt(0) returns members in the order they were added.
            queue.removeAt(0)
        }
    }

    override fun toString(): String {
        return "CompositeGiftEffect(priority=$priority, isLevelEffect=$isLevelEffect, id=$id, seqId=$seqId)"
    }

    companion object {
        fun from(effects: List<GiftEffect>): GiftEffect? {
            return if (effects.isEmpty()) {
                null
            } else {
                val first = effects[0]
                // Built from the first effect's key; every effect is added without the match test.
                val composite = CompositeGiftEffect(first.priority, first.isLevelEffect, first.id, first.seqId);
                effects.forEach { composite.addImpl(it) }
                composite
            }
        }
    }
}

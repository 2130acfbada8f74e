/*
 * Keeps gift effects in a singly linked list sorted by descending priority, with equal priorities
 * in arrival order. add first tries to merge the effect into a CompositeGiftEffect already in the
 * list, then re-inserts that composite so its raised priority takes effect. Otherwise it inserts
 * the effect after every entry of equal or higher priority and trims the tail when a positive
 * capacity is exceeded. nextWithLast takes from the head and remembers the effect it returned.
 * size is adjusted at each link and unlink, and isEmpty reads only size.
 */
package com.dorbetia.live.gift.effect

/**
 * A capacity of -1 means unbounded, and zero is rejected in init.
 */
class GiftEffectQueue(private var capacity: Int = -1) {
    private var head: GiftEffect? = null
    private var lastGiftEffect: GiftEffect? = null

    /**
     * 队列的长度
     */
    private var size = 0

    init {
        if (capacity == 0) {
            throw IllegalArgumentException("the capacity is zero.")
        }
    }

    /**
     * 将效果按优先级加入队列，能与队列中的合并效果合并时则合并
     */
    fun add(effect: GiftEffect) {
        val head = head
        effect.next = null
        // Merging is not tried on an empty queue, so the first effect is stored as is.
        if (head == null) {
            this.head = effect;
        } else {
            if (handleCompositeGiftEffect(effect)) {
                // 已经合并了，直接返回
                return
            }
            // 插入到合适的位置
            var p: GiftEffect? = head
            var v: GiftEffect? = null
            // Using <= walks past equal priorities; e.g. with 5, 3, 3 queued, a new 3 goes after
            // both 3s.
            while (p != null && effect.priority <= p.priority) {
                val temp = p
                p = p.next
                v = temp
            }
            if (v == null) {
                // effect 的优先级是最高的，插入头部
                effect.next = head
                this.head = effect
            } else {
                // 插入到 v 和 p 之间
                v.next = effect
                effect.next = p
            }
        }
        size ++
        if (capacity == -1) return
        // 假如超出容量限制，裁剪队尾
        if (size > capacity) {
            trimSize()
        }
    }

    /**
     * 尝试将效果合并到队列中的合并效果，返回是否合并了
     */
    private fun handleCompositeGiftEffect(effect: GiftEffect): Boolean {
        var p: GiftEffect? = this.head
        var v: GiftEffect? = null
        while (p != null) {
            if (p is CompositeGiftEffect) {
                // After absorbing, the composite is unlinked and size reduced, so the recursive
                // add counts it only once and places it by its new priority.
                if (p.add(effect)) {
                    if (v == null) {
                        this.head = p.next
                    } else {
                        v.next = p.next
                    }
                    size--
                    // 刷新优先级，然后重新加入
                    add(p)
                    return true
                }
            }
            val temp = p
            p = p.next
            v = temp
        }
        return false
    }

    /**
     * 移除第二个普通礼物效果
     */
    private fun handleNormalGiftEffect() {
        // Keeps the first non-level effect and unlinks the next non-level effect found after it,
        // at most one per call.
        var p: GiftEffect? = this.head
        var q: GiftEffect? = null
        var v: GiftEffect? = null
        while (p != null) {
            if (p.isLevelEffect) {
                // 跳过等级礼物
                v = p
                p = p.next
                continue
            }
            if (q == null) {
                // 第一个普通礼物效果
                q = p
                v = p
                p = p.next
                continue
            }
            // 有两个或者以上普通礼物效果，移除当前这个
            if (v != null) {
                v.next = p.next
                p.clear()
                size--
                break
            }
        }
    }

    /**
     * 裁剪队列大小
     */
    private fun trimSize() {
        var p: GiftEffect? = this.head ?: return
        var v: GiftEffect? = null
        // v trails p by one node, so v ends on the next-to-last node; a single-node queue leaves v
        // null and nothing is removed.
        while (p?.next != null) {
            val temp = p
            p = p!!.next
            v = temp
        }
        if (v != null && p != null) {
            p.clear()
            v.next = p.next
            size--
        }
    }

    /**
     * 取下一个
     */
    private fun next(): GiftEffect? {
        val head = head
        if (head == null) {
            lastGiftEffect = null
            return null
        } else {
            this.head = head.next
            head.clear()
            size--
            lastGiftEffect = head
            return head
        }
    }

    /**
     * 以上一个取出的礼物效果的优先级为参考点，依次取出队首效果，直到取到等级礼物或优先级更高的效果；
     * 没有上一个礼物效果时直接取下一个
     */
    fun nextWithLast(): GiftEffect? {
        var p: GiftEffect? = this.head;
        if (p == null) {
            lastGiftEffect = null
            return null
        }
        val lastGiftEffect = this.lastGiftEffect
        if (lastGiftEffect == null) {
            return next()
        } else {
            while (p != null) {
                this.head = p.next
                p.clear()
                size--
                if (p.isLevelEffect || p.priority > lastGiftEffect.priority) {
                    break
                }
                p = this.head
            }
            this.lastGiftEffect = p
            return p
        }
    }

    /**
     * Every node is unlinked, so drained effects keep no references to one another.
     */
    fun clear() {
        var p: GiftEffect? = head
        while (p != null) {
            val temp = p.next
            p.clear()
            p = temp
        }
        head = null
        size = 0
        lastGiftEffect = null
    }

    fun isEmpty(): Boolean {
        return size == 0
    }

}

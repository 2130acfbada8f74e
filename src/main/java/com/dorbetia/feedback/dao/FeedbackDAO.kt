/*
 * Caches feedback items in one map keyed by id that every FeedbackDAO instance shares; storing an
 * item whose id is already present replaces the old entry.
 */
package com.dorbetia.feedback.dao

import com.dorbetia.feedback.entity.FeedbackItem

import java.util.concurrent.ConcurrentHashMap

class FeedbackDAO {
    companion object {
        @JvmField
        val map = ConcurrentHashMap<Int, FeedbackItem>()
    }

    fun putFeedback(feedback: FeedbackItem) {
        map[feedback.id] = feedback
    }

    fun putFeedbacks(feedbacks: List<FeedbackItem>) {
        feedbacks.forEach {
            map[it.id] = it
        }
    }

    fun getFeedback(id: Int): FeedbackItem? {
        return map[id]
    }

}

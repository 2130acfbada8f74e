/*
 * Wraps the list of knowledge items returned for one scene.
 */
package com.dorbetia.live.home.bean

data class KnowledgeSceneList(
    var items: List<KnowledgeItem>
)

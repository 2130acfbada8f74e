/*
 * A group with name, name_zh and its KnowledgeItem list, all reassignable.
 */
package com.dorbetia.live.home.bean

class KnowledgeListItem(var name: String, var name_zh: String, var list: List<KnowledgeItem>)

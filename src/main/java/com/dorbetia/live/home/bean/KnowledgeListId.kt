/*
 * Holds a reassignable list of KnowledgeListItem groups.
 */
package com.dorbetia.live.home.bean

class KnowledgeListId(var items: List<KnowledgeListItem>)

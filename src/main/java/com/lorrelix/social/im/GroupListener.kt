package com.lorrelix.social.im

/**
 * Every callback has an empty default, so implementers override only the events they need.
 */
interface GroupListener {

	/**
	 * 群组解散
	 * @param groupId 群Id
	 */
	fun onDismiss(groupId: String) {

	}

	/**
	 * 群管理员变化
	 * @param groupId 群id
	 * @param admin 管理员名称
	 * @param add 是否群聊移入、移出
	 */
	fun onAdmin(groupId: String, admin: String, add: Boolean) {

	}

	/**
	 * 群成员变化
	 * @param groupId 群id
	 * @param username 成员username
	 * @param isMem 是否群聊移入、移出
	 * @param admin 是否为管理员
	 */
	fun onMem(groupId: String, username: String, isMem: Boolean, admin: Boolean) {

	}

	/**
	 * 禁言变化回调
	 * @param groupId 群id
	 * @param add 是否点名禁言
	 * @param mutes 禁言的成员id列表
	 */
	fun onMute(groupId: String, add: Boolean, mutes: List<String>) {

	}
}

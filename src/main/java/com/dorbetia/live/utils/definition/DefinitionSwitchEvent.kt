package com.dorbetia.live.utils.definition

/***
 * 切换清晰度
 */
class DefinitionSwitchEvent {
}

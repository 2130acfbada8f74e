package com.dorbetia.sawa.base.network

object ZPDomainConfig {
  /**
   * Stays false until init is called. DomainCache reads it to choose its store.
   */
  internal var isDevHost = false

  /**
   * 初始化
   * @param isDevHost 是否使用开发域名
   */
  fun init(isDevHost: Boolean) {
    this.isDevHost = isDevHost
  }

  /**
   * 是否使用开发域名
   * @return Boolean
   */
  fun isDevHost() = isDevHost

}

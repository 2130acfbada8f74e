package com.dorbetia.live.base.utils.http.astd

/**
 * 仅添加 host 的 Astd
 */
class JustHostAstd : Astd(
    a = "",
    s = "",
    t = 0,
    d = ""
)

package com.dorbetia.live.base.utils.language

/**
 * Variant order matters if ordinal values are stored.
 */
enum class Language {
    UG, //维文

    ZH, //中文

    KZ_CN, //哈文 中国文字

    RU, //俄语

    RKZ; //哈文-cyrillic 哈萨克
}

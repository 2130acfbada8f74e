package com.dorbetia.weibo.widget.chat.emoji

// emoji套餐的最后item添加emoji套餐
class EmojiItemAdd

package com.dorbetia.weibo

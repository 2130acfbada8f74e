package com.dorbetia.live.base.utils

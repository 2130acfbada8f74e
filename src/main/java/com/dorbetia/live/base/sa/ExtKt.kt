package com.dorbetia.live.base.sa

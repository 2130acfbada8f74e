package com.dorbetia.live.base

package com.dorbetia.live.base.api

package com.dorbetia.live.home

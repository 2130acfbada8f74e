package com.dorbetia.live

package com.dorbetia.android.utils

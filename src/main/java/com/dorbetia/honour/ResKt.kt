package com.dorbetia.honour

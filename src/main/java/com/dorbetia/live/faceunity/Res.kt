package com.dorbetia.live.faceunity

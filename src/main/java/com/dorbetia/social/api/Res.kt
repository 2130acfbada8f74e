package com.dorbetia.social.api

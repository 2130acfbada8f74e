package com.dorbetia.pay.api

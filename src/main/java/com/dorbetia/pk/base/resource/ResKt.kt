package com.dorbetia.pk.base.resource

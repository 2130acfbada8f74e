package com.dorbetia.live.party.widget

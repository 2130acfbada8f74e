package com.dorbetia.live.player;

public final class R
{
   private R()
   {
   }
}

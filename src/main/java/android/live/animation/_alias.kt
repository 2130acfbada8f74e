package android.live.animation

/*
 * Holds typed references to the five children of the living layout, whose root is a
 * RoundCornerFrameLayout: a chat room view, a KTV view, a video FrameLayout, a link layout and a
 * single play view. Callers either inflate the layout, optionally attaching it to a parent, or
 * bind an existing view. Both paths end in bind, which finds every child before building the
 * binding through the private constructor. Only getRoot exposes the root; the children are public
 * final fields.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.link.living.LivingLinkLayout;
import com.dorbetia.live.living.LivingChatRoomView;
import com.dorbetia.live.living.LivingKtvView;
import com.dorbetia.live.official.view.VideoPlayView;
import com.dorbetia.sawa.base.zpbaseui.widget.corner.RoundCornerFrameLayout;

public final class ViewLivingBinding implements ViewBinding {
  @NonNull
  private final RoundCornerFrameLayout rootView;

  @NonNull
  public final LivingChatRoomView chatRoomView;

  @NonNull
  public final LivingKtvView ktvView;

  @NonNull
  public final FrameLayout layoutVideo;

  @NonNull
  public final LivingLinkLayout linkLayout;

  @NonNull
  public final VideoPlayView singlePlayView;

  private ViewLivingBinding(@NonNull RoundCornerFrameLayout rootView,
      @NonNull LivingChatRoomView chatRoomView, @NonNull LivingKtvView ktvView,
      @NonNull FrameLayout layoutVideo, @NonNull LivingLinkLayout linkLayout,
      @NonNull VideoPlayView singlePlayView) {
    this.rootView = rootView;
    this.chatRoomView = chatRoomView;
    this.ktvView = ktvView;
    this.layoutVideo = layoutVideo;
    this.linkLayout = linkLayout;
    this.singlePlayView = singlePlayView;
  }

  @Override
  @NonNull
  public RoundCornerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLivingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLivingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params, and attaching is left to the
    // addView below, so the root is added at most once. With attachToParent true, parent must not
    // be null.
    View root = inflater.inflate(R.layout.view_living, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLivingBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported.
    int id;
    // Lookups run in field order and stop at the first null. For example, if chatRoomView and
    // ktvView are found but layoutVideo is not, id is R.id.layoutVideo at the break. The thrown
    // message names that resource, and linkLayout and singlePlayView are never checked.
    missingId: {
      id = R.id.chatRoomView;
      LivingChatRoomView chatRoomView = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomView == null) {
        break missingId;
      }

      id = R.id.ktvView;
      LivingKtvView ktvView = ViewBindings.findChildViewById(rootView, id);
      if (ktvView == null) {
        break missingId;
      }

      id = R.id.layoutVideo;
      FrameLayout layoutVideo = ViewBindings.findChildViewById(rootView, id);
      if (layoutVideo == null) {
        break missingId;
      }

      id = R.id.linkLayout;
      LivingLinkLayout linkLayout = ViewBindings.findChildViewById(rootView, id);
      if (linkLayout == null) {
        break missingId;
      }

      id = R.id.singlePlayView;
      VideoPlayView singlePlayView = ViewBindings.findChildViewById(rootView, id);
      if (singlePlayView == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root view of another type throws ClassCastException
      // here even when all five children exist.
      return new ViewLivingBinding((RoundCornerFrameLayout) rootView, chatRoomView, ktvView,
          layoutVideo, linkLayout, singlePlayView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

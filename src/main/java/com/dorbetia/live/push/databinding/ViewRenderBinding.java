/*
 * Binds the render layout, whose rounded-corner frame root holds the chat room, KTV, video, link
 * and single-view containers. inflate builds the tree detached, optionally adds it to the parent,
 * and passes it to bind, which looks up each required child by id before constructing the holder.
 * All five children are required, and the first one that cannot be found is reported by resource
 * name in a NullPointerException, so a layout that drops any of them fails at bind time.
 */
package com.dorbetia.live.push.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.link.living.LivingLinkLayout;
import com.dorbetia.live.living.LivingChatRoomView;
import com.dorbetia.live.living.LivingKtvView;
import com.dorbetia.live.push.R;
import com.dorbetia.sawa.base.zpbaseui.widget.corner.RoundCornerFrameLayout;

public final class ViewRenderBinding implements ViewBinding {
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
  public final FrameLayout singleLayout;

  private ViewRenderBinding(@NonNull RoundCornerFrameLayout rootView,
      @NonNull LivingChatRoomView chatRoomView, @NonNull LivingKtvView ktvView,
      @NonNull FrameLayout layoutVideo, @NonNull LivingLinkLayout linkLayout,
      @NonNull FrameLayout singleLayout) {
    this.rootView = rootView;
    this.chatRoomView = chatRoomView;
    this.ktvView = ktvView;
    this.layoutVideo = layoutVideo;
    this.linkLayout = linkLayout;
    this.singleLayout = singleLayout;
  }

  @NonNull
  @Override
  public RoundCornerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRenderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach here; addView below does, and with attachToParent true a null
    // parent would throw there.
    View root = inflater.inflate(R.layout.view_render, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRenderBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup break out while id still holds the missing view's
    // id, so the single error path after the block serves all five checks. The lookups run in a
    // fixed order, and if several views are absent, only the first is reported.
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

      id = R.id.singleLayout;
      FrameLayout singleLayout = ViewBindings.findChildViewById(rootView, id);
      if (singleLayout == null) {
        break missingId;
      }

      // Returning inside the block means the code after it runs only when a lookup broke out; the
      // RoundCornerFrameLayout cast also happens only at this point.
      return new ViewRenderBinding((RoundCornerFrameLayout) rootView, chatRoomView, ktvView,
          layoutVideo, linkLayout, singleLayout);
    }
    // getResourceName turns the numeric id into a readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

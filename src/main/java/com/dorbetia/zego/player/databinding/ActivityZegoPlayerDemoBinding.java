/*
 * Binds the player demo screen, whose ConstraintLayout root holds an included layout and a
 * ZegoPlayerView. The included view is found by id and then bound through its own generated
 * binding, which becomes the include field. Bind tries the ids in order and stops at the first one
 * missing. It then throws a NullPointerException built from that id's resource name, so a binding
 * exists only when every required view was found.
 */
package com.dorbetia.zego.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.player.api.databinding.IncludePlayerDemoBinding;
import com.dorbetia.zego.player.R;
import com.dorbetia.zego.widget.player.ZegoPlayerView;

public final class ActivityZegoPlayerDemoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IncludePlayerDemoBinding include;

  @NonNull
  public final ZegoPlayerView zegoPlayView;

  private ActivityZegoPlayerDemoBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludePlayerDemoBinding include, @NonNull ZegoPlayerView zegoPlayView) {
    this.rootView = rootView;
    this.include = include;
    this.zegoPlayView = zegoPlayView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityZegoPlayerDemoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityZegoPlayerDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_zego_player_demo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityZegoPlayerDemoBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.include;
      // Only the include root is searched as a plain View here; its children are resolved by the
      // nested bind on the next line.
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // The nested bind runs before zegoPlayView is looked up, so any failure inside it surfaces
      // first, even when zegoPlayView is also missing.
      IncludePlayerDemoBinding binding_include = IncludePlayerDemoBinding.bind(include);

      id = R.id.zegoPlayView;
      ZegoPlayerView zegoPlayView = ViewBindings.findChildViewById(rootView, id);
      if (zegoPlayView == null) {
        break missingId;
      }

      // The root is cast without a check, so it must be a ConstraintLayout or this throws
      // ClassCastException.
      return new ActivityZegoPlayerDemoBinding((ConstraintLayout) rootView, binding_include,
          zegoPlayView);
    }
    // Example: if include is found and bound but zegoPlayView is absent, id still holds
    // R.id.zegoPlayView, and that name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

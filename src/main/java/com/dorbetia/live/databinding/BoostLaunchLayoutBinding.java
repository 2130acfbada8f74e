/*
 * Binds the boost_launch_layout tree and exposes its image and launch button as fields. inflate
 * creates the layout detached, optionally adds it to a parent, and passes the root to bind. bind
 * looks up both children by id and throws, naming the first one missing.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontTextView;

public final class BoostLaunchLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView boostImg;

  @NonNull
  public final FontTextView launchBoostBtn;

  private BoostLaunchLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView boostImg,
      @NonNull FontTextView launchBoostBtn) {
    this.rootView = rootView;
    this.boostImg = boostImg;
    this.launchBoostBtn = launchBoostBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoostLaunchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BoostLaunchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the layout's own root comes back for bind. parent, if given,
    // only supplies LayoutParams, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.boost_launch_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoostLaunchLayoutBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.boost_img;
      // If boost_img is missing, the break skips the launch_boost_btn lookup, so only boost_img is
      // named even when both are absent.
      ImageView boostImg = ViewBindings.findChildViewById(rootView, id);
      if (boostImg == null) {
        break missingId;
      }

      id = R.id.launch_boost_btn;
      FontTextView launchBoostBtn = ViewBindings.findChildViewById(rootView, id);
      if (launchBoostBtn == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new BoostLaunchLayoutBinding((RelativeLayout) rootView, boostImg, launchBoostBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

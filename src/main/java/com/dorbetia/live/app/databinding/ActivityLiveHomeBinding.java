/*
 * Binds the activity_live_home layout's child views to typed final fields, with a FrameLayout root
 * and an included layout bound through its own binding class. Both inflate overloads inflate the
 * layout and pass the root to bind. bind looks up fourteen IDs in a fixed order and builds the
 * instance only when all are present; the first missing one is reported in a thrown
 * NullPointerException. The layout's IDs mix camelCase and snake_case, but every field name is
 * camelCase.
 */
package com.dorbetia.live.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.home.impl.databinding.ViewHomeAudioButtonBinding;
import com.dorbetia.live.app.R;

public final class ActivityLiveHomeBinding implements ViewBinding {
  /**
   * Root of the inflated layout, exposed through getRoot typed as FrameLayout rather than View.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Space filmSpace;

  @NonNull
  public final Space filmTabSpace;

  @NonNull
  public final FrameLayout flContainer;

  /**
   * Nested binding for the included layout, not a plain view; its children are reached through
   * this object.
   */
  @NonNull
  public final ViewHomeAudioButtonBinding includeMusicController;

  @NonNull
  public final ImageView ivHomeTopBg;

  @NonNull
  public final ImageView ivTabHome;

  @NonNull
  public final ImageView ivTabMessage;

  @NonNull
  public final ImageView ivTabProfile;

  @NonNull
  public final ImageView ivTabWeibo;

  @NonNull
  public final LinearLayout layoutBottom;

  /**
   * The four red point fields are typed as plain View, so only View methods are available on them
   * without a cast.
   */
  @NonNull
  public final View liveRedPoint;

  @NonNull
  public final View messageRedPoint;

  @NonNull
  public final View profileRedPoint;

  @NonNull
  public final View weiboRedPoint;

  /**
   * Private, so only bind builds instances. The arguments are positional in the same order as the
   * fields, and both lists and the bind call must change together when a view is added.
   */
  private ActivityLiveHomeBinding(@NonNull FrameLayout rootView, @NonNull Space filmSpace,
      @NonNull Space filmTabSpace, @NonNull FrameLayout flContainer,
      @NonNull ViewHomeAudioButtonBinding includeMusicController, @NonNull ImageView ivHomeTopBg,
      @NonNull ImageView ivTabHome, @NonNull ImageView ivTabMessage, @NonNull ImageView ivTabProfile,
      @NonNull ImageView ivTabWeibo, @NonNull LinearLayout layoutBottom, @NonNull View liveRedPoint,
      @NonNull View messageRedPoint, @NonNull View profileRedPoint, @NonNull View weiboRedPoint) {
    this.rootView = rootView;
    this.filmSpace = filmSpace;
    this.filmTabSpace = filmTabSpace;
    this.flContainer = flContainer;
    this.includeMusicController = includeMusicController;
    this.ivHomeTopBg = ivHomeTopBg;
    this.ivTabHome = ivTabHome;
    this.ivTabMessage = ivTabMessage;
    this.ivTabProfile = ivTabProfile;
    this.ivTabWeibo = ivTabWeibo;
    this.layoutBottom = layoutBottom;
    this.liveRedPoint = liveRedPoint;
    this.messageRedPoint = messageRedPoint;
    this.profileRedPoint = profileRedPoint;
    this.weiboRedPoint = weiboRedPoint;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so a non-null parent only supplies layout parameters. The addView
    // below attaches, and with attachToParent true a null parent fails there.
    View root = inflater.inflate(R.layout.activity_live_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveHomeBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each lookup sets id first, so breaking out on a null result leaves id naming
    // the missing view for the message below.
    missingId: {
      id = R.id.filmSpace;
      Space filmSpace = ViewBindings.findChildViewById(rootView, id);
      if (filmSpace == null) {
        break missingId;
      }

      id = R.id.film_tab_space;
      Space filmTabSpace = ViewBindings.findChildViewById(rootView, id);
      if (filmTabSpace == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.includeMusicController;
      // The include is looked up as a View and then bound by the nested binding class; checks on
      // its own children happen inside that call.
      View includeMusicController = ViewBindings.findChildViewById(rootView, id);
      if (includeMusicController == null) {
        break missingId;
      }
      ViewHomeAudioButtonBinding binding_includeMusicController = ViewHomeAudioButtonBinding.bind(includeMusicController);

      id = R.id.iv_home_top_bg;
      ImageView ivHomeTopBg = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeTopBg == null) {
        break missingId;
      }

      id = R.id.ivTabHome;
      ImageView ivTabHome = ViewBindings.findChildViewById(rootView, id);
      if (ivTabHome == null) {
        break missingId;
      }

      id = R.id.ivTabMessage;
      ImageView ivTabMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivTabMessage == null) {
        break missingId;
      }

      id = R.id.ivTabProfile;
      ImageView ivTabProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivTabProfile == null) {
        break missingId;
      }

      id = R.id.ivTabWeibo;
      ImageView ivTabWeibo = ViewBindings.findChildViewById(rootView, id);
      if (ivTabWeibo == null) {
        break missingId;
      }

      id = R.id.layoutBottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.liveRedPoint;
      View liveRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (liveRedPoint == null) {
        break missingId;
      }

      id = R.id.messageRedPoint;
      View messageRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (messageRedPoint == null) {
        break missingId;
      }

      // Field names are camelCase whatever the ID style; for example, R.id.profile_red_point binds
      // to profileRedPoint.
      id = R.id.profile_red_point;
      View profileRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (profileRedPoint == null) {
        break missingId;
      }

      id = R.id.weiboRedPoint;
      View weiboRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (weiboRedPoint == null) {
        break missingId;
      }

      // Casts the root to FrameLayout; a layout with another root type would fail here with
      // ClassCastException.
      return new ActivityLiveHomeBinding((FrameLayout) rootView, filmSpace, filmTabSpace,
          flContainer, binding_includeMusicController, ivHomeTopBg, ivTabHome, ivTabMessage,
          ivTabProfile, ivTabWeibo, layoutBottom, liveRedPoint, messageRedPoint, profileRedPoint,
          weiboRedPoint);
    }
    // Maps the ID back to its resource name; for example, a missing ivTabWeibo gives a message
    // ending in id/ivTabWeibo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the streamer level rank screen. inflate builds R.layout.activity_streamer_level_rank, and
 * bind gathers eight parts from it into final fields on a RelativeLayout root. These include three
 * FrameLayout containers, a header image, the rank RecyclerView and an included toolbar wrapped in
 * its own binding. The lookups must each succeed in order, and the first absent id aborts with its
 * resource name, so no partly filled binding is ever returned.
 */
package com.dorbetia.live.push.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.databinding.IncludeLiveToolbarLightBinding;
import com.dorbetia.live.push.R;

public final class ActivityStreamerLevelRankBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * container0, container1 and container2 are separate FrameLayouts found under ids of the same
   * names.
   */
  @NonNull
  public final FrameLayout container0;

  @NonNull
  public final FrameLayout container1;

  @NonNull
  public final FrameLayout container2;

  @NonNull
  public final ImageView ivHeader;

  /**
   * Holds the LinearLayout found under R.id.layout. The parameter layout and bind's local layout_
   * refer to this same view under different names.
   */
  @NonNull
  public final LinearLayout layout_3;

  @NonNull
  public final FrameLayout layoutMyRank;

  @NonNull
  public final RecyclerView rvStreamerRank;

  /**
   * Nested binding of the included toolbar layout rather than the toolbar view itself.
   */
  @NonNull
  public final IncludeLiveToolbarLightBinding toolbar;

  private ActivityStreamerLevelRankBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout container0, @NonNull FrameLayout container1,
      @NonNull FrameLayout container2, @NonNull ImageView ivHeader, @NonNull LinearLayout layout,
      @NonNull FrameLayout layoutMyRank, @NonNull RecyclerView rvStreamerRank,
      @NonNull IncludeLiveToolbarLightBinding toolbar) {
    this.rootView = rootView;
    this.container0 = container0;
    this.container1 = container1;
    this.container2 = container2;
    this.ivHeader = ivHeader;
    this.layout_3 = layout;
    this.layoutMyRank = layoutMyRank;
    this.rvStreamerRank = rvStreamerRank;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStreamerLevelRankBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root stays detached and gets no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStreamerLevelRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters. With attachToParent true, a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_streamer_level_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStreamerLevelRankBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.container0;
      FrameLayout container0 = ViewBindings.findChildViewById(rootView, id);
      if (container0 == null) {
        break missingId;
      }

      id = R.id.container1;
      FrameLayout container1 = ViewBindings.findChildViewById(rootView, id);
      if (container1 == null) {
        break missingId;
      }

      id = R.id.container2;
      FrameLayout container2 = ViewBindings.findChildViewById(rootView, id);
      if (container2 == null) {
        break missingId;
      }

      id = R.id.iv_header;
      ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.layout;
      // Found by R.id.layout and passed on to become the layout_3 field.
      LinearLayout layout_ = ViewBindings.findChildViewById(rootView, id);
      if (layout_ == null) {
        break missingId;
      }

      id = R.id.layout_my_rank;
      FrameLayout layoutMyRank = ViewBindings.findChildViewById(rootView, id);
      if (layoutMyRank == null) {
        break missingId;
      }

      id = R.id.rv_streamer_rank;
      RecyclerView rvStreamerRank = ViewBindings.findChildViewById(rootView, id);
      if (rvStreamerRank == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar is looked up last and as a plain View. Its included layout's bind then
      // produces the nested binding stored in the field.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      IncludeLiveToolbarLightBinding binding_toolbar = IncludeLiveToolbarLightBinding.bind(toolbar);

      // Arguments are positional. The three containers share the FrameLayout type, so swapping two
      // would compile and silently mislabel them. A root that is not a RelativeLayout throws
      // ClassCastException here.
      return new ActivityStreamerLevelRankBinding((RelativeLayout) rootView, container0, container1,
          container2, ivHeader, layout_, layoutMyRank, rvStreamerRank, binding_toolbar);
    }
    // If container1 is absent, the message ends in :id/container1. Any lookups after it never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

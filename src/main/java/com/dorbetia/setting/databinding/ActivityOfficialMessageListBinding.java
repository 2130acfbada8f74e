/*
 * Wraps the inflated activity_official_message_list layout and holds typed references to its
 * views. inflate builds the view tree and passes it to bind. bind looks up each required child by
 * id and binds the included toolbar as its own binding. It then either returns a filled binding or
 * throws an exception naming the first id it could not find. After that, callers only read the
 * public fields; the instance holds no other state.
 */
package com.dorbetia.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.databinding.IncludeLiveToolbarLightBinding;
import com.dorbetia.live.base.widget.refresh.PullRefreshLayout;
import com.dorbetia.live.base.zpbaseui.widget.CommonStateLayout;
import com.dorbetia.setting.R;

public final class ActivityOfficialMessageListBinding implements ViewBinding {
  /**
   * The root of the inflated tree is the same object as rlRoot, and callers reach it through
   * getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CommonStateLayout layoutState;

  @NonNull
  public final View mask;

  @NonNull
  public final PullRefreshLayout pullRefreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlRoot;

  /**
   * This is a nested binding for the included toolbar, not a view, so the toolbar's own views are
   * reached through it.
   */
  @NonNull
  public final IncludeLiveToolbarLightBinding toolbar;

  /**
   * The constructor is private, so instances come only from bind, which passes each argument only
   * after its lookup returned non-null.
   */
  private ActivityOfficialMessageListBinding(@NonNull RelativeLayout rootView,
      @NonNull CommonStateLayout layoutState, @NonNull View mask,
      @NonNull PullRefreshLayout pullRefreshLayout, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout rlRoot, @NonNull IncludeLiveToolbarLightBinding toolbar) {
    this.rootView = rootView;
    this.layoutState = layoutState;
    this.mask = mask;
    this.pullRefreshLayout = pullRefreshLayout;
    this.recyclerView = recyclerView;
    this.rlRoot = rlRoot;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOfficialMessageListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOfficialMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies the root's layout params here, and attaching happens separately
    // below. When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_official_message_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOfficialMessageListBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is reported below.
    int id;
    // Ids are checked in a fixed order and the block stops at the first miss. If both mask and
    // recyclerView are missing, id still holds R.id.mask when the block is left, so only mask is
    // reported.
    missingId: {
      id = R.id.layout_state;
      CommonStateLayout layoutState = ViewBindings.findChildViewById(rootView, id);
      if (layoutState == null) {
        break missingId;
      }

      id = R.id.mask;
      View mask = ViewBindings.findChildViewById(rootView, id);
      if (mask == null) {
        break missingId;
      }

      id = R.id.pullRefreshLayout;
      PullRefreshLayout pullRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (pullRefreshLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root itself is cast here, before the toolbar lookup. A layout whose root is not a
      // RelativeLayout therefore fails with a ClassCastException instead of the missing-view
      // message.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      IncludeLiveToolbarLightBinding binding_toolbar = IncludeLiveToolbarLightBinding.bind(toolbar);

      return new ActivityOfficialMessageListBinding((RelativeLayout) rootView, layoutState, mask,
          pullRefreshLayout, recyclerView, rlRoot, binding_toolbar);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message names the
    // view instead of showing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the activity_favorate_music layout: its LinearLayout root and four
 * children that must all be present. The inflate overloads funnel into bind, the sole route to the
 * private constructor, so a constructed binding never lacks a view.
 */
package com.dorbetia.music.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.adapter.ZpRefreshLayout;
import com.dorbetia.live.base.zpbaseui.widget.CommonStateLayout;
import com.dorbetia.live.base.zpbaseui.widget.NavigationBar;
import com.dorbetia.music.impl.R;

public final class ActivityFavorateMusicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonStateLayout layoutState;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ZpRefreshLayout refreshLayout;

  @NonNull
  public final NavigationBar zpuiNavigation;

  private ActivityFavorateMusicBinding(@NonNull LinearLayout rootView,
      @NonNull CommonStateLayout layoutState, @NonNull RecyclerView recyclerView,
      @NonNull ZpRefreshLayout refreshLayout, @NonNull NavigationBar zpuiNavigation) {
    this.rootView = rootView;
    this.layoutState = layoutState;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.zpuiNavigation = zpuiNavigation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFavorateMusicBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with parent null and attachToParent false, so the result stands alone without
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFavorateMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, because then it would return parent instead of the
    // inflated root; parent is passed only for layout params, and addView below attaches when
    // asked.
    View root = inflater.inflate(R.layout.activity_favorate_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFavorateMusicBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first miss; id is updated before each one so
      // the error below reports exactly that view.
      id = R.id.layout_state;
      // If a view with this id exists but is not a CommonStateLayout, the generic result fails its
      // cast with ClassCastException rather than breaking out.
      CommonStateLayout layoutState = ViewBindings.findChildViewById(rootView, id);
      if (layoutState == null) {
        break missingId;
      }

      id = R.id.recycler_View;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      ZpRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.zpui_navigation;
      NavigationBar zpuiNavigation = ViewBindings.findChildViewById(rootView, id);
      if (zpuiNavigation == null) {
        break missingId;
      }

      return new ActivityFavorateMusicBinding((LinearLayout) rootView, layoutState, recyclerView,
          refreshLayout, zpuiNavigation);
    }
    // Only a break lands here; the resource name, such as one ending in recycler_View, makes the
    // NullPointerException message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

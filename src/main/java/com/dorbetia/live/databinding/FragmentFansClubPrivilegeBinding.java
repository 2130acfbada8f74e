/*
 * Binds the fragment_fans_club_privilege layout, rooted in a FrameLayout, to six required
 * children: two FansClubTaskItem views, two LinearLayouts, an ObservableScrollView and a
 * FontTextView. Callers inflate through either overload, which passes the new root to bind. bind
 * may also be called directly on an already inflated root. Either way every child must be present,
 * or bind throws with the first missing ID.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.fansclub.view.FansClubTaskItem;
import com.dorbetia.live.widget.ObservableScrollView;

public final class FragmentFansClubPrivilegeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * itemPresent and itemWatch have the same type, FansClubTaskItem, and are told apart only by the
   * IDs item_present and item_watch in bind, so swapping those IDs in the layout would swap the
   * fields without any error.
   */
  @NonNull
  public final FansClubTaskItem itemPresent;

  @NonNull
  public final FansClubTaskItem itemWatch;

  @NonNull
  public final LinearLayout layoutBenefit;

  @NonNull
  public final LinearLayout layoutTask;

  @NonNull
  public final ObservableScrollView scrollView;

  @NonNull
  public final FontTextView tvTaskTitle;

  private FragmentFansClubPrivilegeBinding(@NonNull FrameLayout rootView,
      @NonNull FansClubTaskItem itemPresent, @NonNull FansClubTaskItem itemWatch,
      @NonNull LinearLayout layoutBenefit, @NonNull LinearLayout layoutTask,
      @NonNull ObservableScrollView scrollView, @NonNull FontTextView tvTaskTitle) {
    this.rootView = rootView;
    this.itemPresent = itemPresent;
    this.itemWatch = itemWatch;
    this.layoutBenefit = layoutBenefit;
    this.layoutTask = layoutTask;
    this.scrollView = scrollView;
    this.tvTaskTitle = tvTaskTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFansClubPrivilegeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFansClubPrivilegeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root itself; when attachToParent is
    // true the parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.fragment_fans_club_privilege, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFansClubPrivilegeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each ViewBindings.findChildViewById call searches the root's descendants for the ID. A miss
    // leaves id set to that child's ID: with item_present and item_watch found but layout_benefit
    // absent, the last three lookups are skipped and the message names layout_benefit.
    missingId: {
      id = R.id.item_present;
      FansClubTaskItem itemPresent = ViewBindings.findChildViewById(rootView, id);
      if (itemPresent == null) {
        break missingId;
      }

      id = R.id.item_watch;
      FansClubTaskItem itemWatch = ViewBindings.findChildViewById(rootView, id);
      if (itemWatch == null) {
        break missingId;
      }

      id = R.id.layout_benefit;
      LinearLayout layoutBenefit = ViewBindings.findChildViewById(rootView, id);
      if (layoutBenefit == null) {
        break missingId;
      }

      id = R.id.layout_task;
      LinearLayout layoutTask = ViewBindings.findChildViewById(rootView, id);
      if (layoutTask == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ObservableScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_task_title;
      FontTextView tvTaskTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskTitle == null) {
        break missingId;
      }

      // The FrameLayout cast ties this binding to a root of that type; a different root type
      // throws ClassCastException even when all six children are found.
      return new FragmentFansClubPrivilegeBinding((FrameLayout) rootView, itemPresent, itemWatch,
          layoutBenefit, layoutTask, scrollView, tvTaskTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

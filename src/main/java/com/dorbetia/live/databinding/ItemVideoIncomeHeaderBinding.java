/*
 * Binds the item_video_income_header layout by looking up its six required child views under a
 * ConstraintLayout root and storing them in final fields. The inflate overloads create the tree
 * and pass it to bind, which either returns a complete binding or throws, naming the first missing
 * id.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontTextView;

public final class ItemVideoIncomeHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llCollapse;

  /**
   * A nested ConstraintLayout inside the root, not the root itself, which getRoot returns.
   */
  @NonNull
  public final ConstraintLayout llContainer;

  @NonNull
  public final LinearLayout llDesc;

  /**
   * Typed as the androidx.legacy Space imported above, so the layout's space element must be of
   * that class or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Space space;

  @NonNull
  public final FontTextView tvDesc1;

  @NonNull
  public final FontTextView tvDesc2;

  private ItemVideoIncomeHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llCollapse, @NonNull ConstraintLayout llContainer,
      @NonNull LinearLayout llDesc, @NonNull Space space, @NonNull FontTextView tvDesc1,
      @NonNull FontTextView tvDesc2) {
    this.rootView = rootView;
    this.llCollapse = llCollapse;
    this.llContainer = llContainer;
    this.llDesc = llDesc;
    this.space = space;
    this.tvDesc1 = tvDesc1;
    this.tvDesc2 = tvDesc2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoIncomeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoIncomeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false keeps LayoutParams from parent while leaving attachment to the
    // explicit addView, which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_video_income_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoIncomeHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in declaration order; id is updated before each search so that a break leaves it
    // pointing at the view that was not found.
    missingId: {
      id = R.id.ll_collapse;
      LinearLayout llCollapse = ViewBindings.findChildViewById(rootView, id);
      if (llCollapse == null) {
        break missingId;
      }

      id = R.id.ll_container;
      ConstraintLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.ll_desc;
      LinearLayout llDesc = ViewBindings.findChildViewById(rootView, id);
      if (llDesc == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_desc1;
      FontTextView tvDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc1 == null) {
        break missingId;
      }

      id = R.id.tv_desc2;
      FontTextView tvDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc2 == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; llCollapse and llDesc are both
      // LinearLayout, and tvDesc1 and tvDesc2 are both FontTextView, so a swap would compile but
      // mix up fields.
      return new ItemVideoIncomeHeaderBinding((ConstraintLayout) rootView, llCollapse, llContainer,
          llDesc, space, tvDesc1, tvDesc2);
    }
    // For example, a layout lacking tv_desc2 passes five lookups, then throws with a message
    // ending in package:id/tv_desc2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

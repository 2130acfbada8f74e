/*
 * Binds the fragment_follow layout, whose root is a FrameLayout, to three views looked up by ID
 * plus the root itself. The inflate overloads build the tree and call bind. bind takes the root
 * directly by cast and looks up the other views, and it constructs the binding only if every
 * lookup succeeds; otherwise it throws a NullPointerException that names the missing ID.
 */
package com.dorbetia.live.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.app.R;
import com.dorbetia.live.base.widget.FontTextView;

public final class FragmentFollowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  /**
   * Refers to the same object as rootView: bind fills it by casting the root, not by a lookup.
   */
  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final FrameLayout layoutTop;

  @NonNull
  public final FontTextView tvTitle;

  private FragmentFollowBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flContainer,
      @NonNull FrameLayout flRoot, @NonNull FrameLayout layoutTop, @NonNull FontTextView tvTitle) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.flRoot = flRoot;
    this.layoutTop = layoutTop;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFollowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so the inflated root is what bind receives; the root joins the
    // parent only through the addView below.
    View root = inflater.inflate(R.layout.fragment_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFollowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      // fl_root is the root of the layout, so it comes from a cast of rootView instead of a
      // lookup. No null check is needed, and a root that is not a FrameLayout throws
      // ClassCastException here.
      FrameLayout flRoot = (FrameLayout) rootView;

      // id is set anew before each lookup, so a later break reports layout_top or tv_title, never
      // fl_container once that lookup has passed.
      id = R.id.layout_top;
      FrameLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is passed twice, as the private root and as flRoot, so both fields refer to one
      // view.
      return new FragmentFollowBinding((FrameLayout) rootView, flContainer, flRoot, layoutTop,
          tvTitle);
    }
    // Only the first ID that failed is named; the lookups after it never ran.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of the fragment_web layout: inflate builds it, and bind finds the back and close
 * images, the SwipeRefreshLayout and the title text by id. bind stops with a NullPointerException
 * that names the first id not found. The root view is also stored a second time as the public root
 * field.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.round.RoundAngleConstraintLayout;

public final class FragmentWebBinding implements ViewBinding {
  @NonNull
  private final RoundAngleConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * Same object as rootView: bind takes it by casting the root rather than by an id lookup, so it
   * can never be missing.
   */
  @NonNull
  public final RoundAngleConstraintLayout root;

  @NonNull
  public final TextView tvTitle;

  private FragmentWebBinding(@NonNull RoundAngleConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull ImageView ivClose,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull RoundAngleConstraintLayout root,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivClose = ivClose;
    this.refreshLayout = refreshLayout;
    this.root = root;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RoundAngleConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the layout root, not parent, comes back. parent must be
    // non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Leaving by break carries the id of the missing view down to the throw. For example, with
    // ivBack and ivClose present but no refresh_layout, id is R.id.refresh_layout and tvTitle is
    // not searched.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The root needs no null check, only the cast, which throws ClassCastException if the layout
      // root is of another type.
      RoundAngleConstraintLayout root = (RoundAngleConstraintLayout) rootView;

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentWebBinding((RoundAngleConstraintLayout) rootView, ivBack, ivClose,
          refreshLayout, root, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

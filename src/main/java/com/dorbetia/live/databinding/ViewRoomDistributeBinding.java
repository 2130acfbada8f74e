/*
 * Binds the view_room_distribute layout, whose LinearLayout root holds an icon, a title, a
 * NestRecyclerView and a plain View named spaceQaz. bind checks iv_icon, recycler_view, space_qaz
 * and tv_title in that order. It either returns a binding holding all four or throws, naming the
 * first one absent. The inflate overloads only create the tree and delegate to bind.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.base.widget.recycler.NestRecyclerView;

public final class ViewRoomDistributeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final NestRecyclerView recyclerView;

  /**
   * Typed as plain View, so a view of any class carrying space_qaz satisfies the lookup.
   */
  @NonNull
  public final View spaceQaz;

  @NonNull
  public final FontTextView tvTitle;

  private ViewRoomDistributeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
      @NonNull NestRecyclerView recyclerView, @NonNull View spaceQaz,
      @NonNull FontTextView tvTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.recyclerView = recyclerView;
    this.spaceQaz = spaceQaz;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRoomDistributeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the XML root are dropped, because LayoutInflater
    // only creates LayoutParams when a parent is supplied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRoomDistributeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_room_distribute, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRoomDistributeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // findChildViewById searches the root's descendants, not the root itself, so an ID placed on
      // the root LinearLayout would not be found here.
      NestRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.space_qaz;
      View spaceQaz = ViewBindings.findChildViewById(rootView, id);
      if (spaceQaz == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ViewRoomDistributeBinding((LinearLayout) rootView, ivIcon, recyclerView, spaceQaz,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the item_friend_title layout, whose root must be a FrameLayout, and keeps a typed
 * reference to its one required child, tvFriendCount. The inflate overloads inflate the layout and
 * pass its root to bind, which throws if that child is absent.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontTextView;

public final class ItemFriendTitleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FontTextView tvFriendCount;

  private ItemFriendTitleBinding(@NonNull FrameLayout rootView,
      @NonNull FontTextView tvFriendCount) {
    this.rootView = rootView;
    this.tvFriendCount = tvFriendCount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFriendTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFriendTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens below, so bind receives the
    // inflated FrameLayout rather than the parent.
    View root = inflater.inflate(R.layout.item_friend_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFriendTitleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tv_friend_count;
      FontTextView tvFriendCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFriendCount == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a view that is not a FrameLayout.
      return new ItemFriendTitleBinding((FrameLayout) rootView, tvFriendCount);
    }
    // id still holds R.id.tv_friend_count, the only view checked, so the message always names that
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

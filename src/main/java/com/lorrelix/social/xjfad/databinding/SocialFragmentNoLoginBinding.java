/*
 * Binds the social_fragment_no_login layout, whose root is a SwipeRefreshLayout exposed through
 * both getRoot and the refresh field. The root contains a RecyclerView, a FontTextView description
 * and a FontButton. inflate builds the tree and calls bind. bind finds the three children by id,
 * casts the root, and returns the binding, or throws NullPointerException for the first child it
 * cannot find.
 */
package com.lorrelix.social.xjfad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.widget.FontButton;
import com.dorbetia.live.base.widget.FontTextView;
import com.lorrelix.social.xjfad.R;

public final class SocialFragmentNoLoginBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView recycler;

  /**
   * Same object as rootView, taken from the root by a cast rather than an id lookup.
   */
  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final FontTextView tvDesc;

  @NonNull
  public final FontButton tvLoginChat;

  private SocialFragmentNoLoginBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView recycler, @NonNull SwipeRefreshLayout refresh,
      @NonNull FontTextView tvDesc, @NonNull FontButton tvLoginChat) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.refresh = refresh;
    this.tvDesc = tvDesc;
    this.tvLoginChat = tvLoginChat;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialFragmentNoLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialFragmentNoLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.social_fragment_no_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialFragmentNoLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // The root is cast between lookups, and findChildViewById would not match the root itself.
      // After recycler is found, a root that is not a SwipeRefreshLayout throws ClassCastException
      // before tv_desc is searched.
      SwipeRefreshLayout refresh = (SwipeRefreshLayout) rootView;

      id = R.id.tv_desc;
      FontTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // If recycler and tv_desc exist but tv_login_chat does not, id is R.id.tv_login_chat at the
      // break and the message names it.
      id = R.id.tv_login_chat;
      FontButton tvLoginChat = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginChat == null) {
        break missingId;
      }

      return new SocialFragmentNoLoginBinding((SwipeRefreshLayout) rootView, recycler, refresh,
          tvDesc, tvLoginChat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the social_fragment_conversation layout: a ConstraintLayout root holding a RecyclerView
 * list, two FontTextViews for list and login state, and a SwipeRefreshLayout. inflate creates the
 * tree and hands it to bind. bind resolves the four children in a fixed order and builds the
 * binding, or throws NullPointerException for the first one it cannot find. Callers use the public
 * fields after a successful bind, and no other state is kept.
 */
package com.lorrelix.social.xjfad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.widget.FontTextView;
import com.lorrelix.social.xjfad.R;

public final class SocialFragmentConversationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView cvList;

  @NonNull
  public final FontTextView listState;

  @NonNull
  public final FontTextView loginState;

  @NonNull
  public final SwipeRefreshLayout refreshView;

  private SocialFragmentConversationBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView cvList, @NonNull FontTextView listState,
      @NonNull FontTextView loginState, @NonNull SwipeRefreshLayout refreshView) {
    this.rootView = rootView;
    this.cvList = cvList;
    this.listState = listState;
    this.loginState = loginState;
    this.refreshView = refreshView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialFragmentConversationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialFragmentConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params suited to parent.
    // Attachment is left to the addView call, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.social_fragment_conversation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialFragmentConversationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Children are checked in the order cv_list, list_state, login_state, refresh_view. If only
      // refresh_view is missing, the first three lookups succeed and the exception names
      // refresh_view.
      id = R.id.cv_list;
      RecyclerView cvList = ViewBindings.findChildViewById(rootView, id);
      if (cvList == null) {
        break missingId;
      }

      id = R.id.list_state;
      FontTextView listState = ViewBindings.findChildViewById(rootView, id);
      if (listState == null) {
        break missingId;
      }

      id = R.id.login_state;
      FontTextView loginState = ViewBindings.findChildViewById(rootView, id);
      if (loginState == null) {
        break missingId;
      }

      id = R.id.refresh_view;
      // refresh_view has to be a descendant of the root. findChildViewById does not test rootView
      // itself, so a root carrying this id would still count as missing.
      SwipeRefreshLayout refreshView = ViewBindings.findChildViewById(rootView, id);
      if (refreshView == null) {
        break missingId;
      }

      return new SocialFragmentConversationBinding((ConstraintLayout) rootView, cvList, listState,
          loginState, refreshView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the social_chat_request_friends layout, a FrameLayout root holding three CTextViews for
 * add, explain and title. The inflate overloads create the tree and pass it to bind. bind resolves
 * each child by id in a fixed order and either returns a binding with all three views or throws
 * naming the first one that is absent.
 */
package com.lorrelix.social.xjfad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.weibo.widget.CTextView;
import com.lorrelix.social.xjfad.R;

public final class SocialChatRequestFriendsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CTextView add;

  @NonNull
  public final CTextView explain;

  @NonNull
  public final CTextView title;

  private SocialChatRequestFriendsBinding(@NonNull FrameLayout rootView, @NonNull CTextView add,
      @NonNull CTextView explain, @NonNull CTextView title) {
    this.rootView = rootView;
    this.add = add;
    this.explain = explain;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialChatRequestFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialChatRequestFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the root gets layout params suited to that
    // parent; with attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.social_chat_request_friends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialChatRequestFriendsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // findChildViewById searches below rootView, not rootView itself. A null result for add,
      // explain or title breaks out with id set to that view; for example, a missing explain
      // leaves id = R.id.explain.
      id = R.id.add;
      CTextView add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = R.id.explain;
      CTextView explain = ViewBindings.findChildViewById(rootView, id);
      if (explain == null) {
        break missingId;
      }

      id = R.id.title;
      CTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all three lookups have succeeded.
      return new SocialChatRequestFriendsBinding((FrameLayout) rootView, add, explain, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

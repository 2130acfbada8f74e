/*
 * Binds the social_chat_system_account layout, whose root LinearLayout also serves as
 * actionContainer, and finds its feedback and socialItems CTextViews. inflate builds the tree and
 * calls bind. bind either returns a binding holding all the views or throws NullPointerException
 * naming the first id it could not find.
 */
package com.lorrelix.social.xjfad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.weibo.widget.CTextView;
import com.lorrelix.social.xjfad.R;

public final class SocialChatSystemAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout actionContainer;

  @NonNull
  public final CTextView feedback;

  @NonNull
  public final CTextView socialItems;

  private SocialChatSystemAccountBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout actionContainer, @NonNull CTextView feedback,
      @NonNull CTextView socialItems) {
    this.rootView = rootView;
    this.actionContainer = actionContainer;
    this.feedback = feedback;
    this.socialItems = socialItems;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialChatSystemAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialChatSystemAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.social_chat_system_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialChatSystemAccountBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    LinearLayout actionContainer = (LinearLayout) rootView;
    // The root is cast before any lookup, so a root that is not a LinearLayout throws
    // ClassCastException ahead of any missing-view report. actionContainer and the rootView field
    // therefore refer to the same view object.
    int id;
    missingId: {
      // feedback is searched first, then social_items. If feedback is missing, id is R.id.feedback
      // when the block exits and social_items is never looked up.
      id = R.id.feedback;
      CTextView feedback = ViewBindings.findChildViewById(rootView, id);
      if (feedback == null) {
        break missingId;
      }

      id = R.id.social_items;
      CTextView socialItems = ViewBindings.findChildViewById(rootView, id);
      if (socialItems == null) {
        break missingId;
      }

      return new SocialChatSystemAccountBinding((LinearLayout) rootView, actionContainer, feedback,
          socialItems);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the social_item_im_receive_request_friends layout, a FrameLayout root with four required
 * CTextViews: agree, explain, refuse and title. Callers go through inflate or call bind on an
 * existing view. bind looks the four ids up in the fixed order agree, explain, refuse, title, and
 * constructs the binding only when every one is present. Any absence ends in a
 * NullPointerException that names the first missing id.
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

/**
 * The fields are final and are set once by the private constructor, so a binding keeps pointing at
 * the same four views for its whole life.
 */
public final class SocialItemImReceiveRequestFriendsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CTextView agree;

  @NonNull
  public final CTextView explain;

  @NonNull
  public final CTextView refuse;

  @NonNull
  public final CTextView title;

  private SocialItemImReceiveRequestFriendsBinding(@NonNull FrameLayout rootView,
      @NonNull CTextView agree, @NonNull CTextView explain, @NonNull CTextView refuse,
      @NonNull CTextView title) {
    this.rootView = rootView;
    this.agree = agree;
    this.explain = explain;
    this.refuse = refuse;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialItemImReceiveRequestFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialItemImReceiveRequestFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false in this call; attaching happens below through addView, so the
    // inflated root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.social_item_im_receive_request_friends, parent, false);
    // A null parent combined with attachToParent set to true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialItemImReceiveRequestFriendsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the error below.
    int id;
    missingId: {
      id = R.id.agree;
      CTextView agree = ViewBindings.findChildViewById(rootView, id);
      if (agree == null) {
        break missingId;
      }

      id = R.id.explain;
      CTextView explain = ViewBindings.findChildViewById(rootView, id);
      if (explain == null) {
        break missingId;
      }

      id = R.id.refuse;
      CTextView refuse = ViewBindings.findChildViewById(rootView, id);
      if (refuse == null) {
        break missingId;
      }

      // title is checked last, so it is reported only when agree, explain and refuse were all
      // found.
      id = R.id.title;
      CTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a FrameLayout here; a different top-level type throws ClassCastException.
      return new SocialItemImReceiveRequestFriendsBinding((FrameLayout) rootView, agree, explain,
          refuse, title);
    }
    // Converts the id of the failed lookup into a resource name, such as one ending in id/refuse,
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the social_item_gif_panel layout, whose root is a LinearLayout holding a RecyclerView and
 * a CTextView title. Calls flow from inflate to bind, or straight to bind for an existing view.
 * bind resolves both ids beneath the root and throws if either is absent, so a returned binding
 * always has both fields set.
 */
package com.lorrelix.social.xjfad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.weibo.widget.CTextView;
import com.lorrelix.social.xjfad.R;

public final class SocialItemGifPanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CTextView title;

  private SocialItemGifPanelBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull CTextView title) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialItemGifPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialItemGifPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that layout params can be built; the view is added to it
    // separately, just below.
    View root = inflater.inflate(R.layout.social_item_gif_panel, parent, false);
    // A true attachToParent with a null parent throws at addView, so callers that attach must
    // supply the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialItemGifPanelBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the error below.
    int id;
    missingId: {
      // The RecyclerView is looked up first, so if both views are missing the error names
      // recycler_view, not title.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      CTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Here the root must be a LinearLayout, unlike the ConstraintLayout roots of the sibling
      // item bindings; a mismatch throws ClassCastException.
      return new SocialItemGifPanelBinding((LinearLayout) rootView, recyclerView, title);
    }
    // The id left by the failing check is turned into its resource name, such as a name ending in
    // id/title, for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the social_fragment_share_gif layout and exposes its four required child views as final
 * public fields. Either inflate overload inflates the layout and hands the root to bind, and bind
 * can also be called on a view that already exists. bind looks up each id under the root, and the
 * private constructor runs only once all four are found. So every field of a finished instance is
 * non-null, and getRoot returns the same view bind was given.
 */
package com.lorrelix.social.xjfad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.weibo.widget.CTextView;
import com.lorrelix.social.xjfad.R;

public final class SocialFragmentShareGifBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CTextView add;

  @NonNull
  public final TextView mask;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CTextView state;

  private SocialFragmentShareGifBinding(@NonNull ConstraintLayout rootView,
      @NonNull CTextView add, @NonNull TextView mask, @NonNull RecyclerView recyclerView,
      @NonNull CTextView state) {
    this.rootView = rootView;
    this.add = add;
    this.mask = mask;
    this.recyclerView = recyclerView;
    this.state = state;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialFragmentShareGifBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has nothing to build layout params from, so the root's
    // layout_ attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialFragmentShareGifBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view by hand below. The parent still supplies
    // layout params, and bind gets the layout root rather than the parent that an attaching
    // inflate would return.
    View root = inflater.inflate(R.layout.social_fragment_share_gif, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialFragmentShareGifBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the error below.
    int id;
    missingId: {
      id = R.id.add;
      CTextView add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      // Checks run in field order: if both mask and state are missing, only mask is reported.
      id = R.id.mask;
      TextView mask = ViewBindings.findChildViewById(rootView, id);
      if (mask == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.state;
      CTextView state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout; any other root type fails this cast with
      // ClassCastException.
      return new SocialFragmentShareGifBinding((ConstraintLayout) rootView, add, mask, recyclerView,
          state);
    }
    // getResourceName gives the package:type/entry form, so a missing add view yields a message
    // ending in id/add.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

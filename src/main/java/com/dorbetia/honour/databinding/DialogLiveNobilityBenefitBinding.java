/*
 * Binds the dialog_live_nobility_benefit layout, whose root is a LinearLayout, to its three child
 * views: an animation view and two text views. Both inflate overloads pass the inflated root to
 * bind, which looks up each id in turn and builds the binding only when all three are found,
 * otherwise throwing with the missing id's name.
 */
package com.dorbetia.honour.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.honour.R;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.base.widget.animview.BzAnimView;

public final class DialogLiveNobilityBenefitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BzAnimView ivAnimView;

  @NonNull
  public final FontTextView tvContent;

  @NonNull
  public final FontTextView tvTitle;

  /**
   * Reached only from bind, after all three lookups have returned non-null views.
   */
  private DialogLiveNobilityBenefitBinding(@NonNull LinearLayout rootView,
      @NonNull BzAnimView ivAnimView, @NonNull FontTextView tvContent,
      @NonNull FontTextView tvTitle) {
    this.rootView = rootView;
    this.ivAnimView = ivAnimView;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveNobilityBenefitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveNobilityBenefitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated detached and then added by hand; passing true for attachToParent
    // with a null parent fails at parent.addView.
    View root = inflater.inflate(R.layout.dialog_live_nobility_benefit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveNobilityBenefitBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      // The lookup order is iv_anim_view, then tv_content, then tv_title; the first one that is
      // missing ends the search.
      id = R.id.iv_anim_view;
      BzAnimView ivAnimView = ViewBindings.findChildViewById(rootView, id);
      if (ivAnimView == null) {
        break missingId;
      }

      id = R.id.tv_content;
      FontTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; another root type throws ClassCastException here.
      return new DialogLiveNobilityBenefitBinding((LinearLayout) rootView, ivAnimView, tvContent,
          tvTitle);
    }
    // Example: if only tv_title is absent, the first two lookups succeed, id is left at
    // R.id.tv_title, and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

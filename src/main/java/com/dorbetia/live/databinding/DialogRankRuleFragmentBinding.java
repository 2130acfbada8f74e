/*
 * Gives typed, non-null access to two ImageViews and three FontTextViews in the
 * dialog_rank_rule_fragment layout, whose top view is a NestedScrollView. The inflate overloads
 * inflate the layout and pass its root to bind. bind searches below the root for each view by ID
 * and either constructs the binding or throws naming the first missing one. The instance holds
 * only final references and has no other state.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontTextView;

public final class DialogRankRuleFragmentBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView ivContent1Sub0;

  @NonNull
  public final ImageView ivContent1Sub1;

  @NonNull
  public final FontTextView tvContent0;

  @NonNull
  public final FontTextView tvContent1Sub0;

  @NonNull
  public final FontTextView tvContent1Sub1;

  private DialogRankRuleFragmentBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView ivContent1Sub0, @NonNull ImageView ivContent1Sub1,
      @NonNull FontTextView tvContent0, @NonNull FontTextView tvContent1Sub0,
      @NonNull FontTextView tvContent1Sub1) {
    this.rootView = rootView;
    this.ivContent1Sub0 = ivContent1Sub0;
    this.ivContent1Sub1 = ivContent1Sub1;
    this.tvContent0 = tvContent0;
    this.tvContent1Sub0 = tvContent1Sub0;
    this.tvContent1Sub1 = tvContent1Sub1;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRankRuleFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the inflated root keeps none of a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRankRuleFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that the returned view is this layout's root and not the
    // parent; the root is added by hand only when attachToParent is true, and a null parent then
    // throws at addView.
    View root = inflater.inflate(R.layout.dialog_rank_rule_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRankRuleFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The five lookups run in declaration order; if tv_content_0 and tv_content_1_sub_1 are both
      // absent, only tv_content_0 is reported, because the block exits at the first miss.
      id = R.id.iv_content_1_sub_0;
      ImageView ivContent1Sub0 = ViewBindings.findChildViewById(rootView, id);
      if (ivContent1Sub0 == null) {
        break missingId;
      }

      id = R.id.iv_content_1_sub_1;
      ImageView ivContent1Sub1 = ViewBindings.findChildViewById(rootView, id);
      if (ivContent1Sub1 == null) {
        break missingId;
      }

      id = R.id.tv_content_0;
      FontTextView tvContent0 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent0 == null) {
        break missingId;
      }

      id = R.id.tv_content_1_sub_0;
      FontTextView tvContent1Sub0 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent1Sub0 == null) {
        break missingId;
      }

      id = R.id.tv_content_1_sub_1;
      FontTextView tvContent1Sub1 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent1Sub1 == null) {
        break missingId;
      }

      return new DialogRankRuleFragmentBinding((NestedScrollView) rootView, ivContent1Sub0,
          ivContent1Sub1, tvContent0, tvContent1Sub0, tvContent1Sub1);
    }
    // Reached only through a break, with id still holding the ID that failed; the resource name
    // makes the exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

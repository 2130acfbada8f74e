/*
 * Binds the fragment_switch_definition layout, rooted at a LinearLayout, to three fields. inflate
 * creates the tree detached, attaches it only when asked, and calls bind. bind finds btn_action,
 * iv_loading and tv_title in that order and builds the binding only if all three exist; otherwise
 * it throws a NullPointerException naming the first missing id.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.design.widget.LiveButton;
import com.dorbetia.live.base.design.widget.LiveLoadingView;
import com.dorbetia.live.base.widget.FontTextView;

public final class FragmentSwitchDefinitionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LiveButton btnAction;

  @NonNull
  public final LiveLoadingView ivLoading;

  @NonNull
  public final FontTextView tvTitle;

  private FragmentSwitchDefinitionBinding(@NonNull LinearLayout rootView,
      @NonNull LiveButton btnAction, @NonNull LiveLoadingView ivLoading,
      @NonNull FontTextView tvTitle) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.ivLoading = ivLoading;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSwitchDefinitionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSwitchDefinitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params; attaching is done by addView below, which
    // throws NullPointerException when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.fragment_switch_definition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSwitchDefinitionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // If btn_action is found but iv_loading is not, the break leaves id at R.id.iv_loading,
    // tv_title is never searched, and the message names iv_loading.
    missingId: {
      id = R.id.btn_action;
      LiveButton btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      LiveLoadingView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a LinearLayout; any other class throws
      // ClassCastException here.
      return new FragmentSwitchDefinitionBinding((LinearLayout) rootView, btnAction, ivLoading,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_anchor_tip layout, whose root is a LinearLayout, to four typed view fields
 * found by id. inflate builds the tree and passes it to bind, which either returns a fully filled
 * binding or throws naming the first id it could not find.
 */
package com.dorbetia.live.push.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.push.R;

public final class FragmentAnchorTipBinding implements ViewBinding {
  /**
   * Root of the inflated tree; getRoot returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View lineTitle;

  @NonNull
  public final FontTextView tvContent;

  @NonNull
  public final FontTextView tvOk;

  @NonNull
  public final FontTextView tvTitle;

  private FragmentAnchorTipBinding(@NonNull LinearLayout rootView, @NonNull View lineTitle,
      @NonNull FontTextView tvContent, @NonNull FontTextView tvOk, @NonNull FontTextView tvTitle) {
    this.rootView = rootView;
    this.lineTitle = lineTitle;
    this.tvContent = tvContent;
    this.tvOk = tvOk;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAnchorTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAnchorTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root, but attaching is left to the next step, so a
    // null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_anchor_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAnchorTipBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is then reported.
    int id;
    // Lookups run in field order line_title, tv_content, tv_ok, tv_title; the first null stops the
    // block, so later ids are not searched.
    missingId: {
      id = R.id.line_title;
      View lineTitle = ViewBindings.findChildViewById(rootView, id);
      if (lineTitle == null) {
        break missingId;
      }

      id = R.id.tv_content;
      FontTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      FontTextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only after all four views are found; a root that is not a LinearLayout
      // throws ClassCastException here.
      return new FragmentAnchorTipBinding((LinearLayout) rootView, lineTitle, tvContent, tvOk,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

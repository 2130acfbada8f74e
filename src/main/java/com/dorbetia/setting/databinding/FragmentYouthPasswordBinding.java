/*
 * Holds typed references to the views of the fragment_youth_password layout so callers can reach
 * them without repeated lookups. Callers either inflate the layout through one of the inflate
 * overloads, which pass the new root on to bind, or hand an existing root straight to bind. bind
 * looks up each required child by ID in a fixed order and builds the holder only if every one is
 * found. The first missing ID stops the search, and its resource name is reported in the
 * exception. The root view must be a ConstraintLayout, because bind casts it to one.
 */
package com.dorbetia.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.design.widget.LiveButton;
import com.dorbetia.live.base.design.widget.LiveInputCodeView;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.setting.R;

public final class FragmentYouthPasswordBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LiveInputCodeView inputCode;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final LinearLayout layoutDesc;

  @NonNull
  public final FrameLayout layoutTop;

  @NonNull
  public final FontTextView tvContent;

  @NonNull
  public final FontTextView tvContentTitle;

  @NonNull
  public final FontTextView tvDesc;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final LiveButton tvNext;

  @NonNull
  public final FontTextView tvTitle;

  /**
   * Private, so instances come only from bind, which passes in only views it has already checked
   * for null.
   */
  private FragmentYouthPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull LiveInputCodeView inputCode, @NonNull ImageView ivBack, @NonNull ImageView ivCopy,
      @NonNull LinearLayout layoutDesc, @NonNull FrameLayout layoutTop,
      @NonNull FontTextView tvContent, @NonNull FontTextView tvContentTitle,
      @NonNull FontTextView tvDesc, @NonNull TextView tvId, @NonNull LiveButton tvNext,
      @NonNull FontTextView tvTitle) {
    this.rootView = rootView;
    this.inputCode = inputCode;
    this.ivBack = ivBack;
    this.ivCopy = ivCopy;
    this.layoutDesc = layoutDesc;
    this.layoutTop = layoutTop;
    this.tvContent = tvContent;
    this.tvContentTitle = tvContentTitle;
    this.tvDesc = tvDesc;
    this.tvId = tvId;
    this.tvNext = tvNext;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentYouthPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root is inflated without a parent's layout params
    // and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentYouthPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so parent only supplies layout params; attaching is
    // done explicitly below. When attachToParent is true, parent must be non-null or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_youth_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentYouthPasswordBinding bind(@NonNull View rootView) {
    // Keeps the ID currently being looked up, so after a break it names the view that was not
    // found.
    int id;
    // Any null lookup breaks out of this labeled block, skips the return and falls through to the
    // throw. For example, if iv_copy is absent, input_code and iv_back are found first, and id
    // still holds R.id.iv_copy when the block exits.
    missingId: {
      id = R.id.input_code;
      LiveInputCodeView inputCode = ViewBindings.findChildViewById(rootView, id);
      if (inputCode == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_copy;
      ImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.layout_desc;
      LinearLayout layoutDesc = ViewBindings.findChildViewById(rootView, id);
      if (layoutDesc == null) {
        break missingId;
      }

      id = R.id.layout_top;
      FrameLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.tv_content;
      FontTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_content_title;
      FontTextView tvContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvContentTitle == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      FontTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_id;
      TextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_next;
      LiveButton tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new FragmentYouthPasswordBinding((ConstraintLayout) rootView, inputCode, ivBack, ivCopy,
          layoutDesc, layoutTop, tvContent, tvContentTitle, tvDesc, tvId, tvNext, tvTitle);
    }
    // Turns the numeric ID into its readable resource name so the exception message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

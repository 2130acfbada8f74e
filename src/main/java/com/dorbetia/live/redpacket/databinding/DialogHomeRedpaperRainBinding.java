/*
 * Binds the views of the home red-paper rain dialog layout to typed fields. inflate builds the
 * view tree from the layout and passes its root to bind, which finds six child views by id and
 * stores them together with the root. Callers then use the public fields, and getRoot gives the
 * view to attach. bind throws before building anything if any id is absent, so an instance never
 * holds a null view.
 */
package com.dorbetia.live.redpacket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.redpacket.R;
import com.dorbetia.live.widget.RedPaperRainView;

public final class DialogHomeRedpaperRainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final FontTextView tvContent;

  @NonNull
  public final FontTextView tvCountdown;

  @NonNull
  public final FontTextView tvTitle;

  @NonNull
  public final RedPaperRainView viewRain;

  private DialogHomeRedpaperRainBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBack,
      @NonNull LinearLayout llTitle, @NonNull FontTextView tvContent,
      @NonNull FontTextView tvCountdown, @NonNull FontTextView tvTitle,
      @NonNull RedPaperRainView viewRain) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.llTitle = llTitle;
    this.tvContent = tvContent;
    this.tvCountdown = tvCountdown;
    this.tvTitle = tvTitle;
    this.viewRain = viewRain;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHomeRedpaperRainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root gets no layout params from a container, and since
    // attachToParent is false, addView is never called.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHomeRedpaperRainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply layout params without adding
    // the view. Attaching is left to addView below, which throws NullPointerException if
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.dialog_home_redpaper_rain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHomeRedpaperRainBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks to the throw after this block, with id still set to the one not
    // found. Only a complete set of views reaches the constructor call.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.tv_content;
      FontTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_countdown;
      FontTextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_rain;
      RedPaperRainView viewRain = ViewBindings.findChildViewById(rootView, id);
      if (viewRain == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a FrameLayout; any other root type fails
      // here with ClassCastException.
      return new DialogHomeRedpaperRainBinding((FrameLayout) rootView, ivBack, llTitle, tvContent,
          tvCountdown, tvTitle, viewRain);
    }
    // getResourceName returns the id's full package:type/entry name, so the message says exactly
    // which view is absent from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the red-paper-rain dialog's root FrameLayout and its six required
 * child views. inflate builds the view tree from R.layout.dialog_home_redpaper_rain and passes the
 * root to bind. bind can also be called on a view that is already inflated, and it either finds
 * every child or throws, so a built instance never holds a missing view.
 */
package com.dorbetia.live.databinding;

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

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.widget.RedPaperRainView;

public final class DialogHomeRedpaperRainBinding implements ViewBinding {
  /**
   * Kept private and typed as FrameLayout; getRoot returns it with that type, so callers need no
   * cast.
   */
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

  /**
   * Private, so bind is the only way an instance is made, and only after every view has been
   * found.
   */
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
    // No parent is passed, so the inflater has no parent to derive the root's layout params from,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHomeRedpaperRainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; when attachToParent is true the root is added
    // here with addView, and bind runs in both cases.
    View root = inflater.inflate(R.layout.dialog_home_redpaper_rain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHomeRedpaperRainBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    // id is reassigned before each lookup, so after a break it still holds the ID that came back
    // null; the order of checks decides which ID is named when several are missing.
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

      // The cast requires the layout's root to be a FrameLayout; any other root type fails here
      // with a ClassCastException.
      return new DialogHomeRedpaperRainBinding((FrameLayout) rootView, ivBack, llTitle, tvContent,
          tvCountdown, tvTitle, viewRain);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

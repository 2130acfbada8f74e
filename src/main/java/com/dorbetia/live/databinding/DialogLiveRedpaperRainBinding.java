/*
 * Binds the dialog_live_redpaper_rain layout under a FrameLayout root, giving callers typed access
 * to its two images, its title row, three FontTextView labels and the RedPaperRainView. The
 * inflate overloads build the tree and pass it to bind. bind resolves the seven children one by
 * one and either returns a fully populated holder or throws, so a caller never gets a partly bound
 * instance.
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

public final class DialogLiveRedpaperRainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivTitle;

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

  private DialogLiveRedpaperRainBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivTitle, @NonNull LinearLayout llTitle, @NonNull FontTextView tvContent,
      @NonNull FontTextView tvCountdown, @NonNull FontTextView tvTitle,
      @NonNull RedPaperRainView viewRain) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivTitle = ivTitle;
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
  public static DialogLiveRedpaperRainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent leaves the root's layout_* attributes without a container to be
    // read against, so they are dropped. Use the three-argument form with a parent when they
    // matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveRedpaperRainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_live_redpaper_rain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveRedpaperRainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order and stop at the first absent view. With iv_back present but
      // iv_title missing, id is left at R.id.iv_title and that name goes into the exception.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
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

      // The cast requires the layout's top element to be a FrameLayout. Any other root type fails
      // here with ClassCastException, even though all children were found.
      return new DialogLiveRedpaperRainBinding((FrameLayout) rootView, ivBack, ivTitle, llTitle,
          tvContent, tvCountdown, tvTitle, viewRain);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message shows
    // a readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of the common_item_regular_title_subtitle_option layout, including a LiveSwitch
 * and two dot views, after inflating the layout into a caller-supplied parent. inflate attaches
 * the layout to the parent and then binds the parent itself, so getRoot returns the parent and not
 * a view from the layout. bind looks up the eight required children in alphabetical id order and
 * throws at the first one it cannot find, so no instance is built with a missing view.
 */
package com.dorbetia.live.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.R;
import com.dorbetia.live.base.design.widget.LiveSwitch;
import com.dorbetia.live.base.widget.FontTextView;

import java.util.Objects;

public final class CommonItemRegularTitleSubtitleOptionBinding implements ViewBinding {
  /**
   * Typed as View because after inflate it is the caller's parent, whose class this binding does
   * not know.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LiveSwitch btnSwitch;

  @NonNull
  public final FrameLayout containerOption;

  @NonNull
  public final View dividerFull;

  @NonNull
  public final View dividerPart;

  @NonNull
  public final View dot;

  @NonNull
  public final FrameLayout dotSwitch;

  @NonNull
  public final FontTextView tvSubtitle;

  @NonNull
  public final FontTextView tvTitle;

  private CommonItemRegularTitleSubtitleOptionBinding(@NonNull View rootView,
      @NonNull LiveSwitch btnSwitch, @NonNull FrameLayout containerOption,
      @NonNull View dividerFull, @NonNull View dividerPart, @NonNull View dot,
      @NonNull FrameLayout dotSwitch, @NonNull FontTextView tvSubtitle,
      @NonNull FontTextView tvTitle) {
    this.rootView = rootView;
    this.btnSwitch = btnSwitch;
    this.containerOption = containerOption;
    this.dividerFull = dividerFull;
    this.dividerPart = dividerPart;
    this.dot = dot;
    this.dotSwitch = dotSwitch;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Requires a parent: the layout is added into it and the parent becomes the root of the binding.
   */
  @NonNull
  public static CommonItemRegularTitleSubtitleOptionBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Rejects a null parent with a NullPointerException carrying the message parent, before any
    // inflating happens.
    Objects.requireNonNull(parent, "parent");
    // A non-null root with no attach flag attaches the inflated views to the parent; the returned
    // view is not kept.
    inflater.inflate(R.layout.common_item_regular_title_subtitle_option, parent);
    // The lookup now spans every child of the parent, so if the parent already held a view with
    // one of these ids ahead of the new ones, that earlier view would be bound instead.
    return bind(parent);
  }

  @NonNull
  public static CommonItemRegularTitleSubtitleOptionBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out and is reported.
    int id;
    // dot and dot_switch are separate ids matched exactly, so finding one says nothing about the
    // other; each has its own null check.
    missingId: {
      id = R.id.btn_switch;
      LiveSwitch btnSwitch = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitch == null) {
        break missingId;
      }

      id = R.id.container_option;
      FrameLayout containerOption = ViewBindings.findChildViewById(rootView, id);
      if (containerOption == null) {
        break missingId;
      }

      id = R.id.divider_full;
      View dividerFull = ViewBindings.findChildViewById(rootView, id);
      if (dividerFull == null) {
        break missingId;
      }

      id = R.id.divider_part;
      View dividerPart = ViewBindings.findChildViewById(rootView, id);
      if (dividerPart == null) {
        break missingId;
      }

      id = R.id.dot;
      View dot = ViewBindings.findChildViewById(rootView, id);
      if (dot == null) {
        break missingId;
      }

      id = R.id.dot_switch;
      FrameLayout dotSwitch = ViewBindings.findChildViewById(rootView, id);
      if (dotSwitch == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      FontTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is passed through uncast, so any View type is accepted here, unlike bindings
      // whose root is a ConstraintLayout.
      return new CommonItemRegularTitleSubtitleOptionBinding(rootView, btnSwitch, containerOption,
          dividerFull, dividerPart, dot, dotSwitch, tvSubtitle, tvTitle);
    }
    // id is still the one that broke out, e.g. R.id.dot when only that view is missing, and
    // getResourceName gives its package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

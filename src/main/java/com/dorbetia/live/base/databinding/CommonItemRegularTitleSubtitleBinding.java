/*
 * Binds the views of the common_item_regular_title_subtitle layout, which is inflated straight
 * into a parent the caller must supply. Because inflate attaches the layout to that parent and
 * then binds the parent itself, the parent becomes the root that getRoot returns. bind then finds
 * the six required children beneath it and throws if any one is missing.
 */
package com.dorbetia.live.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.R;
import com.dorbetia.live.base.widget.FontTextView;

import java.util.Objects;

public final class CommonItemRegularTitleSubtitleBinding implements ViewBinding {
  /**
   * Holds whatever view was bound; after inflate this is the caller's parent and not a view from
   * the layout, which is why the type is plain View.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout containerEnd;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final FontTextView tvEndDesc;

  @NonNull
  public final FontTextView tvSubtitle;

  @NonNull
  public final FontTextView tvTitle;

  private CommonItemRegularTitleSubtitleBinding(@NonNull View rootView,
      @NonNull LinearLayout containerEnd, @NonNull ImageView ivArrow, @NonNull ImageView ivIcon,
      @NonNull FontTextView tvEndDesc, @NonNull FontTextView tvSubtitle,
      @NonNull FontTextView tvTitle) {
    this.rootView = rootView;
    this.containerEnd = containerEnd;
    this.ivArrow = ivArrow;
    this.ivIcon = ivIcon;
    this.tvEndDesc = tvEndDesc;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no overload without a parent, since the parent both receives the inflated views and
   * serves as the bound root.
   */
  @NonNull
  public static CommonItemRegularTitleSubtitleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails with a NullPointerException whose message is parent before anything is inflated.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches to the parent, as a non-null root implies attach, and the
    // view it returns is discarded.
    inflater.inflate(R.layout.common_item_regular_title_subtitle, parent);
    // Binding the parent makes the search cover every child it holds, not only the new ones, so a
    // view with the same id already in the parent ahead of them would be found first.
    return bind(parent);
  }

  @NonNull
  public static CommonItemRegularTitleSubtitleBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out and is reported.
    int id;
    // If only iv_icon is absent, container_end and iv_arrow are found, then the break leaves id at
    // R.id.iv_icon and tv_end_desc onward is never looked up.
    missingId: {
      id = R.id.container_end;
      LinearLayout containerEnd = ViewBindings.findChildViewById(rootView, id);
      if (containerEnd == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_end_desc;
      FontTextView tvEndDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvEndDesc == null) {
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

      return new CommonItemRegularTitleSubtitleBinding(rootView, containerEnd, ivArrow, ivIcon,
          tvEndDesc, tvSubtitle, tvTitle);
    }
    // The message names the first id whose lookup came back null, so fixing one missing view can
    // reveal the next one on a later run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

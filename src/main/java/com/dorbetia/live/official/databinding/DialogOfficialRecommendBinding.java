/*
 * Binds the dialog_official_recommend layout by finding nine child views by id under a FrameLayout
 * root and keeping typed references to them. Callers either inflate, which inflates without
 * attaching and adds the view afterwards if asked, or call bind on a view they already have. bind
 * checks the children in a fixed order and throws on the first one that is absent, naming it in
 * the message. A binding is built only when all nine are found.
 */
package com.dorbetia.live.official.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.design.widget.LiveButton;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.official.R;

/**
 * All fields are final and set only by the private constructor, so every instance comes from bind
 * with no null views.
 */
public final class DialogOfficialRecommendBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flCover;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivFans;

  @NonNull
  public final LinearLayout llFans;

  @NonNull
  public final FontTextView tvAutoEnter;

  /**
   * Its field type is LiveButton even though the id starts with tv_. The layout must declare that
   * class for bind to succeed.
   */
  @NonNull
  public final LiveButton tvEnter;

  @NonNull
  public final TextView tvFansCount;

  @NonNull
  public final FontTextView tvMessage;

  private DialogOfficialRecommendBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flCover, @NonNull ImageView ivClose, @NonNull ImageView ivCover,
      @NonNull ImageView ivFans, @NonNull LinearLayout llFans, @NonNull FontTextView tvAutoEnter,
      @NonNull LiveButton tvEnter, @NonNull TextView tvFansCount, @NonNull FontTextView tvMessage) {
    this.rootView = rootView;
    this.flCover = flCover;
    this.ivClose = ivClose;
    this.ivCover = ivCover;
    this.ivFans = ivFans;
    this.llFans = llFans;
    this.tvAutoEnter = tvAutoEnter;
    this.tvEnter = tvEnter;
    this.tvFansCount = tvFansCount;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOfficialRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root view's layout_ attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOfficialRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_official_recommend, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * This returns a complete binding or throws. It never returns null.
   */
  @NonNull
  public static DialogOfficialRecommendBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id for the error below.
    int id;
    missingId: {
      // id is reassigned before each lookup so that, after a break, it names the view that was
      // missing.
      id = R.id.fl_cover;
      // findChildViewById searches below rootView, not rootView itself. Its generic result is cast
      // to the declared type on assignment, so a view of another class with this id throws
      // ClassCastException.
      FrameLayout flCover = ViewBindings.findChildViewById(rootView, id);
      if (flCover == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_fans;
      ImageView ivFans = ViewBindings.findChildViewById(rootView, id);
      if (ivFans == null) {
        break missingId;
      }

      id = R.id.ll_fans;
      LinearLayout llFans = ViewBindings.findChildViewById(rootView, id);
      if (llFans == null) {
        break missingId;
      }

      id = R.id.tv_auto_enter;
      FontTextView tvAutoEnter = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoEnter == null) {
        break missingId;
      }

      id = R.id.tv_enter;
      LiveButton tvEnter = ViewBindings.findChildViewById(rootView, id);
      if (tvEnter == null) {
        break missingId;
      }

      id = R.id.tv_fans_count;
      TextView tvFansCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFansCount == null) {
        break missingId;
      }

      id = R.id.tv_message;
      FontTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed. The root cast throws ClassCastException if the
      // layout root is not a FrameLayout.
      return new DialogOfficialRecommendBinding((FrameLayout) rootView, flCover, ivClose, ivCover,
          ivFans, llFans, tvAutoEnter, tvEnter, tvFansCount, tvMessage);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

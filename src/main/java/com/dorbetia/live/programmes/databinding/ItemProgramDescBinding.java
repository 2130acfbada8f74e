/*
 * Binds the program description item: a cover image, a detail icon, title, time and description
 * texts, and a row holding four included playback entries. inflate creates the view and calls
 * bind. bind resolves every child in declaration order and throws on the first missing one. Each
 * playback entry is found as a plain View and turned into its own
 * ItemProgrammesPlaybackItemBinding, so callers reach an entry's inner views through playback1 to
 * playback4 rather than through this class.
 */
package com.dorbetia.live.programmes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.utils.glide.RoundImageView;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.programmes.R;

public final class ItemProgramDescBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundImageView ivCover;

  @NonNull
  public final ImageView ivDetail;

  @NonNull
  public final LinearLayout llPlayback;

  /**
   * These hold nested bindings, not views; each one's getRoot gives the included view that was
   * found by id.
   */
  @NonNull
  public final ItemProgrammesPlaybackItemBinding playback1;

  @NonNull
  public final ItemProgrammesPlaybackItemBinding playback2;

  @NonNull
  public final ItemProgrammesPlaybackItemBinding playback3;

  @NonNull
  public final ItemProgrammesPlaybackItemBinding playback4;

  @NonNull
  public final FontTextView tvDesc;

  @NonNull
  public final FontTextView tvTime;

  @NonNull
  public final FontTextView tvTitle;

  private ItemProgramDescBinding(@NonNull RelativeLayout rootView, @NonNull RoundImageView ivCover,
      @NonNull ImageView ivDetail, @NonNull LinearLayout llPlayback,
      @NonNull ItemProgrammesPlaybackItemBinding playback1,
      @NonNull ItemProgrammesPlaybackItemBinding playback2,
      @NonNull ItemProgrammesPlaybackItemBinding playback3,
      @NonNull ItemProgrammesPlaybackItemBinding playback4, @NonNull FontTextView tvDesc,
      @NonNull FontTextView tvTime, @NonNull FontTextView tvTitle) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivDetail = ivDetail;
    this.llPlayback = llPlayback;
    this.playback1 = playback1;
    this.playback2 = playback2;
    this.playback3 = playback3;
    this.playback4 = playback4;
    this.tvDesc = tvDesc;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProgramDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProgramDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; parent must be non-null when attachToParent is true, because addView is
    // called on it.
    View root = inflater.inflate(R.layout.item_program_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProgramDescBinding bind(@NonNull View rootView) {
    int id;
    // All ten lookups share one id variable, so after a break it still holds the id that was not
    // found. For example, if playback3 is absent, the first two nested bindings have already been
    // built and discarded, and the message names playback3.
    missingId: {
      id = R.id.iv_cover;
      RoundImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_detail;
      ImageView ivDetail = ViewBindings.findChildViewById(rootView, id);
      if (ivDetail == null) {
        break missingId;
      }

      id = R.id.ll_playback;
      LinearLayout llPlayback = ViewBindings.findChildViewById(rootView, id);
      if (llPlayback == null) {
        break missingId;
      }

      id = R.id.playback1;
      // The included view is fetched as a generic View because its concrete type comes from the
      // included layout; its own binding is built just below.
      View playback1 = ViewBindings.findChildViewById(rootView, id);
      if (playback1 == null) {
        break missingId;
      }
      // The nested bind runs right after the view is found, before the next id is looked up, so
      // the included layout's children are checked in sequence with the outer ones.
      ItemProgrammesPlaybackItemBinding binding_playback1 = ItemProgrammesPlaybackItemBinding.bind(playback1);

      id = R.id.playback2;
      View playback2 = ViewBindings.findChildViewById(rootView, id);
      if (playback2 == null) {
        break missingId;
      }
      ItemProgrammesPlaybackItemBinding binding_playback2 = ItemProgrammesPlaybackItemBinding.bind(playback2);

      id = R.id.playback3;
      View playback3 = ViewBindings.findChildViewById(rootView, id);
      if (playback3 == null) {
        break missingId;
      }
      ItemProgrammesPlaybackItemBinding binding_playback3 = ItemProgrammesPlaybackItemBinding.bind(playback3);

      id = R.id.playback4;
      View playback4 = ViewBindings.findChildViewById(rootView, id);
      if (playback4 == null) {
        break missingId;
      }
      ItemProgrammesPlaybackItemBinding binding_playback4 = ItemProgrammesPlaybackItemBinding.bind(playback4);

      id = R.id.tv_desc;
      FontTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_time;
      FontTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast needs the layout root to be a RelativeLayout.
      return new ItemProgramDescBinding((RelativeLayout) rootView, ivCover, ivDetail, llPlayback,
          binding_playback1, binding_playback2, binding_playback3, binding_playback4, tvDesc,
          tvTime, tvTitle);
    }
    // This runs only after a break, when id names the first absent child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

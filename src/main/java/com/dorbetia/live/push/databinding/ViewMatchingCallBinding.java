/*
 * Holds typed references to the nineteen child views of the view_matching_call layout, whose root
 * is a RoundCornerFrameLayout. inflate builds the layout and passes it to bind. bind looks up
 * every child in a fixed order and builds the holder only when all are present; otherwise it
 * throws an exception naming the first ID not found. All fields are final and set once by the
 * private constructor, so a holder never carries a null view.
 */
package com.dorbetia.live.push.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.widget.FontButton;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.pk.view.PkRankLevelView;
import com.dorbetia.live.push.R;
import com.dorbetia.live.widget.CountDownProgressBar;
import com.dorbetia.sawa.base.zpbaseui.widget.corner.RoundCornerFrameLayout;

public final class ViewMatchingCallBinding implements ViewBinding {
  /**
   * Kept as the concrete RoundCornerFrameLayout so that getRoot exposes that class to callers
   * without a cast.
   */
  @NonNull
  private final RoundCornerFrameLayout rootView;

  /**
   * Fields follow the alphabetical order of their IDs. The constructor parameters and the lookup
   * sequence in bind use the same order.
   */
  @NonNull
  public final PkRankLevelView beMatchRank;

  @NonNull
  public final FontButton btCancelMatched;

  @NonNull
  public final FontButton btCancelMatching;

  @NonNull
  public final ViewFlipper flipperMatching;

  @NonNull
  public final ImageView ivBeMatchAvatar;

  @NonNull
  public final ImageView ivBeMatchBg1;

  @NonNull
  public final ImageView ivBeMatchBg2;

  @NonNull
  public final ImageView ivMatchedAvatar;

  @NonNull
  public final LinearLayout layoutBeMatch;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final LinearLayout layoutMatched;

  @NonNull
  public final LinearLayout layoutMatching;

  @NonNull
  public final PkRankLevelView matchedRank;

  /**
   * Both progress fields are typed CountDownProgressBar. A view with either ID must be that class,
   * or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final CountDownProgressBar progressBeMatch;

  @NonNull
  public final CountDownProgressBar progressMatched;

  @NonNull
  public final FontTextView tv;

  @NonNull
  public final FontTextView tvBeMatchDesc;

  @NonNull
  public final FontTextView tvMatchedLoading;

  @NonNull
  public final FontTextView tvMatchingLoading;

  /**
   * Private, and its parameters mirror the field order. Adding a view means changing the field
   * list, this signature, the assignments and the call in bind together.
   */
  private ViewMatchingCallBinding(@NonNull RoundCornerFrameLayout rootView,
      @NonNull PkRankLevelView beMatchRank, @NonNull FontButton btCancelMatched,
      @NonNull FontButton btCancelMatching, @NonNull ViewFlipper flipperMatching,
      @NonNull ImageView ivBeMatchAvatar, @NonNull ImageView ivBeMatchBg1,
      @NonNull ImageView ivBeMatchBg2, @NonNull ImageView ivMatchedAvatar,
      @NonNull LinearLayout layoutBeMatch, @NonNull LinearLayout layoutContent,
      @NonNull LinearLayout layoutMatched, @NonNull LinearLayout layoutMatching,
      @NonNull PkRankLevelView matchedRank, @NonNull CountDownProgressBar progressBeMatch,
      @NonNull CountDownProgressBar progressMatched, @NonNull FontTextView tv,
      @NonNull FontTextView tvBeMatchDesc, @NonNull FontTextView tvMatchedLoading,
      @NonNull FontTextView tvMatchingLoading) {
    this.rootView = rootView;
    this.beMatchRank = beMatchRank;
    this.btCancelMatched = btCancelMatched;
    this.btCancelMatching = btCancelMatching;
    this.flipperMatching = flipperMatching;
    this.ivBeMatchAvatar = ivBeMatchAvatar;
    this.ivBeMatchBg1 = ivBeMatchBg1;
    this.ivBeMatchBg2 = ivBeMatchBg2;
    this.ivMatchedAvatar = ivMatchedAvatar;
    this.layoutBeMatch = layoutBeMatch;
    this.layoutContent = layoutContent;
    this.layoutMatched = layoutMatched;
    this.layoutMatching = layoutMatching;
    this.matchedRank = matchedRank;
    this.progressBeMatch = progressBeMatch;
    this.progressMatched = progressMatched;
    this.tv = tv;
    this.tvBeMatchDesc = tvBeMatchDesc;
    this.tvMatchedLoading = tvMatchedLoading;
    this.tvMatchingLoading = tvMatchingLoading;
  }

  @Override
  @NonNull
  public RoundCornerFrameLayout getRoot() {
    // Returns the outermost view. The caller must add it to a container when inflate was not asked
    // to attach it.
    return rootView;
  }

  @NonNull
  public static ViewMatchingCallBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater cannot build layout params for the root, so the root's
    // layout_ attributes from the layout file are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMatchingCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater uses parent only for layout params. Attaching
    // happens on the next lines and then requires a non-null parent.
    View root = inflater.inflate(R.layout.view_matching_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMatchingCallBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block. Because the block ends in a return, code
    // after it runs only when a view was missing.
    missingId: {
      // Order matters for the error message. If layout_matched and tv are both absent, the
      // exception names layout_matched, because it is checked first.
      id = R.id.be_match_rank;
      // findChildViewById searches the views under rootView and returns null when none has the ID.
      // The declared type of each local sets the cast applied to what it finds.
      PkRankLevelView beMatchRank = ViewBindings.findChildViewById(rootView, id);
      if (beMatchRank == null) {
        break missingId;
      }

      id = R.id.bt_cancel_matched;
      FontButton btCancelMatched = ViewBindings.findChildViewById(rootView, id);
      if (btCancelMatched == null) {
        break missingId;
      }

      id = R.id.bt_cancel_matching;
      FontButton btCancelMatching = ViewBindings.findChildViewById(rootView, id);
      if (btCancelMatching == null) {
        break missingId;
      }

      id = R.id.flipper_matching;
      ViewFlipper flipperMatching = ViewBindings.findChildViewById(rootView, id);
      if (flipperMatching == null) {
        break missingId;
      }

      id = R.id.iv_be_match_avatar;
      ImageView ivBeMatchAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivBeMatchAvatar == null) {
        break missingId;
      }

      id = R.id.iv_be_match_bg_1;
      ImageView ivBeMatchBg1 = ViewBindings.findChildViewById(rootView, id);
      if (ivBeMatchBg1 == null) {
        break missingId;
      }

      id = R.id.iv_be_match_bg_2;
      ImageView ivBeMatchBg2 = ViewBindings.findChildViewById(rootView, id);
      if (ivBeMatchBg2 == null) {
        break missingId;
      }

      id = R.id.iv_matched_avatar;
      ImageView ivMatchedAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivMatchedAvatar == null) {
        break missingId;
      }

      id = R.id.layout_be_match;
      LinearLayout layoutBeMatch = ViewBindings.findChildViewById(rootView, id);
      if (layoutBeMatch == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_matched;
      LinearLayout layoutMatched = ViewBindings.findChildViewById(rootView, id);
      if (layoutMatched == null) {
        break missingId;
      }

      id = R.id.layout_matching;
      LinearLayout layoutMatching = ViewBindings.findChildViewById(rootView, id);
      if (layoutMatching == null) {
        break missingId;
      }

      id = R.id.matched_rank;
      PkRankLevelView matchedRank = ViewBindings.findChildViewById(rootView, id);
      if (matchedRank == null) {
        break missingId;
      }

      id = R.id.progress_be_match;
      CountDownProgressBar progressBeMatch = ViewBindings.findChildViewById(rootView, id);
      if (progressBeMatch == null) {
        break missingId;
      }

      id = R.id.progress_matched;
      CountDownProgressBar progressMatched = ViewBindings.findChildViewById(rootView, id);
      if (progressMatched == null) {
        break missingId;
      }

      id = R.id.tv;
      FontTextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tv_be_match_desc;
      FontTextView tvBeMatchDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvBeMatchDesc == null) {
        break missingId;
      }

      id = R.id.tv_matched_loading;
      FontTextView tvMatchedLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvMatchedLoading == null) {
        break missingId;
      }

      id = R.id.tv_matching_loading;
      FontTextView tvMatchingLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvMatchingLoading == null) {
        break missingId;
      }

      // The root is cast only after every child is found. A root of another class fails here with
      // ClassCastException.
      return new ViewMatchingCallBinding((RoundCornerFrameLayout) rootView, beMatchRank,
          btCancelMatched, btCancelMatching, flipperMatching, ivBeMatchAvatar, ivBeMatchBg1,
          ivBeMatchBg2, ivMatchedAvatar, layoutBeMatch, layoutContent, layoutMatched, layoutMatching,
          matchedRank, progressBeMatch, progressMatched, tv, tvBeMatchDesc, tvMatchedLoading,
          tvMatchingLoading);
    }
    // The numeric ID from the last lookup is turned into its full resource name, so the message
    // names the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of the offline_notice_edit layout, whose root is a
 * ConstraintLayout. The inflate methods build the hierarchy from that resource and pass the root
 * to bind. bind looks up each id beneath the root in a fixed order, wraps the included toolbar in
 * its own binding, and only then builds the instance; a missing id ends in a NullPointerException
 * that names it.
 */
package com.dorbetia.live.push.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.databinding.IncludeLiveToolbarLightBinding;
import com.dorbetia.live.base.widget.FontEditText;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.base.zpbaseui.widget.LiveDesignButton;
import com.dorbetia.live.push.R;
import com.dorbetia.live.widget.OfflineCardView;

public final class OfflineNoticeEditLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the passed view to ConstraintLayout, so any other root type
   * throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final OfflineCardView cardView;

  @NonNull
  public final LiveDesignButton offlineCommit;

  @NonNull
  public final FontEditText offlineNoticeContent;

  @NonNull
  public final FontTextView offlineNoticePreviewTitle;

  @NonNull
  public final NestedScrollView offlineNoticeWrap;

  @NonNull
  public final FontTextView offlineTips;

  /**
   * A nested binding for the included toolbar layout, not a View; the toolbar's own views are
   * reached through it.
   */
  @NonNull
  public final IncludeLiveToolbarLightBinding toolbar;

  @NonNull
  public final View viewGap;

  private OfflineNoticeEditLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull OfflineCardView cardView, @NonNull LiveDesignButton offlineCommit,
      @NonNull FontEditText offlineNoticeContent,
      @NonNull FontTextView offlineNoticePreviewTitle, @NonNull NestedScrollView offlineNoticeWrap,
      @NonNull FontTextView offlineTips, @NonNull IncludeLiveToolbarLightBinding toolbar,
      @NonNull View viewGap) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.offlineCommit = offlineCommit;
    this.offlineNoticeContent = offlineNoticeContent;
    this.offlineNoticePreviewTitle = offlineNoticePreviewTitle;
    this.offlineNoticeWrap = offlineNoticeWrap;
    this.offlineTips = offlineTips;
    this.toolbar = toolbar;
    this.viewGap = viewGap;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OfflineNoticeEditLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OfflineNoticeEditLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens below so that bind gets the
    // inflated root instead of the parent an attaching inflate would return. A true attachToParent
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.offline_notice_edit_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfflineNoticeEditLayoutBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is then reported below.
    int id;
    // Views are checked in this order and only the first missing one is reported; apart from a
    // break, the only way out of this block is the return at its end.
    missingId: {
      id = R.id.card_view;
      OfflineCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.offline_commit;
      LiveDesignButton offlineCommit = ViewBindings.findChildViewById(rootView, id);
      if (offlineCommit == null) {
        break missingId;
      }

      id = R.id.offline_notice_content;
      FontEditText offlineNoticeContent = ViewBindings.findChildViewById(rootView, id);
      if (offlineNoticeContent == null) {
        break missingId;
      }

      id = R.id.offline_notice_preview_title;
      FontTextView offlineNoticePreviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (offlineNoticePreviewTitle == null) {
        break missingId;
      }

      id = R.id.offline_notice_wrap;
      NestedScrollView offlineNoticeWrap = ViewBindings.findChildViewById(rootView, id);
      if (offlineNoticeWrap == null) {
        break missingId;
      }

      id = R.id.offline_tips;
      FontTextView offlineTips = ViewBindings.findChildViewById(rootView, id);
      if (offlineTips == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Wrapped right after its lookup; the constructor receives binding_toolbar, not the raw
      // toolbar view.
      IncludeLiveToolbarLightBinding binding_toolbar = IncludeLiveToolbarLightBinding.bind(toolbar);

      id = R.id.view_gap;
      View viewGap = ViewBindings.findChildViewById(rootView, id);
      if (viewGap == null) {
        break missingId;
      }

      // The root cast happens here, after all lookups, so a wrong root type shows up only once
      // every id has been found.
      return new OfflineNoticeEditLayoutBinding((ConstraintLayout) rootView, cardView,
          offlineCommit, offlineNoticeContent, offlineNoticePreviewTitle, offlineNoticeWrap,
          offlineTips, binding_toolbar, viewGap);
    }
    // id is left at the failing lookup's value, for example R.id.offline_tips if only that view is
    // absent, and getResourceName gives its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

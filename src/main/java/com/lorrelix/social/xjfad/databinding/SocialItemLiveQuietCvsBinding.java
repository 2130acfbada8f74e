/*
 * Binds the social_item_live_quiet_cvs layout, whose ConstraintLayout root holds a divider, a next
 * arrow, a NestedScrollableHost, two FontTextViews, a RecyclerView and a further view. Inflation
 * runs through bind, which finds seven children by ID in a fixed order and throws on the first
 * missing one. The matchContent field is not looked up but is the root itself, so getRoot and
 * matchContent return the same object.
 */
package com.lorrelix.social.xjfad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.widget.FontTextView;
import com.lorrelix.social.xjfad.R;
import com.lorrelix.social.xjfad.widgets.NestedScrollableHost;

public final class SocialItemLiveQuietCvsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final NestedScrollableHost listExpandable;

  /**
   * Always the same object as rootView; changes made through either reference affect one view.
   */
  @NonNull
  public final ConstraintLayout matchContent;

  @NonNull
  public final FontTextView matchLabel;

  @NonNull
  public final RecyclerView matchList;

  @NonNull
  public final FontTextView matchState;

  @NonNull
  public final View viewNext;

  private SocialItemLiveQuietCvsBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomLine, @NonNull ImageView ivNext,
      @NonNull NestedScrollableHost listExpandable, @NonNull ConstraintLayout matchContent,
      @NonNull FontTextView matchLabel, @NonNull RecyclerView matchList,
      @NonNull FontTextView matchState, @NonNull View viewNext) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.ivNext = ivNext;
    this.listExpandable = listExpandable;
    this.matchContent = matchContent;
    this.matchLabel = matchLabel;
    this.matchList = matchList;
    this.matchState = matchState;
    this.viewNext = viewNext;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialItemLiveQuietCvsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialItemLiveQuietCvsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; attachToParent true adds the root below and so
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.social_item_live_quiet_cvs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialItemLiveQuietCvsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing ID is reported.
    int id;
    // Lookup order is bottom_line, iv_next, list_expandable, match_label, match_list, match_state,
    // view_next; e.g. with iv_next and match_list both missing, iv_next is reported.
    missingId: {
      id = R.id.bottom_line;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.list_expandable;
      NestedScrollableHost listExpandable = ViewBindings.findChildViewById(rootView, id);
      if (listExpandable == null) {
        break missingId;
      }

      // The root stands in for match_content, so no lookup or null check happens and this step can
      // never cause the missing-ID exception; a non-ConstraintLayout root throws
      // ClassCastException here instead.
      ConstraintLayout matchContent = (ConstraintLayout) rootView;

      // id is reassigned only before a lookup, so skipping one for matchContent does not change
      // which ID a later break reports.
      id = R.id.match_label;
      FontTextView matchLabel = ViewBindings.findChildViewById(rootView, id);
      if (matchLabel == null) {
        break missingId;
      }

      id = R.id.match_list;
      RecyclerView matchList = ViewBindings.findChildViewById(rootView, id);
      if (matchList == null) {
        break missingId;
      }

      id = R.id.match_state;
      FontTextView matchState = ViewBindings.findChildViewById(rootView, id);
      if (matchState == null) {
        break missingId;
      }

      id = R.id.view_next;
      View viewNext = ViewBindings.findChildViewById(rootView, id);
      if (viewNext == null) {
        break missingId;
      }

      // The same root is passed twice, as rootView and as matchContent.
      return new SocialItemLiveQuietCvsBinding((ConstraintLayout) rootView, bottomLine, ivNext,
          listExpandable, matchContent, matchLabel, matchList, matchState, viewNext);
    }
    // Resolves the failing integer ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

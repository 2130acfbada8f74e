/*
 * Binds the callable search screen. inflate builds R.layout.activity_search_callable, and bind
 * turns its RelativeLayout root plus fourteen descendants into final fields. These cover the back
 * and action icons, the keyword input, the history title and tag flexbox, the title area and a
 * fragment container. The lookups run one after another and stop at the first absent id, which
 * becomes the exception message, so a returned binding never holds a null field. The dialogContent
 * field is the root itself, not a child found by id.
 */
package com.dorbetia.live.push.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.push.R;
import com.google.android.flexbox.FlexboxLayout;

public final class ActivitySearchCallableBinding implements ViewBinding {
  /**
   * Root of the inflated tree; the same object is also exposed through dialogContent.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not looked up by id. bind assigns it the root view, so dialogContent and getRoot() return one
   * and the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout dialogContent;

  @NonNull
  public final FrameLayout fragmentSearchContainer;

  @NonNull
  public final FlexboxLayout historyTags;

  @NonNull
  public final FontTextView historyTitle;

  @NonNull
  public final RelativeLayout historyTitleLayout;

  @NonNull
  public final ImageView iconBack;

  @NonNull
  public final EditText inputKeyword;

  @NonNull
  public final ImageView ivAction;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final LinearLayout layoutLeft;

  @NonNull
  public final ImageView searchBtnLayout;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final FrameLayout titleLayout;

  @NonNull
  public final FontTextView tvSubtitle;

  @NonNull
  public final FontTextView tvTitle;

  private ActivitySearchCallableBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout dialogContent, @NonNull FrameLayout fragmentSearchContainer,
      @NonNull FlexboxLayout historyTags, @NonNull FontTextView historyTitle,
      @NonNull RelativeLayout historyTitleLayout, @NonNull ImageView iconBack,
      @NonNull EditText inputKeyword, @NonNull ImageView ivAction, @NonNull ImageView ivSetting,
      @NonNull LinearLayout layoutLeft, @NonNull ImageView searchBtnLayout,
      @NonNull LinearLayout searchLayout, @NonNull FrameLayout titleLayout,
      @NonNull FontTextView tvSubtitle, @NonNull FontTextView tvTitle) {
    this.rootView = rootView;
    this.dialogContent = dialogContent;
    this.fragmentSearchContainer = fragmentSearchContainer;
    this.historyTags = historyTags;
    this.historyTitle = historyTitle;
    this.historyTitleLayout = historyTitleLayout;
    this.iconBack = iconBack;
    this.inputKeyword = inputKeyword;
    this.ivAction = ivAction;
    this.ivSetting = ivSetting;
    this.layoutLeft = layoutLeft;
    this.searchBtnLayout = searchBtnLayout;
    this.searchLayout = searchLayout;
    this.titleLayout = titleLayout;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchCallableBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root stays detached and gets no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchCallableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters here, and the explicit addView below does the
    // attaching. A null parent with attachToParent true fails at that call.
    View root = inflater.inflate(R.layout.activity_search_callable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchCallableBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The root cast needs no id and comes first. A root that is not a RelativeLayout throws
      // ClassCastException here, before any lookup runs.
      RelativeLayout dialogContent = (RelativeLayout) rootView;

      // Fourteen lookups follow in fixed order. If fragment_search_container and tv_subtitle were
      // both absent, only fragment_search_container would be reported, because the break happens
      // at the first failure.
      id = R.id.fragment_search_container;
      FrameLayout fragmentSearchContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSearchContainer == null) {
        break missingId;
      }

      id = R.id.history_tags;
      FlexboxLayout historyTags = ViewBindings.findChildViewById(rootView, id);
      if (historyTags == null) {
        break missingId;
      }

      id = R.id.history_title;
      FontTextView historyTitle = ViewBindings.findChildViewById(rootView, id);
      if (historyTitle == null) {
        break missingId;
      }

      id = R.id.history_title_layout;
      RelativeLayout historyTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (historyTitleLayout == null) {
        break missingId;
      }

      id = R.id.icon_back;
      ImageView iconBack = ViewBindings.findChildViewById(rootView, id);
      if (iconBack == null) {
        break missingId;
      }

      id = R.id.input_keyword;
      EditText inputKeyword = ViewBindings.findChildViewById(rootView, id);
      if (inputKeyword == null) {
        break missingId;
      }

      id = R.id.iv_action;
      ImageView ivAction = ViewBindings.findChildViewById(rootView, id);
      if (ivAction == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.layout_left;
      LinearLayout layoutLeft = ViewBindings.findChildViewById(rootView, id);
      if (layoutLeft == null) {
        break missingId;
      }

      id = R.id.search_btn_layout;
      ImageView searchBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchBtnLayout == null) {
        break missingId;
      }

      id = R.id.search_layout;
      LinearLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.title_layout;
      FrameLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      FontTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      // Unlike the snake_case ids above, this reference is R.id.tvTitle, so the id in the layout
      // must match it exactly or bind throws here.
      id = R.id.tvTitle;
      FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is cast again and passed next to dialogContent, so the constructor receives the
      // same view in two parameters. The argument order must follow the constructor, because
      // several adjacent parameters share a type and a swap would still compile.
      return new ActivitySearchCallableBinding((RelativeLayout) rootView, dialogContent,
          fragmentSearchContainer, historyTags, historyTitle, historyTitleLayout, iconBack,
          inputKeyword, ivAction, ivSetting, layoutLeft, searchBtnLayout, searchLayout, titleLayout,
          tvSubtitle, tvTitle);
    }
    // For an absent icon_back the message is the fixed prefix followed by a name ending in
    // :id/icon_back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

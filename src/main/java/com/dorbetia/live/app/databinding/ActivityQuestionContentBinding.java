/*
 * Gives typed access to the activity_question_content layout: a RelativeLayout root with two
 * FontTextViews for an answer's title and content, plus an included light toolbar. inflate builds
 * the layout and passes its root to bind. bind checks each required id in order and throws a
 * NullPointerException that names the first one missing. The toolbar is kept as its own nested
 * binding rather than as a bare view.
 */
package com.dorbetia.live.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.app.R;
import com.dorbetia.live.base.databinding.IncludeLiveToolbarLightBinding;
import com.dorbetia.live.base.widget.FontTextView;

public final class ActivityQuestionContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FontTextView answerContent;

  @NonNull
  public final FontTextView answerTitle;

  /**
   * Nested binding for the included toolbar layout; the toolbar's inner views are reached through
   * this object, not through fields here.
   */
  @NonNull
  public final IncludeLiveToolbarLightBinding toolbar;

  private ActivityQuestionContentBinding(@NonNull RelativeLayout rootView,
      @NonNull FontTextView answerContent, @NonNull FontTextView answerTitle,
      @NonNull IncludeLiveToolbarLightBinding toolbar) {
    this.rootView = rootView;
    this.answerContent = answerContent;
    this.answerTitle = answerTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuestionContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuestionContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the layout root comes back, then adds it to parent only when asked;
    // bind gets the layout root either way.
    View root = inflater.inflate(R.layout.activity_question_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuestionContentBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error.
    int id;
    missingId: {
      // answer_content and answer_title are resolved through com.dorbetia.live.kz.R, so those ids
      // live in that package.
      id = com.dorbetia.live.kz.R.id.answer_content;
      FontTextView answerContent = ViewBindings.findChildViewById(rootView, id);
      if (answerContent == null) {
        break missingId;
      }

      id = com.dorbetia.live.kz.R.id.answer_title;
      FontTextView answerTitle = ViewBindings.findChildViewById(rootView, id);
      if (answerTitle == null) {
        break missingId;
      }

      // The include is first found as a plain View under the toolbar id, and only a non-null
      // result is passed to IncludeLiveToolbarLightBinding.bind, which resolves the toolbar's own
      // child views.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      IncludeLiveToolbarLightBinding binding_toolbar = IncludeLiveToolbarLightBinding.bind(toolbar);

      // The cast requires the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new ActivityQuestionContentBinding((RelativeLayout) rootView, answerContent,
          answerTitle, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_normal_qa_list layout, whose root is a RelativeLayout, to a feedback
 * LiveButton, a title FontTextView, a RecyclerView and an included light toolbar. inflate builds
 * the view tree and hands its root to bind. bind finds the four children by id in order and wraps
 * the toolbar view in its own IncludeLiveToolbarLightBinding. It then either returns the filled
 * instance or throws a NullPointerException naming the first missing id.
 */
package com.dorbetia.live.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.app.R;
import com.dorbetia.live.base.databinding.IncludeLiveToolbarLightBinding;
import com.dorbetia.live.base.design.widget.LiveButton;
import com.dorbetia.live.base.widget.FontTextView;

public final class ActivityNormalQaListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LiveButton btnFeedback;

  @NonNull
  public final FontTextView listTitle;

  @NonNull
  public final RecyclerView quetionList;

  /**
   * Holds a nested binding for the included toolbar layout, not a View, so the toolbar's children
   * are reached through it.
   */
  @NonNull
  public final IncludeLiveToolbarLightBinding toolbar;

  private ActivityNormalQaListBinding(@NonNull RelativeLayout rootView,
      @NonNull LiveButton btnFeedback, @NonNull FontTextView listTitle,
      @NonNull RecyclerView quetionList, @NonNull IncludeLiveToolbarLightBinding toolbar) {
    this.rootView = rootView;
    this.btnFeedback = btnFeedback;
    this.listTitle = listTitle;
    this.quetionList = quetionList;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNormalQaListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNormalQaListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attach makes inflate return the layout root, which bind needs; parent only
    // lends layout params here.
    View root = inflater.inflate(R.layout.activity_normal_qa_list, parent, false);
    // parent.addView is called directly, so a true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNormalQaListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      id = R.id.btn_feedback;
      LiveButton btnFeedback = ViewBindings.findChildViewById(rootView, id);
      if (btnFeedback == null) {
        break missingId;
      }

      id = R.id.list_title;
      FontTextView listTitle = ViewBindings.findChildViewById(rootView, id);
      if (listTitle == null) {
        break missingId;
      }

      id = R.id.quetion_list;
      RecyclerView quetionList = ViewBindings.findChildViewById(rootView, id);
      if (quetionList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Looked up as a plain View because the stored field is a binding type; the null check still
      // catches a missing include.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs only after the include's root view is found, and the resulting binding, not the raw
      // view, is what the constructor receives.
      IncludeLiveToolbarLightBinding binding_toolbar = IncludeLiveToolbarLightBinding.bind(toolbar);

      return new ActivityNormalQaListBinding((RelativeLayout) rootView, btnFeedback, listTitle,
          quetionList, binding_toolbar);
    }
    // Example: with btn_feedback and list_title present but quetion_list absent, id is
    // R.id.quetion_list and the message ends in id/quetion_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

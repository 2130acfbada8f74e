/*
 * Keeps typed references to the twelve public views of the activity_feeback layout, one of them
 * the included toolbar's binding. Both inflate overloads inflate the layout and hand its root to
 * bind. bind looks up each required child by id in a fixed order and constructs the binding only
 * when all are found. The first id that cannot be found ends the lookup and is reported in a
 * NullPointerException, so no partial binding escapes. The fields are final, so nothing here
 * changes them after inflate or bind returns.
 */
package com.dorbetia.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.databinding.IncludeLiveToolbarLightBinding;
import com.dorbetia.live.base.design.widget.LiveButton;
import com.dorbetia.live.base.widget.FontEditText;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.setting.R;

public final class ActivityFeebackBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to RelativeLayout, so the layout's top element
   * must be one or bind fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FontEditText feedBackInputtext;

  @NonNull
  public final FontTextView feedBackQqGroup;

  @NonNull
  public final FontTextView feedbackComment;

  @NonNull
  public final LiveButton feedbackCommit;

  @NonNull
  public final FontEditText feedbackContactInput;

  @NonNull
  public final FontTextView inputTextNumber;

  @NonNull
  public final LinearLayout layougFeedbackComment;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final FontTextView photoNum;

  /**
   * The included toolbar is kept as its own binding object, so its inner views are reached through
   * toolbar rather than from this class.
   */
  @NonNull
  public final IncludeLiveToolbarLightBinding toolbar;

  /**
   * bind only locates this list; no adapter or layout manager is set here.
   */
  @NonNull
  public final RecyclerView uploadPhotoList;

  @NonNull
  public final FontTextView uploadPhotoTv;

  private ActivityFeebackBinding(@NonNull RelativeLayout rootView,
      @NonNull FontEditText feedBackInputtext, @NonNull FontTextView feedBackQqGroup,
      @NonNull FontTextView feedbackComment, @NonNull LiveButton feedbackCommit,
      @NonNull FontEditText feedbackContactInput, @NonNull FontTextView inputTextNumber,
      @NonNull LinearLayout layougFeedbackComment, @NonNull ProgressBar loading,
      @NonNull FontTextView photoNum, @NonNull IncludeLiveToolbarLightBinding toolbar,
      @NonNull RecyclerView uploadPhotoList, @NonNull FontTextView uploadPhotoTv) {
    this.rootView = rootView;
    this.feedBackInputtext = feedBackInputtext;
    this.feedBackQqGroup = feedBackQqGroup;
    this.feedbackComment = feedbackComment;
    this.feedbackCommit = feedbackCommit;
    this.feedbackContactInput = feedbackContactInput;
    this.inputTextNumber = inputTextNumber;
    this.layougFeedbackComment = layougFeedbackComment;
    this.loading = loading;
    this.photoNum = photoNum;
    this.toolbar = toolbar;
    this.uploadPhotoList = uploadPhotoList;
    this.uploadPhotoTv = uploadPhotoTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeebackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-derived layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeebackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; parent only supplies layout params here.
    // Attaching happens separately below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_feeback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeebackBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are missing only the first is reported;
      // with both feed_back_inputtext and loading absent, the message names feed_back_inputtext.
      id = R.id.feed_back_inputtext;
      FontEditText feedBackInputtext = ViewBindings.findChildViewById(rootView, id);
      if (feedBackInputtext == null) {
        break missingId;
      }

      id = R.id.feed_back_qq_group;
      FontTextView feedBackQqGroup = ViewBindings.findChildViewById(rootView, id);
      if (feedBackQqGroup == null) {
        break missingId;
      }

      id = R.id.feedback_comment;
      FontTextView feedbackComment = ViewBindings.findChildViewById(rootView, id);
      if (feedbackComment == null) {
        break missingId;
      }

      id = R.id.feedback_commit;
      LiveButton feedbackCommit = ViewBindings.findChildViewById(rootView, id);
      if (feedbackCommit == null) {
        break missingId;
      }

      id = R.id.feedback_contact_input;
      FontEditText feedbackContactInput = ViewBindings.findChildViewById(rootView, id);
      if (feedbackContactInput == null) {
        break missingId;
      }

      id = R.id.input_text_number;
      FontTextView inputTextNumber = ViewBindings.findChildViewById(rootView, id);
      if (inputTextNumber == null) {
        break missingId;
      }

      id = R.id.layoug_feedback_comment;
      LinearLayout layougFeedbackComment = ViewBindings.findChildViewById(rootView, id);
      if (layougFeedbackComment == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.photo_num;
      FontTextView photoNum = ViewBindings.findChildViewById(rootView, id);
      if (photoNum == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Found as a plain View because it is an included layout; the next line wraps it in that
      // layout's binding.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      IncludeLiveToolbarLightBinding binding_toolbar = IncludeLiveToolbarLightBinding.bind(toolbar);

      id = R.id.upload_photo_list;
      RecyclerView uploadPhotoList = ViewBindings.findChildViewById(rootView, id);
      if (uploadPhotoList == null) {
        break missingId;
      }

      id = R.id.upload_photo_tv;
      FontTextView uploadPhotoTv = ViewBindings.findChildViewById(rootView, id);
      if (uploadPhotoTv == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so each constructor argument is non-null as the
      // annotations require.
      return new ActivityFeebackBinding((RelativeLayout) rootView, feedBackInputtext,
          feedBackQqGroup, feedbackComment, feedbackCommit, feedbackContactInput, inputTextNumber,
          layougFeedbackComment, loading, photoNum, binding_toolbar, uploadPhotoList, uploadPhotoTv);
    }
    // getResourceName turns the kept id into a name of the form package:type/entry for the
    // message; it throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

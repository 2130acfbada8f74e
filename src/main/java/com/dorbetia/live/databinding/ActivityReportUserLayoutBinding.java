/*
 * Binds the report-user form layout, whose root is a RelativeLayout, to typed references. inflate
 * builds R.layout.activity_report_user_layout and passes its root to bind, which looks up
 * twenty-two views by id in a fixed order and builds the binding only when all are found. One of
 * them, the toolbar, is an included layout: the found view is passed to
 * IncludeLiveToolbarLightBinding.bind and stored as that nested binding instead of as a raw view.
 * Any missing id ends in a NullPointerException naming it, so every field of a returned instance
 * is set.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.databinding.IncludeLiveToolbarLightBinding;
import com.dorbetia.live.base.design.widget.LiveButton;
import com.dorbetia.live.base.widget.FontEditText;
import com.dorbetia.live.base.widget.FontTextView;

public final class ActivityReportUserLayoutBinding implements ViewBinding {
  /**
   * Exposed by getRoot; bind casts the view it was given only after all lookups succeed, so a root
   * that is not a RelativeLayout fails there with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each variable in bind that receives a lookup result has a declared type, and Java checks the
   * result against that type on assignment, so a view of another class under the same id fails
   * bind with ClassCastException.
   */
  @NonNull
  public final FontEditText contactTv;

  @NonNull
  public final FontTextView contactWaySelectTip;

  @NonNull
  public final FontTextView contactWayTip;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final View marginView;

  @NonNull
  public final FontEditText otherContent;

  @NonNull
  public final TextView otherContentTextNum;

  @NonNull
  public final FontTextView otherInfoSelectTip;

  @NonNull
  public final FontTextView otherInfoTip;

  @NonNull
  public final FontTextView photoNum;

  @NonNull
  public final LiveButton reportCommit;

  @NonNull
  public final RecyclerView reportTypeList;

  @NonNull
  public final FontTextView reportTypeMustWriteTip;

  @NonNull
  public final FontTextView reportTypeTip;

  @NonNull
  public final FontTextView reportUserNickName;

  @NonNull
  public final FontTextView reportUserTip;

  /**
   * Unlike the other fields this is not a view but the binding built from the view found under
   * R.id.toolbar.
   */
  @NonNull
  public final IncludeLiveToolbarLightBinding toolbar;

  @NonNull
  public final FontTextView uploadImg;

  @NonNull
  public final FontTextView uploadImgSelectTip;

  @NonNull
  public final FontTextView uploadImgTip;

  @NonNull
  public final RecyclerView uploadPhotoList;

  @NonNull
  public final FontTextView uploadPhotoTitle;

  /**
   * Private, so instances come only from bind, which passes non-null arguments in this exact
   * order; adding a view means changing the field list, this signature and the call in bind
   * together.
   */
  private ActivityReportUserLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull FontEditText contactTv, @NonNull FontTextView contactWaySelectTip,
      @NonNull FontTextView contactWayTip, @NonNull LinearLayout contentLayout,
      @NonNull View marginView, @NonNull FontEditText otherContent,
      @NonNull TextView otherContentTextNum, @NonNull FontTextView otherInfoSelectTip,
      @NonNull FontTextView otherInfoTip, @NonNull FontTextView photoNum,
      @NonNull LiveButton reportCommit, @NonNull RecyclerView reportTypeList,
      @NonNull FontTextView reportTypeMustWriteTip, @NonNull FontTextView reportTypeTip,
      @NonNull FontTextView reportUserNickName, @NonNull FontTextView reportUserTip,
      @NonNull IncludeLiveToolbarLightBinding toolbar, @NonNull FontTextView uploadImg,
      @NonNull FontTextView uploadImgSelectTip, @NonNull FontTextView uploadImgTip,
      @NonNull RecyclerView uploadPhotoList, @NonNull FontTextView uploadPhotoTitle) {
    this.rootView = rootView;
    this.contactTv = contactTv;
    this.contactWaySelectTip = contactWaySelectTip;
    this.contactWayTip = contactWayTip;
    this.contentLayout = contentLayout;
    this.marginView = marginView;
    this.otherContent = otherContent;
    this.otherContentTextNum = otherContentTextNum;
    this.otherInfoSelectTip = otherInfoSelectTip;
    this.otherInfoTip = otherInfoTip;
    this.photoNum = photoNum;
    this.reportCommit = reportCommit;
    this.reportTypeList = reportTypeList;
    this.reportTypeMustWriteTip = reportTypeMustWriteTip;
    this.reportTypeTip = reportTypeTip;
    this.reportUserNickName = reportUserNickName;
    this.reportUserTip = reportUserTip;
    this.toolbar = toolbar;
    this.uploadImg = uploadImg;
    this.uploadImgSelectTip = uploadImgSelectTip;
    this.uploadImgTip = uploadImgTip;
    this.uploadPhotoList = uploadPhotoList;
    this.uploadPhotoTitle = uploadPhotoTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportUserLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportUserLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching returns the inflated root itself for bind, while
    // its layout params still come from parent; attaching happens below if asked.
    View root = inflater.inflate(R.layout.activity_report_user_layout, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportUserLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The first failed lookup breaks out of this block with id still set to the id that failed,
    // which the error path after the block reports.
    missingId: {
      id = R.id.contact_tv;
      FontEditText contactTv = ViewBindings.findChildViewById(rootView, id);
      if (contactTv == null) {
        break missingId;
      }

      id = R.id.contact_way_select_tip;
      FontTextView contactWaySelectTip = ViewBindings.findChildViewById(rootView, id);
      if (contactWaySelectTip == null) {
        break missingId;
      }

      id = R.id.contact_way_tip;
      FontTextView contactWayTip = ViewBindings.findChildViewById(rootView, id);
      if (contactWayTip == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.margin_view;
      View marginView = ViewBindings.findChildViewById(rootView, id);
      if (marginView == null) {
        break missingId;
      }

      id = R.id.other_content;
      FontEditText otherContent = ViewBindings.findChildViewById(rootView, id);
      if (otherContent == null) {
        break missingId;
      }

      id = R.id.other_content_text_num;
      TextView otherContentTextNum = ViewBindings.findChildViewById(rootView, id);
      if (otherContentTextNum == null) {
        break missingId;
      }

      id = R.id.other_info_select_tip;
      FontTextView otherInfoSelectTip = ViewBindings.findChildViewById(rootView, id);
      if (otherInfoSelectTip == null) {
        break missingId;
      }

      id = R.id.other_info_tip;
      FontTextView otherInfoTip = ViewBindings.findChildViewById(rootView, id);
      if (otherInfoTip == null) {
        break missingId;
      }

      id = R.id.photo_num;
      FontTextView photoNum = ViewBindings.findChildViewById(rootView, id);
      if (photoNum == null) {
        break missingId;
      }

      id = R.id.report_commit;
      LiveButton reportCommit = ViewBindings.findChildViewById(rootView, id);
      if (reportCommit == null) {
        break missingId;
      }

      id = R.id.report_type_list;
      RecyclerView reportTypeList = ViewBindings.findChildViewById(rootView, id);
      if (reportTypeList == null) {
        break missingId;
      }

      id = R.id.report_type_must_write_tip;
      FontTextView reportTypeMustWriteTip = ViewBindings.findChildViewById(rootView, id);
      if (reportTypeMustWriteTip == null) {
        break missingId;
      }

      id = R.id.report_type_tip;
      FontTextView reportTypeTip = ViewBindings.findChildViewById(rootView, id);
      if (reportTypeTip == null) {
        break missingId;
      }

      id = R.id.report_user_nick_name;
      FontTextView reportUserNickName = ViewBindings.findChildViewById(rootView, id);
      if (reportUserNickName == null) {
        break missingId;
      }

      id = R.id.report_user_tip;
      FontTextView reportUserTip = ViewBindings.findChildViewById(rootView, id);
      if (reportUserTip == null) {
        break missingId;
      }

      // Looked up as a plain View because it is the root of an included layout; only once found is
      // it handed to the nested binding.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so the nested bind happens even if a later view such as
      // upload_img turns out to be missing and this whole bind throws.
      IncludeLiveToolbarLightBinding binding_toolbar = IncludeLiveToolbarLightBinding.bind(toolbar);

      id = R.id.upload_img;
      FontTextView uploadImg = ViewBindings.findChildViewById(rootView, id);
      if (uploadImg == null) {
        break missingId;
      }

      id = R.id.upload_img_select_tip;
      FontTextView uploadImgSelectTip = ViewBindings.findChildViewById(rootView, id);
      if (uploadImgSelectTip == null) {
        break missingId;
      }

      id = R.id.upload_img_tip;
      FontTextView uploadImgTip = ViewBindings.findChildViewById(rootView, id);
      if (uploadImgTip == null) {
        break missingId;
      }

      id = R.id.upload_photo_list;
      RecyclerView uploadPhotoList = ViewBindings.findChildViewById(rootView, id);
      if (uploadPhotoList == null) {
        break missingId;
      }

      id = R.id.upload_photo_title;
      FontTextView uploadPhotoTitle = ViewBindings.findChildViewById(rootView, id);
      if (uploadPhotoTitle == null) {
        break missingId;
      }

      // Reached only after all twenty-two lookups succeed; binding_toolbar fills the toolbar
      // position in place of the raw view.
      return new ActivityReportUserLayoutBinding((RelativeLayout) rootView, contactTv,
          contactWaySelectTip, contactWayTip, contentLayout, marginView, otherContent,
          otherContentTextNum, otherInfoSelectTip, otherInfoTip, photoNum, reportCommit,
          reportTypeList, reportTypeMustWriteTip, reportTypeTip, reportUserNickName, reportUserTip,
          binding_toolbar, uploadImg, uploadImgSelectTip, uploadImgTip, uploadPhotoList,
          uploadPhotoTitle);
    }
    // Example: if every view through report_commit is found but report_type_list is absent, id is
    // R.id.report_type_list and getResourceName supplies its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

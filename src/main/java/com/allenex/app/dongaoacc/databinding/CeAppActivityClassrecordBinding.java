/*
 * Binds a layout with a RelativeLayout root to nine typed child views. These include an image
 * view, a RecyclerView, a year selector, a top year bar, two text views and three layout
 * containers. inflate builds the view tree from the layout resource and defers to bind, which
 * looks up all nine children by ID under the root. A returned instance therefore has every field
 * set. If any child is missing, bind throws NullPointerException naming the first absent ID in
 * lookup order.
 */
package com.allenex.app.dongaoacc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allenex.app.dongaoacc.R;
import com.allenex.lib.base_module.view.BaseImageView;
import com.allenex.lib.base_module.view.BaseTextView;
import com.allenex.lib.base_module.view.SelectYearLayout;
import com.allenex.lib.base_module.view.TopYearLayout;

/**
 * Instances are only created through bind, since the constructor is private, so the non-null field
 * contract rests on bind's checks.
 */
public final class CeAppActivityClassrecordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BaseImageView ceAppIvBackRecordActivity;

  @NonNull
  public final LinearLayout ceAppLlEmptyRecordActivity;

  /**
   * Unlike some layouts in this package, the root here is a RelativeLayout and ce_app_rl_top is a
   * separate RelativeLayout child, not the root.
   */
  @NonNull
  public final RelativeLayout ceAppRlTop;

  @NonNull
  public final RecyclerView ceAppRvRecordActivity;

  @NonNull
  public final SelectYearLayout ceAppSelectYearRecordActivity;

  @NonNull
  public final TopYearLayout ceAppTopRecordActivity;

  @NonNull
  public final BaseTextView ceAppTvTipsRecordActivity;

  @NonNull
  public final BaseTextView ceAppTvTitleRecordActivity;

  /**
   * The view with ID empty is a RelativeLayout child found by lookup like the others; it is a
   * different object from getRoot().
   */
  @NonNull
  public final RelativeLayout empty;

  private CeAppActivityClassrecordBinding(@NonNull RelativeLayout rootView,
      @NonNull BaseImageView ceAppIvBackRecordActivity,
      @NonNull LinearLayout ceAppLlEmptyRecordActivity, @NonNull RelativeLayout ceAppRlTop,
      @NonNull RecyclerView ceAppRvRecordActivity,
      @NonNull SelectYearLayout ceAppSelectYearRecordActivity,
      @NonNull TopYearLayout ceAppTopRecordActivity, @NonNull BaseTextView ceAppTvTipsRecordActivity,
      @NonNull BaseTextView ceAppTvTitleRecordActivity, @NonNull RelativeLayout empty) {
    this.rootView = rootView;
    this.ceAppIvBackRecordActivity = ceAppIvBackRecordActivity;
    this.ceAppLlEmptyRecordActivity = ceAppLlEmptyRecordActivity;
    this.ceAppRlTop = ceAppRlTop;
    this.ceAppRvRecordActivity = ceAppRvRecordActivity;
    this.ceAppSelectYearRecordActivity = ceAppSelectYearRecordActivity;
    this.ceAppTopRecordActivity = ceAppTopRecordActivity;
    this.ceAppTvTipsRecordActivity = ceAppTvTipsRecordActivity;
    this.ceAppTvTitleRecordActivity = ceAppTvTitleRecordActivity;
    this.empty = empty;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CeAppActivityClassrecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CeAppActivityClassrecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the inflater is told not to attach, so the
    // branch below does it, and that branch needs a non-null parent.
    View root = inflater.inflate(R.layout.ce_app_activity_classrecord, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CeAppActivityClassrecordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step assigns id before searching, so when a lookup yields null the break leaves id
    // holding that view's ID. The nine lookups run in field order, from the back image through to
    // empty, and the first missing one ends the search.
    missingId: {
      id = R.id.ce_app_iv_back_RecordActivity;
      BaseImageView ceAppIvBackRecordActivity = ViewBindings.findChildViewById(rootView, id);
      if (ceAppIvBackRecordActivity == null) {
        break missingId;
      }

      id = R.id.ce_app_ll_empty_RecordActivity;
      LinearLayout ceAppLlEmptyRecordActivity = ViewBindings.findChildViewById(rootView, id);
      if (ceAppLlEmptyRecordActivity == null) {
        break missingId;
      }

      id = R.id.ce_app_rl_top;
      RelativeLayout ceAppRlTop = ViewBindings.findChildViewById(rootView, id);
      if (ceAppRlTop == null) {
        break missingId;
      }

      id = R.id.ce_app_rv_RecordActivity;
      RecyclerView ceAppRvRecordActivity = ViewBindings.findChildViewById(rootView, id);
      if (ceAppRvRecordActivity == null) {
        break missingId;
      }

      id = R.id.ce_app_selectYear_RecordActivity;
      // The declared type fixes what the lookup is cast to; a view with this ID of another class
      // throws ClassCastException here instead of being reported as missing.
      SelectYearLayout ceAppSelectYearRecordActivity = ViewBindings.findChildViewById(rootView, id);
      if (ceAppSelectYearRecordActivity == null) {
        break missingId;
      }

      id = R.id.ce_app_top_RecordActivity;
      TopYearLayout ceAppTopRecordActivity = ViewBindings.findChildViewById(rootView, id);
      if (ceAppTopRecordActivity == null) {
        break missingId;
      }

      id = R.id.ce_app_tv_tips_RecordActivity;
      BaseTextView ceAppTvTipsRecordActivity = ViewBindings.findChildViewById(rootView, id);
      if (ceAppTvTipsRecordActivity == null) {
        break missingId;
      }

      id = R.id.ce_app_tv_title_RecordActivity;
      BaseTextView ceAppTvTitleRecordActivity = ViewBindings.findChildViewById(rootView, id);
      if (ceAppTvTitleRecordActivity == null) {
        break missingId;
      }

      id = R.id.empty;
      RelativeLayout empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout, or this cast throws ClassCastException after all
      // lookups have already succeeded.
      return new CeAppActivityClassrecordBinding((RelativeLayout) rootView,
          ceAppIvBackRecordActivity, ceAppLlEmptyRecordActivity, ceAppRlTop, ceAppRvRecordActivity,
          ceAppSelectYearRecordActivity, ceAppTopRecordActivity, ceAppTvTipsRecordActivity,
          ceAppTvTitleRecordActivity, empty);
    }
    // Resolves the numeric ID to its resource name so the exception names the view the layout does
    // not contain.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

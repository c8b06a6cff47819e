/*
 * Wraps one inflated row of a study-center list and exposes its fourteen child views as public
 * final fields, so callers can set text and images without repeated lookups. Either inflate
 * overload turns the layout resource into a view tree and hands it to bind. bind is the only
 * caller of the private constructor. It looks up every required child by id under the root and
 * either returns a fully populated binding or throws, so a returned binding never holds a null
 * field. The root itself must be a LinearLayout, because bind casts it to one.
 */
package com.allenex.app.dongaoacc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allenex.app.dongaoacc.R;
import com.allenex.lib.base_module.view.BaseImageView;
import com.allenex.lib.base_module.view.BaseTextView;

public final class CeAppAdapterStudycenterBinding implements ViewBinding {
  /**
   * Root of the inflated tree. getRoot is the only way to reach it from outside the binding.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BaseTextView appTvPingjiaStudyAdapter;

  @NonNull
  public final BaseTextView appTvPractiveStudyAdapter;

  @NonNull
  public final BaseImageView ceAppIvHeadStudyAdapter;

  @NonNull
  public final BaseImageView ceAppIvMust;

  @NonNull
  public final LinearLayout ceAppLlDownloadStudyAdapter;

  @NonNull
  public final LinearLayout ceAppLlEvaluateStudyAdapter;

  @NonNull
  public final RelativeLayout ceAppRlProgressStudyAdapter;

  @NonNull
  public final BaseTextView ceAppTvCreditStudyAdapter;

  @NonNull
  public final BaseTextView ceAppTvCredittypeStudyAdapter;

  @NonNull
  public final BaseTextView ceAppTvDownloadStudyAdapter;

  @NonNull
  public final BaseTextView ceAppTvEvaluateStudyAdapter;

  @NonNull
  public final BaseTextView ceAppTvNameStudyAdapter;

  @NonNull
  public final BaseTextView ceAppTvProgressStudyAdapter;

  @NonNull
  public final BaseTextView ceAppTvTeacherStudyAdapter;

  /**
   * Private, so instances come only from bind, after every argument has been checked for null. It
   * stores the references with no further checks.
   */
  private CeAppAdapterStudycenterBinding(@NonNull LinearLayout rootView,
      @NonNull BaseTextView appTvPingjiaStudyAdapter,
      @NonNull BaseTextView appTvPractiveStudyAdapter,
      @NonNull BaseImageView ceAppIvHeadStudyAdapter, @NonNull BaseImageView ceAppIvMust,
      @NonNull LinearLayout ceAppLlDownloadStudyAdapter,
      @NonNull LinearLayout ceAppLlEvaluateStudyAdapter,
      @NonNull RelativeLayout ceAppRlProgressStudyAdapter,
      @NonNull BaseTextView ceAppTvCreditStudyAdapter,
      @NonNull BaseTextView ceAppTvCredittypeStudyAdapter,
      @NonNull BaseTextView ceAppTvDownloadStudyAdapter,
      @NonNull BaseTextView ceAppTvEvaluateStudyAdapter,
      @NonNull BaseTextView ceAppTvNameStudyAdapter, @NonNull BaseTextView ceAppTvProgressStudyAdapter,
      @NonNull BaseTextView ceAppTvTeacherStudyAdapter) {
    this.rootView = rootView;
    this.appTvPingjiaStudyAdapter = appTvPingjiaStudyAdapter;
    this.appTvPractiveStudyAdapter = appTvPractiveStudyAdapter;
    this.ceAppIvHeadStudyAdapter = ceAppIvHeadStudyAdapter;
    this.ceAppIvMust = ceAppIvMust;
    this.ceAppLlDownloadStudyAdapter = ceAppLlDownloadStudyAdapter;
    this.ceAppLlEvaluateStudyAdapter = ceAppLlEvaluateStudyAdapter;
    this.ceAppRlProgressStudyAdapter = ceAppRlProgressStudyAdapter;
    this.ceAppTvCreditStudyAdapter = ceAppTvCreditStudyAdapter;
    this.ceAppTvCredittypeStudyAdapter = ceAppTvCredittypeStudyAdapter;
    this.ceAppTvDownloadStudyAdapter = ceAppTvDownloadStudyAdapter;
    this.ceAppTvEvaluateStudyAdapter = ceAppTvEvaluateStudyAdapter;
    this.ceAppTvNameStudyAdapter = ceAppTvNameStudyAdapter;
    this.ceAppTvProgressStudyAdapter = ceAppTvProgressStudyAdapter;
    this.ceAppTvTeacherStudyAdapter = ceAppTvTeacherStudyAdapter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CeAppAdapterStudycenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment. With no parent, the root's
    // layout_* attributes have nothing to resolve against, so whoever adds the root to a container
    // must supply its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CeAppAdapterStudycenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attachToParent is true. The parent still supplies
    // layout params, and inflate still returns the layout root. With true, inflate would return
    // parent instead, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.ce_app_adapter_studycenter, parent, false);
    // When attachToParent is true, parent must be non-null, because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a child is missing, the exception comes only after the
    // root has already been added to parent.
    return bind(root);
  }

  /**
   * Looks up each required child by id under rootView in a fixed order and returns a binding only
   * if all fourteen are found. Each lookup first stores its id in id, so a break leaves id holding
   * the first missing view and skips every later lookup. For example, if ce_app_iv_must is absent,
   * the first three lookups succeed, id holds R.id.ce_app_iv_must, and the exception names that
   * resource.
   */
  @NonNull
  public static CeAppAdapterStudycenterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break is the only way out of this block to the throw below. Success returns from inside
    // it.
    missingId: {
      id = R.id.app_tv_pingjia_studyAdapter;
      BaseTextView appTvPingjiaStudyAdapter = ViewBindings.findChildViewById(rootView, id);
      if (appTvPingjiaStudyAdapter == null) {
        break missingId;
      }

      id = R.id.app_tv_practive_studyAdapter;
      BaseTextView appTvPractiveStudyAdapter = ViewBindings.findChildViewById(rootView, id);
      if (appTvPractiveStudyAdapter == null) {
        break missingId;
      }

      id = R.id.ce_app_iv_head_studyAdapter;
      BaseImageView ceAppIvHeadStudyAdapter = ViewBindings.findChildViewById(rootView, id);
      if (ceAppIvHeadStudyAdapter == null) {
        break missingId;
      }

      id = R.id.ce_app_iv_must;
      BaseImageView ceAppIvMust = ViewBindings.findChildViewById(rootView, id);
      if (ceAppIvMust == null) {
        break missingId;
      }

      id = R.id.ce_app_ll_download_studyAdapter;
      LinearLayout ceAppLlDownloadStudyAdapter = ViewBindings.findChildViewById(rootView, id);
      if (ceAppLlDownloadStudyAdapter == null) {
        break missingId;
      }

      id = R.id.ce_app_ll_evaluate_studyAdapter;
      LinearLayout ceAppLlEvaluateStudyAdapter = ViewBindings.findChildViewById(rootView, id);
      if (ceAppLlEvaluateStudyAdapter == null) {
        break missingId;
      }

      id = R.id.ce_app_rl_progress_studyAdapter;
      RelativeLayout ceAppRlProgressStudyAdapter = ViewBindings.findChildViewById(rootView, id);
      if (ceAppRlProgressStudyAdapter == null) {
        break missingId;
      }

      id = R.id.ce_app_tv_credit_studyAdapter;
      BaseTextView ceAppTvCreditStudyAdapter = ViewBindings.findChildViewById(rootView, id);
      if (ceAppTvCreditStudyAdapter == null) {
        break missingId;
      }

      id = R.id.ce_app_tv_credittype_studyAdapter;
      BaseTextView ceAppTvCredittypeStudyAdapter = ViewBindings.findChildViewById(rootView, id);
      if (ceAppTvCredittypeStudyAdapter == null) {
        break missingId;
      }

      id = R.id.ce_app_tv_download_studyAdapter;
      BaseTextView ceAppTvDownloadStudyAdapter = ViewBindings.findChildViewById(rootView, id);
      if (ceAppTvDownloadStudyAdapter == null) {
        break missingId;
      }

      id = R.id.ce_app_tv_evaluate_studyAdapter;
      BaseTextView ceAppTvEvaluateStudyAdapter = ViewBindings.findChildViewById(rootView, id);
      if (ceAppTvEvaluateStudyAdapter == null) {
        break missingId;
      }

      id = R.id.ce_app_tv_name_studyAdapter;
      BaseTextView ceAppTvNameStudyAdapter = ViewBindings.findChildViewById(rootView, id);
      if (ceAppTvNameStudyAdapter == null) {
        break missingId;
      }

      id = R.id.ce_app_tv_progress_studyAdapter;
      BaseTextView ceAppTvProgressStudyAdapter = ViewBindings.findChildViewById(rootView, id);
      if (ceAppTvProgressStudyAdapter == null) {
        break missingId;
      }

      id = R.id.ce_app_tv_teacher_studyAdapter;
      BaseTextView ceAppTvTeacherStudyAdapter = ViewBindings.findChildViewById(rootView, id);
      if (ceAppTvTeacherStudyAdapter == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout. Any other root type fails here with
      // ClassCastException instead of the missing-view message.
      return new CeAppAdapterStudycenterBinding((LinearLayout) rootView, appTvPingjiaStudyAdapter,
          appTvPractiveStudyAdapter, ceAppIvHeadStudyAdapter, ceAppIvMust, ceAppLlDownloadStudyAdapter,
          ceAppLlEvaluateStudyAdapter, ceAppRlProgressStudyAdapter, ceAppTvCreditStudyAdapter,
          ceAppTvCredittypeStudyAdapter, ceAppTvDownloadStudyAdapter, ceAppTvEvaluateStudyAdapter,
          ceAppTvNameStudyAdapter, ceAppTvProgressStudyAdapter, ceAppTvTeacherStudyAdapter);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // points at the exact view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the ce_app_activity_home layout: the root LinearLayout,
 * three LinearLayout, BaseImageView and BaseTextView sets whose ids carry home, mine and study,
 * plus llBackground, llContent and newAppFlHome. Both inflate overloads build the view tree and
 * pass it to bind. bind looks up every required child and hands them to the private constructor,
 * so an instance exists only once all twelve children have been found. Callers reach the tree
 * through getRoot, and none of the fields change after construction.
 */
package com.allenex.app.dongaoacc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allenex.app.dongaoacc.R;
import com.allenex.lib.base_module.view.BaseImageView;
import com.allenex.lib.base_module.view.BaseTextView;

public final class CeAppActivityHomeBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it is given to LinearLayout, so a root of any other
   * type fails there with ClassCastException before any binding is made.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BaseImageView appIvHomeHomeActivity;

  @NonNull
  public final BaseImageView appIvMineHomeActivity;

  @NonNull
  public final BaseImageView appIvStudyHomeActivity;

  @NonNull
  public final LinearLayout appLlHomeHomeActivity;

  @NonNull
  public final LinearLayout appLlMineHomeActivity;

  @NonNull
  public final LinearLayout appLlStudyHomeActivity;

  @NonNull
  public final BaseTextView appTvHomeHomeActivity;

  @NonNull
  public final BaseTextView appTvMineHomeActivity;

  @NonNull
  public final BaseTextView appTvStudyHomeActivity;

  @NonNull
  public final LinearLayout llBackground;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final FrameLayout newAppFlHome;

  /**
   * Private, so instances come only from bind, which has already checked that each argument is
   * non-null.
   */
  private CeAppActivityHomeBinding(@NonNull LinearLayout rootView,
      @NonNull BaseImageView appIvHomeHomeActivity, @NonNull BaseImageView appIvMineHomeActivity,
      @NonNull BaseImageView appIvStudyHomeActivity, @NonNull LinearLayout appLlHomeHomeActivity,
      @NonNull LinearLayout appLlMineHomeActivity, @NonNull LinearLayout appLlStudyHomeActivity,
      @NonNull BaseTextView appTvHomeHomeActivity, @NonNull BaseTextView appTvMineHomeActivity,
      @NonNull BaseTextView appTvStudyHomeActivity, @NonNull LinearLayout llBackground,
      @NonNull LinearLayout llContent, @NonNull FrameLayout newAppFlHome) {
    this.rootView = rootView;
    this.appIvHomeHomeActivity = appIvHomeHomeActivity;
    this.appIvMineHomeActivity = appIvMineHomeActivity;
    this.appIvStudyHomeActivity = appIvStudyHomeActivity;
    this.appLlHomeHomeActivity = appLlHomeHomeActivity;
    this.appLlMineHomeActivity = appLlMineHomeActivity;
    this.appLlStudyHomeActivity = appLlStudyHomeActivity;
    this.appTvHomeHomeActivity = appTvHomeHomeActivity;
    this.appTvMineHomeActivity = appTvMineHomeActivity;
    this.appTvStudyHomeActivity = appTvStudyHomeActivity;
    this.llBackground = llBackground;
    this.llContent = llContent;
    this.newAppFlHome = newAppFlHome;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CeAppActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CeAppActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, but the parent is still passed so the root's
    // layout params are built from it; attaching is done separately below when asked for.
    View root = inflater.inflate(R.layout.ce_app_activity_home, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CeAppActivityHomeBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that after a break it still holds the id of the
    // lookup that failed, which the error message then names.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first absent view. For example, if the three
      // image views are found but app_ll_home_HomeActivity is not, the break leaves id at that
      // view's id and the other eight lookups are skipped.
      id = R.id.app_iv_home_HomeActivity;
      BaseImageView appIvHomeHomeActivity = ViewBindings.findChildViewById(rootView, id);
      if (appIvHomeHomeActivity == null) {
        break missingId;
      }

      id = R.id.app_iv_mine_HomeActivity;
      BaseImageView appIvMineHomeActivity = ViewBindings.findChildViewById(rootView, id);
      if (appIvMineHomeActivity == null) {
        break missingId;
      }

      id = R.id.app_iv_study_HomeActivity;
      BaseImageView appIvStudyHomeActivity = ViewBindings.findChildViewById(rootView, id);
      if (appIvStudyHomeActivity == null) {
        break missingId;
      }

      id = R.id.app_ll_home_HomeActivity;
      LinearLayout appLlHomeHomeActivity = ViewBindings.findChildViewById(rootView, id);
      if (appLlHomeHomeActivity == null) {
        break missingId;
      }

      id = R.id.app_ll_mine_HomeActivity;
      LinearLayout appLlMineHomeActivity = ViewBindings.findChildViewById(rootView, id);
      if (appLlMineHomeActivity == null) {
        break missingId;
      }

      id = R.id.app_ll_study_HomeActivity;
      LinearLayout appLlStudyHomeActivity = ViewBindings.findChildViewById(rootView, id);
      if (appLlStudyHomeActivity == null) {
        break missingId;
      }

      id = R.id.app_tv_home_HomeActivity;
      BaseTextView appTvHomeHomeActivity = ViewBindings.findChildViewById(rootView, id);
      if (appTvHomeHomeActivity == null) {
        break missingId;
      }

      id = R.id.app_tv_mine_HomeActivity;
      BaseTextView appTvMineHomeActivity = ViewBindings.findChildViewById(rootView, id);
      if (appTvMineHomeActivity == null) {
        break missingId;
      }

      id = R.id.app_tv_study_HomeActivity;
      BaseTextView appTvStudyHomeActivity = ViewBindings.findChildViewById(rootView, id);
      if (appTvStudyHomeActivity == null) {
        break missingId;
      }

      id = R.id.ll_background;
      LinearLayout llBackground = ViewBindings.findChildViewById(rootView, id);
      if (llBackground == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.new_app_fl_home;
      FrameLayout newAppFlHome = ViewBindings.findChildViewById(rootView, id);
      if (newAppFlHome == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the root itself is cast rather than looked
      // up because it is the view passed in.
      return new CeAppActivityHomeBinding((LinearLayout) rootView, appIvHomeHomeActivity,
          appIvMineHomeActivity, appIvStudyHomeActivity, appLlHomeHomeActivity,
          appLlMineHomeActivity, appLlStudyHomeActivity, appTvHomeHomeActivity,
          appTvMineHomeActivity, appTvStudyHomeActivity, llBackground, llContent, newAppFlHome);
    }
    // getResourceName gives the full package, type and entry name, so the message identifies the
    // exact id; only the first missing view is reported even when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the update_info layout, whose root is a RelativeLayout, and exposes thirteen child views:
 * a LinearLayout, a ScrollView, four RelativeLayout areas, six BaseTextView items and an
 * ImageView. The inflate overloads inflate the layout detached, add it to a parent only on
 * request, and pass the root to bind. bind resolves every child by ID in a fixed sequence and
 * stops at the first one absent. It builds the binding only when all thirteen are found.
 */
package com.allenex.app.dongaoacc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allenex.app.dongaoacc.R;
import com.allenex.lib.base_module.view.BaseTextView;

public final class UpdateInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout area1;

  @NonNull
  public final ScrollView areaTop;

  @NonNull
  public final RelativeLayout areabtm1;

  @NonNull
  public final RelativeLayout areabtm2;

  @NonNull
  public final RelativeLayout areabtm3;

  @NonNull
  public final RelativeLayout areabtm4;

  /**
   * btnCanel, btnUpdate, btnUpdate2, downloadAgain, progressTxt and updateIntro are typed as
   * BaseTextView. The view at each of these IDs must be that class or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final BaseTextView btnCanel;

  @NonNull
  public final BaseTextView btnUpdate;

  @NonNull
  public final BaseTextView btnUpdate2;

  @NonNull
  public final BaseTextView downloadAgain;

  @NonNull
  public final ImageView iamge1;

  @NonNull
  public final BaseTextView progressTxt;

  @NonNull
  public final BaseTextView updateIntro;

  private UpdateInfoBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout area1,
      @NonNull ScrollView areaTop, @NonNull RelativeLayout areabtm1,
      @NonNull RelativeLayout areabtm2, @NonNull RelativeLayout areabtm3,
      @NonNull RelativeLayout areabtm4, @NonNull BaseTextView btnCanel,
      @NonNull BaseTextView btnUpdate, @NonNull BaseTextView btnUpdate2,
      @NonNull BaseTextView downloadAgain, @NonNull ImageView iamge1,
      @NonNull BaseTextView progressTxt, @NonNull BaseTextView updateIntro) {
    this.rootView = rootView;
    this.area1 = area1;
    this.areaTop = areaTop;
    this.areabtm1 = areabtm1;
    this.areabtm2 = areabtm2;
    this.areabtm3 = areabtm3;
    this.areabtm4 = areabtm4;
    this.btnCanel = btnCanel;
    this.btnUpdate = btnUpdate;
    this.btnUpdate2 = btnUpdate2;
    this.downloadAgain = downloadAgain;
    this.iamge1 = iamge1;
    this.progressTxt = progressTxt;
    this.updateIntro = updateIntro;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdateInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdateInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching and added afterwards, so the binding's root is the
    // layout's own RelativeLayout, not parent. A true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.update_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdateInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in declaration order, so the error names the earliest missing ID. If area1 and
      // btnUpdate were both absent, R.id.area1 would be reported.
      id = R.id.area1;
      LinearLayout area1 = ViewBindings.findChildViewById(rootView, id);
      if (area1 == null) {
        break missingId;
      }

      id = R.id.areaTop;
      // Each assignment casts the found view to the declared type. A view with the right ID but
      // another class raises ClassCastException here rather than the missing-view error.
      ScrollView areaTop = ViewBindings.findChildViewById(rootView, id);
      if (areaTop == null) {
        break missingId;
      }

      id = R.id.areabtm1;
      RelativeLayout areabtm1 = ViewBindings.findChildViewById(rootView, id);
      if (areabtm1 == null) {
        break missingId;
      }

      id = R.id.areabtm2;
      RelativeLayout areabtm2 = ViewBindings.findChildViewById(rootView, id);
      if (areabtm2 == null) {
        break missingId;
      }

      id = R.id.areabtm3;
      RelativeLayout areabtm3 = ViewBindings.findChildViewById(rootView, id);
      if (areabtm3 == null) {
        break missingId;
      }

      id = R.id.areabtm4;
      RelativeLayout areabtm4 = ViewBindings.findChildViewById(rootView, id);
      if (areabtm4 == null) {
        break missingId;
      }

      id = R.id.btnCanel;
      BaseTextView btnCanel = ViewBindings.findChildViewById(rootView, id);
      if (btnCanel == null) {
        break missingId;
      }

      id = R.id.btnUpdate;
      BaseTextView btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.btnUpdate2;
      BaseTextView btnUpdate2 = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate2 == null) {
        break missingId;
      }

      id = R.id.downloadAgain;
      BaseTextView downloadAgain = ViewBindings.findChildViewById(rootView, id);
      if (downloadAgain == null) {
        break missingId;
      }

      id = R.id.iamge1;
      ImageView iamge1 = ViewBindings.findChildViewById(rootView, id);
      if (iamge1 == null) {
        break missingId;
      }

      id = R.id.progressTxt;
      BaseTextView progressTxt = ViewBindings.findChildViewById(rootView, id);
      if (progressTxt == null) {
        break missingId;
      }

      // The field is updateIntro but the ID looked up is update_intro. Renaming the field or the
      // layout ID must keep this pairing intact.
      id = R.id.update_intro;
      BaseTextView updateIntro = ViewBindings.findChildViewById(rootView, id);
      if (updateIntro == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all lookups pass, so missing children are
      // reported before a wrong root type.
      return new UpdateInfoBinding((RelativeLayout) rootView, area1, areaTop, areabtm1, areabtm2,
          areabtm3, areabtm4, btnCanel, btnUpdate, btnUpdate2, downloadAgain, iamge1, progressTxt,
          updateIntro);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

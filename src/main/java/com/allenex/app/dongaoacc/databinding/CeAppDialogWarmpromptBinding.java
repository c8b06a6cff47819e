/*
 * Binds the ce_app_dialog_warmprompt layout: a RelativeLayout root with one BaseImageView and
 * three BaseTextView children. inflate creates the tree and passes it to bind. bind resolves the
 * four ids in a fixed order and calls the private constructor only when all of them are found. The
 * resulting object exposes each child as a final non-null field and the root through getRoot.
 */
package com.allenex.app.dongaoacc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allenex.app.dongaoacc.R;
import com.allenex.lib.base_module.view.BaseImageView;
import com.allenex.lib.base_module.view.BaseTextView;

public final class CeAppDialogWarmpromptBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BaseImageView bivFont;

  @NonNull
  public final BaseTextView btv;

  @NonNull
  public final BaseTextView ceAppDialogCancleCEWarmPromptDialog;

  @NonNull
  public final BaseTextView ceAppDialogContentCEWarmPromptDialog;

  /**
   * Private, so an instance exists only after bind has found every view; the arguments are stored
   * without checks.
   */
  private CeAppDialogWarmpromptBinding(@NonNull RelativeLayout rootView,
      @NonNull BaseImageView bivFont, @NonNull BaseTextView btv,
      @NonNull BaseTextView ceAppDialogCancleCEWarmPromptDialog,
      @NonNull BaseTextView ceAppDialogContentCEWarmPromptDialog) {
    this.rootView = rootView;
    this.bivFont = bivFont;
    this.btv = btv;
    this.ceAppDialogCancleCEWarmPromptDialog = ceAppDialogCancleCEWarmPromptDialog;
    this.ceAppDialogContentCEWarmPromptDialog = ceAppDialogContentCEWarmPromptDialog;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CeAppDialogWarmpromptBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CeAppDialogWarmpromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout root. The parent, if given,
    // only supplies layout params here.
    View root = inflater.inflate(R.layout.ce_app_dialog_warmprompt, parent, false);
    // Reached only when attachToParent is true; parent must then be non-null, since addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CeAppDialogWarmpromptBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any null lookup breaks out of this labelled block to the error path, with id still holding
    // the failed id.
    missingId: {
      // Lookups stop at the first missing id. For example, if both biv_font and btv are absent,
      // only biv_font is reported, because btv is never looked up.
      id = R.id.biv_font;
      BaseImageView bivFont = ViewBindings.findChildViewById(rootView, id);
      if (bivFont == null) {
        break missingId;
      }

      id = R.id.btv;
      BaseTextView btv = ViewBindings.findChildViewById(rootView, id);
      if (btv == null) {
        break missingId;
      }

      id = R.id.ce_app_dialog_cancle_CEWarmPromptDialog;
      BaseTextView ceAppDialogCancleCEWarmPromptDialog = ViewBindings.findChildViewById(rootView, id);
      if (ceAppDialogCancleCEWarmPromptDialog == null) {
        break missingId;
      }

      id = R.id.ce_app_dialog_content_CEWarmPromptDialog;
      BaseTextView ceAppDialogContentCEWarmPromptDialog = ViewBindings.findChildViewById(rootView, id);
      if (ceAppDialogContentCEWarmPromptDialog == null) {
        break missingId;
      }

      // Runs only when all four lookups succeeded; the root cast throws ClassCastException if the
      // layout's top element is not a RelativeLayout.
      return new CeAppDialogWarmpromptBinding((RelativeLayout) rootView, bivFont, btv,
          ceAppDialogCancleCEWarmPromptDialog, ceAppDialogContentCEWarmPromptDialog);
    }
    // getResourceName maps the numeric id of the failed lookup to its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

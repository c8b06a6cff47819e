/*
 * Binds the ce_app_dialog_errorremark layout: a LinearLayout root with one nested LinearLayout and
 * four TextView children. inflate creates the tree and passes it to bind. bind resolves the five
 * ids in a fixed order and calls the private constructor only when all five are found. The
 * returned object exposes the children as final fields and the root through getRoot.
 */
package com.allenex.app.dongaoacc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allenex.app.dongaoacc.R;

public final class CeAppDialogErrorremarkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested LinearLayout, separate from the root; it is found by id like the other children and
   * is not the object getRoot returns.
   */
  @NonNull
  public final LinearLayout appLlEditareaErrorDialog;

  /**
   * These children are plain TextView, so any TextView subclass with the matching id passes the
   * cast on assignment in bind.
   */
  @NonNull
  public final TextView appTvCancleErrorDialog;

  @NonNull
  public final TextView appTvKefuErrorDialog;

  @NonNull
  public final TextView appTvMsgErrorDialog;

  @NonNull
  public final TextView customDialogTitleTv;

  /**
   * Only bind calls this, after every lookup has succeeded, so each stored field is non-null.
   */
  private CeAppDialogErrorremarkBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout appLlEditareaErrorDialog, @NonNull TextView appTvCancleErrorDialog,
      @NonNull TextView appTvKefuErrorDialog, @NonNull TextView appTvMsgErrorDialog,
      @NonNull TextView customDialogTitleTv) {
    this.rootView = rootView;
    this.appLlEditareaErrorDialog = appLlEditareaErrorDialog;
    this.appTvCancleErrorDialog = appTvCancleErrorDialog;
    this.appTvKefuErrorDialog = appTvKefuErrorDialog;
    this.appTvMsgErrorDialog = appTvMsgErrorDialog;
    this.customDialogTitleTv = customDialogTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CeAppDialogErrorremarkBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CeAppDialogErrorremarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; the parent only provides layout params, and attachment is done
    // below so the returned view is the layout root.
    View root = inflater.inflate(R.layout.ce_app_dialog_errorremark, parent, false);
    // Requires a non-null parent when true, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CeAppDialogErrorremarkBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A missing view breaks out of this labelled block with id still set to the failed lookup. For
    // example, if only app_tv_kefu_errorDialog is absent, the first two lookups pass, the third
    // breaks, and the message names that id.
    missingId: {
      id = R.id.app_ll_editarea_errorDialog;
      LinearLayout appLlEditareaErrorDialog = ViewBindings.findChildViewById(rootView, id);
      if (appLlEditareaErrorDialog == null) {
        break missingId;
      }

      id = R.id.app_tv_cancle_errorDialog;
      TextView appTvCancleErrorDialog = ViewBindings.findChildViewById(rootView, id);
      if (appTvCancleErrorDialog == null) {
        break missingId;
      }

      id = R.id.app_tv_kefu_errorDialog;
      TextView appTvKefuErrorDialog = ViewBindings.findChildViewById(rootView, id);
      if (appTvKefuErrorDialog == null) {
        break missingId;
      }

      id = R.id.app_tv_msg_errorDialog;
      TextView appTvMsgErrorDialog = ViewBindings.findChildViewById(rootView, id);
      if (appTvMsgErrorDialog == null) {
        break missingId;
      }

      id = R.id.custom_dialog_title_tv;
      TextView customDialogTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (customDialogTitleTv == null) {
        break missingId;
      }

      // Reached only when all five lookups returned views; the root cast fails with
      // ClassCastException if the layout's top element is not a LinearLayout.
      return new CeAppDialogErrorremarkBinding((LinearLayout) rootView, appLlEditareaErrorDialog,
          appTvCancleErrorDialog, appTvKefuErrorDialog, appTvMsgErrorDialog, customDialogTitleTv);
    }
    // getResourceName turns the failed numeric id into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

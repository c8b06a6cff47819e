/*
 * Wraps the base_toast_text layout so callers can reach its views as typed fields instead of
 * looking them up by id. Either inflate overload creates the view tree and hands it to bind. bind
 * can also be called on a tree that was inflated elsewhere.
 */
package com.allenex.lib.base_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allenex.lib.base_module.R;

public final class BaseToastTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout customToastContainer;

  @NonNull
  public final TextView toastTv;

  private BaseToastTextBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout customToastContainer, @NonNull TextView toastTv) {
    this.rootView = rootView;
    this.customToastContainer = customToastContainer;
    this.toastTv = toastTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseToastTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseToastTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root rather than the parent, while
    // a non-null parent still supplies the layout params. Attaching is then done by hand, so
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.base_toast_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseToastTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself serves as customToastContainer, so both fields point to the same object. A
      // root that is not a RelativeLayout throws ClassCastException here, before any lookup.
      RelativeLayout customToastContainer = (RelativeLayout) rootView;

      id = R.id.toast_tv;
      TextView toastTv = ViewBindings.findChildViewById(rootView, id);
      if (toastTv == null) {
        break missingId;
      }

      return new BaseToastTextBinding((RelativeLayout) rootView, customToastContainer, toastTv);
    }
    // The only way here is the break, so id still holds toast_tv and the message names that
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

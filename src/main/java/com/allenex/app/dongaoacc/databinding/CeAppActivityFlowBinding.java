/*
 * Binds a layout whose LinearLayout root holds one RecyclerView and is itself exposed as the field
 * empty. inflate creates the tree and passes it to bind. bind finds the RecyclerView by ID, reuses
 * the root for empty, and throws NullPointerException naming the ID if the list is missing.
 */
package com.allenex.app.dongaoacc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allenex.app.dongaoacc.R;

public final class CeAppActivityFlowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView appRvCEFlowActivity;

  @NonNull
  public final LinearLayout empty;

  private CeAppActivityFlowBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView appRvCEFlowActivity, @NonNull LinearLayout empty) {
    this.rootView = rootView;
    this.appRvCEFlowActivity = appRvCEFlowActivity;
    this.empty = empty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CeAppActivityFlowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CeAppActivityFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below, and parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.ce_app_activity_flow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CeAppActivityFlowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The block has a single lookup, so any NullPointerException from bind always names the
    // RecyclerView's ID.
    missingId: {
      id = R.id.app_rv_CEFlowActivity;
      RecyclerView appRvCEFlowActivity = ViewBindings.findChildViewById(rootView, id);
      if (appRvCEFlowActivity == null) {
        break missingId;
      }

      // empty is the root cast, not a looked-up child, so it and getRoot() are the same object; a
      // non-LinearLayout root throws ClassCastException here.
      LinearLayout empty = (LinearLayout) rootView;

      return new CeAppActivityFlowBinding((LinearLayout) rootView, appRvCEFlowActivity, empty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

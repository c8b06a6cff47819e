/*
 * Binds the dialog_recycler layout, whose root is itself the RecyclerView, so bind needs no child
 * lookup and has no missing-id failure. The inflate overloads create the tree and delegate to
 * bind.
 */
package com.allenex.lib.base_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.allenex.lib.base_module.R;

public final class DialogRecyclerBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView dialogRecyclerView;

  private DialogRecyclerBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView dialogRecyclerView) {
    this.rootView = rootView;
    this.dialogRecyclerView = dialogRecyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_recycler, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRecyclerBinding bind(@NonNull View rootView) {
    // A cast of null succeeds silently, so this check is what stops a null root from being stored
    // in both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root and dialogRecyclerView are the same object. A root of any other view type throws
    // ClassCastException.
    RecyclerView dialogRecyclerView = (RecyclerView) rootView;

    return new DialogRecyclerBinding((RecyclerView) rootView, dialogRecyclerView);
  }
}

/*
 * Binds an edit text and two text views that the ce_improve_limit_scroll_edittext layout places
 * directly into a caller's container. inflate adds the content into parent and then binds parent
 * itself, so getRoot returns the caller's container rather than a root of its own. bind can also
 * be called on a container that already holds these views.
 */
package com.allenex.app.dongaoacc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allenex.app.dongaoacc.R;

public final class CeImproveLimitScrollEdittextBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final EditText improveSuggest;

  @NonNull
  public final TextView textCount;

  @NonNull
  public final TextView textOverallCount;

  private CeImproveLimitScrollEdittextBinding(@NonNull View rootView,
      @NonNull EditText improveSuggest, @NonNull TextView textCount,
      @NonNull TextView textOverallCount) {
    this.rootView = rootView;
    this.improveSuggest = improveSuggest;
    this.textCount = textCount;
    this.textOverallCount = textOverallCount;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CeImproveLimitScrollEdittextBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The NonNull annotation is not enforced at run time, so a null parent is rejected here with
    // the message "parent" before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the content to parent at once. Inflating twice into one
    // parent adds a second copy, and bind then returns the views of the first copy in child order.
    inflater.inflate(R.layout.ce_improve_limit_scroll_edittext, parent);
    return bind(parent);
  }

  @NonNull
  public static CeImproveLimitScrollEdittextBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.improve_suggest;
      EditText improveSuggest = ViewBindings.findChildViewById(rootView, id);
      if (improveSuggest == null) {
        break missingId;
      }

      id = R.id.textCount;
      TextView textCount = ViewBindings.findChildViewById(rootView, id);
      if (textCount == null) {
        break missingId;
      }

      id = R.id.textOverallCount;
      TextView textOverallCount = ViewBindings.findChildViewById(rootView, id);
      if (textOverallCount == null) {
        break missingId;
      }

      return new CeImproveLimitScrollEdittextBinding(rootView, improveSuggest, textCount,
          textOverallCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

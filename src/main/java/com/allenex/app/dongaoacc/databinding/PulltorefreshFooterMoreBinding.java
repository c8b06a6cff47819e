/*
 * Wraps the pulltorefresh_footer_more layout, whose root is a LinearLayout, and exposes its loaded
 * text, loading container, progress bar and textView1. The inflate overloads inflate the layout
 * detached, optionally add it to a parent, and pass the new root to bind. bind resolves each child
 * by ID and then builds the binding.
 */
package com.allenex.app.dongaoacc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allenex.app.dongaoacc.R;

public final class PulltorefreshFooterMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView loaded;

  @NonNull
  public final LinearLayout loading;

  @NonNull
  public final ProgressBar progressBar1;

  @NonNull
  public final TextView textView1;

  private PulltorefreshFooterMoreBinding(@NonNull LinearLayout rootView, @NonNull TextView loaded,
      @NonNull LinearLayout loading, @NonNull ProgressBar progressBar1,
      @NonNull TextView textView1) {
    this.rootView = rootView;
    this.loaded = loaded;
    this.loading = loading;
    this.progressBar1 = progressBar1;
    this.textView1 = textView1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PulltorefreshFooterMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PulltorefreshFooterMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied through addView rather than by the inflater, so it needs a
    // non-null parent. The one-argument overload passes null together with false.
    View root = inflater.inflate(R.layout.pulltorefresh_footer_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PulltorefreshFooterMoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.loaded;
      TextView loaded = ViewBindings.findChildViewById(rootView, id);
      if (loaded == null) {
        break missingId;
      }

      id = R.id.loading;
      LinearLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.progressBar1;
      ProgressBar progressBar1 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar1 == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all four lookups succeed, so a missing child
      // is reported before a wrong root type could raise ClassCastException.
      return new PulltorefreshFooterMoreBinding((LinearLayout) rootView, loaded, loading,
          progressBar1, textView1);
    }
    // id holds the first ID whose lookup returned null. For example, it is R.id.progressBar1 when
    // loaded and loading are found but the progress bar is not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

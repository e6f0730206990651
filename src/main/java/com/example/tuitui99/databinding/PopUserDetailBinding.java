/*
 * Binds the pop_user_detail layout: a RelativeLayout root with cancel and submit TextViews, a
 * close ImageView, an EditText, a divider View, a FrameLayout, an inner RelativeLayout and a text
 * label. inflate creates the tree and bind resolves all eight children by id before calling the
 * private constructor. If any child is absent, an exception names the first missing id in lookup
 * order.
 */
package com.example.tuitui99.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.tuitui99.R;

public final class PopUserDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final ImageView closed;

  @NonNull
  public final EditText editContent;

  /**
   * Typed as plain View, so findViewById accepts any widget class declared under line_v.
   */
  @NonNull
  public final View lineV;

  @NonNull
  public final FrameLayout popF;

  @NonNull
  public final RelativeLayout relative;

  @NonNull
  public final TextView submit;

  @NonNull
  public final TextView text;

  /**
   * Only bind calls this, after every lookup has passed, which keeps each field non-null.
   */
  private PopUserDetailBinding(@NonNull RelativeLayout rootView, @NonNull TextView cancel,
      @NonNull ImageView closed, @NonNull EditText editContent, @NonNull View lineV,
      @NonNull FrameLayout popF, @NonNull RelativeLayout relative, @NonNull TextView submit,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.closed = closed;
    this.editContent = editContent;
    this.lineV = lineV;
    this.popF = popF;
    this.relative = relative;
    this.submit = submit;
    this.text = text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopUserDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopUserDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the layout root that bind expects.
    // When attachToParent is true, addView below attaches it and requires a non-null parent.
    View root = inflater.inflate(R.layout.pop_user_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopUserDetailBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so when the block is left early it still holds the id that
    // failed. For example, if edit_content and submit are both missing, edit_content is reported.
    missingId: {
      id = R.id.cancel;
      TextView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.closed;
      ImageView closed = rootView.findViewById(id);
      if (closed == null) {
        break missingId;
      }

      id = R.id.edit_content;
      EditText editContent = rootView.findViewById(id);
      if (editContent == null) {
        break missingId;
      }

      id = R.id.line_v;
      View lineV = rootView.findViewById(id);
      if (lineV == null) {
        break missingId;
      }

      id = R.id.pop_f;
      FrameLayout popF = rootView.findViewById(id);
      if (popF == null) {
        break missingId;
      }

      id = R.id.relative;
      RelativeLayout relative = rootView.findViewById(id);
      if (relative == null) {
        break missingId;
      }

      id = R.id.submit;
      TextView submit = rootView.findViewById(id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      // Casting assumes the layout's root element is a RelativeLayout.
      return new PopUserDetailBinding((RelativeLayout) rootView, cancel, closed, editContent,
          lineV, popF, relative, submit, text);
    }
    // The integer id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

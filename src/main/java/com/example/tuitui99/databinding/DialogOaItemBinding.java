/*
 * Binds the dialog_oa_item layout to typed fields for its six children under a RelativeLayout
 * root. The children are the cancel, submit and text TextViews, the closed ImageView, the
 * edit_content EditText and an inner RelativeLayout named relative. Callers either inflate the
 * layout through one of the inflate overloads or bind an existing root; both reach bind. bind
 * checks the six ids in turn and builds the instance only when every one resolves. Fields are
 * final and public, so the binding keeps one fixed set of views.
 */
package com.example.tuitui99.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.tuitui99.R;

public final class DialogOaItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final ImageView closed;

  @NonNull
  public final EditText editContent;

  /**
   * Looked up by the relative id in bind rather than taken from the root.
   */
  @NonNull
  public final RelativeLayout relative;

  @NonNull
  public final TextView submit;

  @NonNull
  public final TextView text;

  private DialogOaItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView cancel,
      @NonNull ImageView closed, @NonNull EditText editContent, @NonNull RelativeLayout relative,
      @NonNull TextView submit, @NonNull TextView text) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.closed = closed;
    this.editContent = editContent;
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
  public static DialogOaItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used for layout parameters only, and attaching below requires it to be non-null.
    View root = inflater.inflate(R.layout.dialog_oa_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOaItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the error below.
    int id;
    // Order is cancel, closed, edit_content, relative, submit, then text. If closed and text are
    // both missing, the message names closed.
    missingId: {
      id = R.id.cancel;
      TextView cancel = (TextView) rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.closed;
      ImageView closed = (ImageView) rootView.findViewById(id);
      if (closed == null) {
        break missingId;
      }

      id = R.id.edit_content;
      EditText editContent = (EditText) rootView.findViewById(id);
      if (editContent == null) {
        break missingId;
      }

      id = R.id.relative;
      RelativeLayout relative = (RelativeLayout) rootView.findViewById(id);
      if (relative == null) {
        break missingId;
      }

      id = R.id.submit;
      TextView submit = (TextView) rootView.findViewById(id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = (TextView) rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      // The root is cast only after all six lookups pass, so a wrong root type shows up as
      // ClassCastException.
      return new DialogOaItemBinding((RelativeLayout) rootView, cancel, closed, editContent,
          relative, submit, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

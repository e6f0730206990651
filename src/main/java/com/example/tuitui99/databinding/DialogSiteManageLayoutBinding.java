/*
 * Binds the dialog_site_manage_layout tree under a LinearLayout root. Its fields are EditTexts
 * under the ids dialog_site_password and dialog_site_username, dismiss and ok buttons, and a title
 * TextView. Inflating always passes through bind, which resolves the five ids in the order
 * password, username, dismiss, ok, title. It constructs the binding only after all of them
 * succeed.
 */
package com.example.tuitui99.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.tuitui99.R;

public final class DialogSiteManageLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Password precedes username in both the fields and the lookup order, so with both missing the
   * error names dialog_site_password.
   */
  @NonNull
  public final EditText dialogSitePassword;

  @NonNull
  public final EditText dialogSiteUsername;

  @NonNull
  public final Button dismiss;

  @NonNull
  public final Button ok;

  @NonNull
  public final TextView title;

  /**
   * Private, so a binding only exists once bind has found all five views.
   */
  private DialogSiteManageLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull EditText dialogSitePassword, @NonNull EditText dialogSiteUsername,
      @NonNull Button dismiss, @NonNull Button ok, @NonNull TextView title) {
    this.rootView = rootView;
    this.dialogSitePassword = dialogSitePassword;
    this.dialogSiteUsername = dialogSiteUsername;
    this.dismiss = dismiss;
    this.ok = ok;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSiteManageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSiteManageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the returned view is the inflated root, which bind then
    // searches.
    View root = inflater.inflate(R.layout.dialog_site_manage_layout, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSiteManageLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.dialog_site_password;
      EditText dialogSitePassword = rootView.findViewById(id);
      if (dialogSitePassword == null) {
        break missingId;
      }

      id = R.id.dialog_site_username;
      EditText dialogSiteUsername = rootView.findViewById(id);
      if (dialogSiteUsername == null) {
        break missingId;
      }

      id = R.id.dismiss;
      Button dismiss = rootView.findViewById(id);
      if (dismiss == null) {
        break missingId;
      }

      id = R.id.ok;
      Button ok = rootView.findViewById(id);
      if (ok == null) {
        break missingId;
      }

      // title is the last lookup, so a missing title is reported only after the four other views
      // have been found.
      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new DialogSiteManageLayoutBinding((LinearLayout) rootView, dialogSitePassword,
          dialogSiteUsername, dismiss, ok, title);
    }
    // Converts the id left by the failed step into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the login screen: two EditText inputs, one Button and five TextViews under a LinearLayout
 * root. Both inflate overloads end in bind. bind runs the eight lookups in field order and either
 * returns a binding with all of them set or throws, naming the first id that failed. Callers read
 * input and attach listeners through the public fields; the binding itself reads no values.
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

public final class LoginActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button commit;

  @NonNull
  public final TextView findBack;

  @NonNull
  public final TextView forgetPassword;

  @NonNull
  public final TextView lgCity;

  @NonNull
  public final EditText password;

  @NonNull
  public final TextView register;

  @NonNull
  public final TextView service;

  @NonNull
  public final EditText userName;

  private LoginActivityBinding(@NonNull LinearLayout rootView, @NonNull Button commit,
      @NonNull TextView findBack, @NonNull TextView forgetPassword, @NonNull TextView lgCity,
      @NonNull EditText password, @NonNull TextView register, @NonNull TextView service,
      @NonNull EditText userName) {
    this.rootView = rootView;
    this.commit = commit;
    this.findBack = findBack;
    this.forgetPassword = forgetPassword;
    this.lgCity = lgCity;
    this.password = password;
    this.register = register;
    this.service = service;
    this.userName = userName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false returns a detached root, inflated without any container's
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the login layout's root, which bind
    // needs. Attaching is a separate step, and it requires a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.login_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginActivityBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.commit;
      // Each result is cast to its local's type. A view of a different class under commit, or
      // under any later id, throws ClassCastException instead of taking the missing-id path.
      Button commit = rootView.findViewById(id);
      if (commit == null) {
        break missingId;
      }

      id = R.id.find_back;
      TextView findBack = rootView.findViewById(id);
      if (findBack == null) {
        break missingId;
      }

      id = R.id.forget_password;
      TextView forgetPassword = rootView.findViewById(id);
      if (forgetPassword == null) {
        break missingId;
      }

      id = R.id.lg_city;
      TextView lgCity = rootView.findViewById(id);
      if (lgCity == null) {
        break missingId;
      }

      id = R.id.password;
      EditText password = rootView.findViewById(id);
      if (password == null) {
        break missingId;
      }

      id = R.id.register;
      TextView register = rootView.findViewById(id);
      if (register == null) {
        break missingId;
      }

      id = R.id.service;
      TextView service = rootView.findViewById(id);
      if (service == null) {
        break missingId;
      }

      id = R.id.user_name;
      EditText userName = rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      // This line is reached only when all eight lookups succeed. The root cast fails with
      // ClassCastException if the layout's root is not a LinearLayout.
      return new LoginActivityBinding((LinearLayout) rootView, commit, findBack, forgetPassword,
          lgCity, password, register, service, userName);
    }
    // Only the first missing view is reported. For example, when both password and user_name are
    // absent, the message names password because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

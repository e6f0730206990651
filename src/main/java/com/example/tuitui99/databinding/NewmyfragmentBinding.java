/*
 * Turns an inflated newmyfragment layout into one object whose public final fields hold its twelve
 * child views and whose getRoot returns the LinearLayout root. Both inflate methods end in bind,
 * which can also be called on a view tree the caller already holds. bind looks the ids up in a
 * fixed order and throws on the first absent one, so any binding it returns has every field set.
 */
package com.example.tuitui99.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.tuitui99.R;
import com.example.tuitui99.customView.RoundImageView;

public final class NewmyfragmentBinding implements ViewBinding {
  /**
   * bind casts the root it is given to LinearLayout, so a root of another class fails there with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView about;

  @NonNull
  public final TextView change;

  @NonNull
  public final LinearLayout checkVersion;

  @NonNull
  public final TextView cloudBackups;

  @NonNull
  public final TextView editUser;

  @NonNull
  public final TextView newUserCompanyMy;

  @NonNull
  public final TextView newUserNameMy;

  @NonNull
  public final RoundImageView newUserPhotoMy;

  @NonNull
  public final TextView suggestion;

  @NonNull
  public final TextView sysExit;

  @NonNull
  public final TextView testpush;

  @NonNull
  public final TextView version;

  /**
   * Private, so the only instances are those bind builds after all twelve lookups succeed.
   */
  private NewmyfragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView about,
      @NonNull TextView change, @NonNull LinearLayout checkVersion, @NonNull TextView cloudBackups,
      @NonNull TextView editUser, @NonNull TextView newUserCompanyMy,
      @NonNull TextView newUserNameMy, @NonNull RoundImageView newUserPhotoMy,
      @NonNull TextView suggestion, @NonNull TextView sysExit, @NonNull TextView testpush,
      @NonNull TextView version) {
    this.rootView = rootView;
    this.about = about;
    this.change = change;
    this.checkVersion = checkVersion;
    this.cloudBackups = cloudBackups;
    this.editUser = editUser;
    this.newUserCompanyMy = newUserCompanyMy;
    this.newUserNameMy = newUserNameMy;
    this.newUserPhotoMy = newUserPhotoMy;
    this.suggestion = suggestion;
    this.sysExit = sysExit;
    this.testpush = testpush;
    this.version = version;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewmyfragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no layout params are built for the root from a parent, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewmyfragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here and attaching is done by hand below; a given parent still
    // supplies the root's layout params.
    View root = inflater.inflate(R.layout.newmyfragment, parent, false);
    // With attachToParent true, parent must be non-null, as addView is called on it directly. bind
    // runs after this, so a missing view throws with the root already added.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewmyfragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.about;
      // findViewById searches the root and its descendants; a view found with this id but of
      // another class throws ClassCastException at the assignment instead of breaking out.
      TextView about = rootView.findViewById(id);
      if (about == null) {
        break missingId;
      }

      id = R.id.change;
      TextView change = rootView.findViewById(id);
      if (change == null) {
        break missingId;
      }

      id = R.id.checkVersion;
      LinearLayout checkVersion = rootView.findViewById(id);
      if (checkVersion == null) {
        break missingId;
      }

      id = R.id.cloud_backups;
      TextView cloudBackups = rootView.findViewById(id);
      if (cloudBackups == null) {
        break missingId;
      }

      id = R.id.edit_user;
      TextView editUser = rootView.findViewById(id);
      if (editUser == null) {
        break missingId;
      }

      id = R.id.new_user_company_my;
      TextView newUserCompanyMy = rootView.findViewById(id);
      if (newUserCompanyMy == null) {
        break missingId;
      }

      id = R.id.new_user_name_my;
      TextView newUserNameMy = rootView.findViewById(id);
      if (newUserNameMy == null) {
        break missingId;
      }

      id = R.id.new_user_photo_my;
      // RoundImageView is a project class; the layout must put this id on a view of that class or
      // a subclass.
      RoundImageView newUserPhotoMy = rootView.findViewById(id);
      if (newUserPhotoMy == null) {
        break missingId;
      }

      id = R.id.suggestion;
      TextView suggestion = rootView.findViewById(id);
      if (suggestion == null) {
        break missingId;
      }

      id = R.id.sysExit;
      TextView sysExit = rootView.findViewById(id);
      if (sysExit == null) {
        break missingId;
      }

      id = R.id.testpush;
      TextView testpush = rootView.findViewById(id);
      if (testpush == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = rootView.findViewById(id);
      if (version == null) {
        break missingId;
      }

      return new NewmyfragmentBinding((LinearLayout) rootView, about, change, checkVersion,
          cloudBackups, editUser, newUserCompanyMy, newUserNameMy, newUserPhotoMy, suggestion,
          sysExit, testpush, version);
    }
    // id still holds the id that failed: if about is found but change is not, id equals
    // R.id.change here, and getResourceName gives its full package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

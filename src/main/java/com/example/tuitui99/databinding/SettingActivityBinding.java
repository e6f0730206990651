/*
 * Holds typed references to the views of the setting_activity layout so callers avoid repeated
 * lookups. Either inflate overload builds the view tree and hands it to bind. bind looks up eight
 * required child views by ID and passes them, with the root, to the private constructor. bind can
 * also be called directly on a tree that is already inflated. Every field is final, so a binding
 * reflects one tree for its whole lifetime.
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

public final class SettingActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView about;

  @NonNull
  public final TextView change;

  /**
   * The layout element with this ID must be a LinearLayout; any other type makes the generic
   * findViewById assignment in bind throw ClassCastException.
   */
  @NonNull
  public final LinearLayout checkVersion;

  @NonNull
  public final TextView cloudBackups;

  @NonNull
  public final TextView suggestion;

  @NonNull
  public final TextView sysExit;

  @NonNull
  public final TextView testpush;

  @NonNull
  public final TextView version;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private SettingActivityBinding(@NonNull LinearLayout rootView, @NonNull TextView about,
      @NonNull TextView change, @NonNull LinearLayout checkVersion,
      @NonNull TextView cloudBackups, @NonNull TextView suggestion, @NonNull TextView sysExit,
      @NonNull TextView testpush, @NonNull TextView version) {
    this.rootView = rootView;
    this.about = about;
    this.change = change;
    this.checkVersion = checkVersion;
    this.cloudBackups = cloudBackups;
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
  public static SettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's XML layout parameters are not resolved against any
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater never attaches the root; attaching happens below only when
    // asked. A non-null parent still lets the root's layout parameters be generated. When
    // attachToParent is true, parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.setting_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before checking it, so leaving this block leaves id naming
    // the first missing view. For example, with about and change present but checkVersion absent,
    // the exception names checkVersion's resource and none of the later lookups run.
    missingId: {
      id = R.id.about;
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

      // The root itself must be a LinearLayout; any other root type makes this cast throw
      // ClassCastException instead of the missing-view exception.
      return new SettingActivityBinding((LinearLayout) rootView, about, change, checkVersion,
          cloudBackups, suggestion, sysExit, testpush, version);
    }
    // getResourceName gives the full package:type/entry name, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of the myfragment layout: one object whose public final fields
 * hold eight views found under a LinearLayout root, so callers never search by id again. Either
 * inflate overload builds the layout and passes its root to bind, or bind can be called on a view
 * that is already inflated. bind finds every required id and throws rather than returning a partly
 * filled object.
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

public final class MyfragmentBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which returns the same LinearLayout that bind
   * received.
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
  public final TextView suggestion;

  @NonNull
  public final TextView sysExit;

  @NonNull
  public final TextView testpush;

  @NonNull
  public final TextView version;

  /**
   * Private, so instances come only from bind, after every view has been found non-null.
   */
  private MyfragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView about,
      @NonNull TextView change, @NonNull LinearLayout checkVersion, @NonNull TextView cloudBackups,
      @NonNull TextView suggestion, @NonNull TextView sysExit, @NonNull TextView testpush,
      @NonNull TextView version) {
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
  public static MyfragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyfragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false even when attachToParent is true, because inflate returns the parent when it
    // attaches. Adding the view by hand below lets bind receive this layout's own root, while the
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.myfragment, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must not be null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyfragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block and skips the return, so control reaches
    // the throw with id still holding the id that was not found. Lookups run in field order, so
    // only the first missing view is reported.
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

      // The cast assumes the layout's top element is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new MyfragmentBinding((LinearLayout) rootView, about, change, checkVersion,
          cloudBackups, suggestion, sysExit, testpush, version);
    }
    // Turns the numeric id into its resource name, in the package:id/name form, so the message
    // names the missing view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Collects the eleven TextViews of the auto_call layout under one LinearLayout root: nine named
 * flush followed by a number, plus flushok and noflush. inflate builds the tree and passes it to
 * bind. bind finds each id once, in a fixed order, and throws a NullPointerException naming the
 * first absent one. Field names drop the underscore of the resource id, so R.id.flush_10 is read
 * through flush10.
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

public final class AutoCallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fields follow the alphabetical order of their ids, not numeric order: flush10 comes before
   * flush2 and flush300 before flush5, and the constructor and bind use the same order.
   */
  @NonNull
  public final TextView flush10;

  @NonNull
  public final TextView flush120;

  @NonNull
  public final TextView flush180;

  @NonNull
  public final TextView flush2;

  @NonNull
  public final TextView flush20;

  @NonNull
  public final TextView flush30;

  @NonNull
  public final TextView flush300;

  @NonNull
  public final TextView flush5;

  @NonNull
  public final TextView flush60;

  @NonNull
  public final TextView flushok;

  @NonNull
  public final TextView noflush;

  /**
   * Argument order matches field order; because all eleven parameters share one type, swapping two
   * of them at the call in bind would still compile but bind the wrong views.
   */
  private AutoCallBinding(@NonNull LinearLayout rootView, @NonNull TextView flush10,
      @NonNull TextView flush120, @NonNull TextView flush180, @NonNull TextView flush2,
      @NonNull TextView flush20, @NonNull TextView flush30, @NonNull TextView flush300,
      @NonNull TextView flush5, @NonNull TextView flush60, @NonNull TextView flushok,
      @NonNull TextView noflush) {
    this.rootView = rootView;
    this.flush10 = flush10;
    this.flush120 = flush120;
    this.flush180 = flush180;
    this.flush2 = flush2;
    this.flush20 = flush20;
    this.flush30 = flush30;
    this.flush300 = flush300;
    this.flush5 = flush5;
    this.flush60 = flush60;
    this.flushok = flushok;
    this.noflush = noflush;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutoCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only LayoutParams; attaching happens through addView when requested, and
    // that step needs a non-null parent.
    View root = inflater.inflate(R.layout.auto_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutoCallBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup writes id first, so a break leaves the id of the failing view; if flush_10 and
      // flush_5 were both absent, only flush_10 would be reported, because it is checked first.
      id = R.id.flush_10;
      TextView flush10 = rootView.findViewById(id);
      if (flush10 == null) {
        break missingId;
      }

      id = R.id.flush_120;
      TextView flush120 = rootView.findViewById(id);
      if (flush120 == null) {
        break missingId;
      }

      id = R.id.flush_180;
      TextView flush180 = rootView.findViewById(id);
      if (flush180 == null) {
        break missingId;
      }

      id = R.id.flush_2;
      TextView flush2 = rootView.findViewById(id);
      if (flush2 == null) {
        break missingId;
      }

      id = R.id.flush_20;
      TextView flush20 = rootView.findViewById(id);
      if (flush20 == null) {
        break missingId;
      }

      id = R.id.flush_30;
      TextView flush30 = rootView.findViewById(id);
      if (flush30 == null) {
        break missingId;
      }

      id = R.id.flush_300;
      TextView flush300 = rootView.findViewById(id);
      if (flush300 == null) {
        break missingId;
      }

      id = R.id.flush_5;
      TextView flush5 = rootView.findViewById(id);
      if (flush5 == null) {
        break missingId;
      }

      id = R.id.flush_60;
      TextView flush60 = rootView.findViewById(id);
      if (flush60 == null) {
        break missingId;
      }

      id = R.id.flushok;
      TextView flushok = rootView.findViewById(id);
      if (flushok == null) {
        break missingId;
      }

      id = R.id.noflush;
      TextView noflush = rootView.findViewById(id);
      if (noflush == null) {
        break missingId;
      }

      return new AutoCallBinding((LinearLayout) rootView, flush10, flush120, flush180, flush2,
          flush20, flush30, flush300, flush5, flush60, flushok, noflush);
    }
    // Turns the numeric id into its resource name, so the message names the view rather than
    // showing an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

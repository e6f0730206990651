/*
 * Wraps one html_photolist_activity_list_item layout. Its root LinearLayout is exposed twice, as
 * getRoot and as htmlPhotolistActivityItem, next to two TextViews. inflate creates the layout and
 * passes it to bind, which looks up the two text views by id. bind returns a holder only when both
 * are found.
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

public final class HtmlPhotolistActivityListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object as rootView, because bind assigns the root itself here instead of
   * searching for it.
   */
  @NonNull
  public final LinearLayout htmlPhotolistActivityItem;

  @NonNull
  public final TextView htmlPhotolistMulu;

  @NonNull
  public final TextView picnum;

  private HtmlPhotolistActivityListItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout htmlPhotolistActivityItem, @NonNull TextView htmlPhotolistMulu,
      @NonNull TextView picnum) {
    this.rootView = rootView;
    this.htmlPhotolistActivityItem = htmlPhotolistActivityItem;
    this.htmlPhotolistMulu = htmlPhotolistMulu;
    this.picnum = picnum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HtmlPhotolistActivityListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HtmlPhotolistActivityListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.html_photolist_activity_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HtmlPhotolistActivityListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No lookup happens for the item container, so it can never be the missing view. Only the
      // two TextViews below can trigger the exception.
      LinearLayout htmlPhotolistActivityItem = (LinearLayout) rootView;

      id = R.id.html_photolist_mulu;
      TextView htmlPhotolistMulu = (TextView) rootView.findViewById(id);
      if (htmlPhotolistMulu == null) {
        break missingId;
      }

      id = R.id.picnum;
      TextView picnum = (TextView) rootView.findViewById(id);
      if (picnum == null) {
        break missingId;
      }

      // The root is cast twice, once for rootView and once for htmlPhotolistActivityItem. A root
      // that is not a LinearLayout fails with ClassCastException before the constructor runs.
      return new HtmlPhotolistActivityListItemBinding((LinearLayout) rootView,
          htmlPhotolistActivityItem, htmlPhotolistMulu, picnum);
    }
    // id still holds whichever of html_photolist_mulu or picnum was not found, checked in that
    // order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

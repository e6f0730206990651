package com.example.tuitui99.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.tuitui99.R;

/**
 * A view binding class for the layout {@code html_housemanage_activity_item.xml}.
 */
public final class HtmlHousemanageActivityItemBinding implements ViewBinding {
  /**
   * rootView and the RelativeLayout field are the same object: bind casts rootView once and passes
   * it for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The root view of the layout.
   */
  @NonNull
  public final RelativeLayout RelativeLayout;

  /**
   * Views referenced by ID {@code RoomSquare}.
   *
   * <p>Use the field instead of calling {@code rootView.findViewById(R.id.RoomSquare)}, which
   * incurs an expensive view-tree search and may return a cast-incompatible view.
   */
  @NonNull
  public final TextView RoomSquare;

  /**
   * Views referenced by ID {@code Thumbnail}.
   *
   * <p>Use the field instead of calling {@code rootView.findViewById(R.id.Thumbnail)}, which
   * incurs an expensive view-tree search and may return a cast-incompatible view.
   */
  @NonNull
  public final ImageView Thumbnail;

  /**
   * Views referenced by ID {@code TitleString}.
   *
   * <p>Use the field instead of calling {@code rootView.findViewById(R.id.TitleString)}, which
   * incurs an expensive view-tree search and may return a cast-incompatible view.
   */
  @NonNull
  public final TextView TitleString;

  /**
   * Views referenced by ID {@code TotalString}.
   *
   * <p>Use the field instead of calling {@code rootView.findViewById(R.id.TotalString)}, which
   * incurs an expensive view-tree search and may return a cast-incompatible view.
   */
  @NonNull
  public final TextView TotalString;

  /**
   * Views referenced by ID {@code Totalvalue}.
   *
   * <p>Use the field instead of calling {@code rootView.findViewById(R.id.Totalvalue)}, which
   * incurs an expensive view-tree search and may return a cast-incompatible view.
   */
  @NonNull
  public final TextView Totalvalue;

  /**
   * Views referenced by ID {@code communityName}.
   *
   * <p>Use the field instead of calling {@code rootView.findViewById(R.id.communityName)}, which
   * incurs an expensive view-tree search and may return a cast-incompatible view.
   */
  @NonNull
  public final TextView communityName;

  /**
   * Views referenced by ID {@code img_check}.
   *
   * <p>Use the field instead of calling {@code rootView.findViewById(R.id.img_check)}, which
   * incurs an expensive view-tree search and may return a cast-incompatible view.
   */
  @NonNull
  public final ImageView imgCheck;

  /**
   * Views referenced by ID {@code isExe}.
   *
   * <p>Use the field instead of calling {@code rootView.findViewById(R.id.isExe)}, which
   * incurs an expensive view-tree search and may return a cast-incompatible view.
   */
  @NonNull
  public final TextView isExe;

  /**
   * Views referenced by ID {@code linearLayout1}.
   *
   * <p>Use the field instead of calling {@code rootView.findViewById(R.id.linearLayout1)}, which
   * incurs an expensive view-tree search and may return a cast-incompatible view.
   */
  @NonNull
  public final LinearLayout linearLayout1;

  /**
   * Views referenced by ID {@code singleprice}.
   *
   * <p>Use the field instead of calling {@code rootView.findViewById(R.id.singleprice)}, which
   * incurs an expensive view-tree search and may return a cast-incompatible view.
   */
  @NonNull
  public final TextView singleprice;

  /**
   * Views referenced by ID {@code tv_mark1}.
   *
   * <p>Use the field instead of calling {@code rootView.findViewById(R.id.tv_mark1)}, which
   * incurs an expensive view-tree search and may return a cast-incompatible view.
   */
  @NonNull
  public final TextView tvMark1;

  /**
   * Views referenced by ID {@code tv_mark2}.
   *
   * <p>Use the field instead of calling {@code rootView.findViewById(R.id.tv_mark2)}, which
   * incurs an expensive view-tree search and may return a cast-incompatible view.
   */
  @NonNull
  public final TextView tvMark2;

  /**
   * Views referenced by ID {@code tv_mark3}.
   *
   * <p>Use the field instead of calling {@code rootView.findViewById(R.id.tv_mark3)}, which
   * incurs an expensive view-tree search and may return a cast-incompatible view.
   */
  @NonNull
  public final TextView tvMark3;

  /**
   * Views referenced by ID {@code tv_mark4}.
   *
   * <p>Use the field instead of calling {@code rootView.findViewById(R.id.tv_mark4)}, which
   * incurs an expensive view-tree search and may return a cast-incompatible view.
   */
  @NonNull
  public final TextView tvMark4;

  /**
   * Views referenced by ID {@code view1}.
   *
   * <p>Use the field instead of calling {@code rootView.findViewById(R.id.view1)}, which
   * incurs an expensive view-tree search and may return a cast-incompatible view.
   */
  @NonNull
  public final View view1;

  /**
   * Private so instances come only from bind, which has already checked every argument for null.
   */
  private HtmlHousemanageActivityItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout RelativeLayout, @NonNull TextView RoomSquare,
      @NonNull ImageView Thumbnail, @NonNull TextView TitleString, @NonNull TextView TotalString,
      @NonNull TextView Totalvalue, @NonNull TextView communityName, @NonNull ImageView imgCheck,
      @NonNull TextView isExe, @NonNull LinearLayout linearLayout1, @NonNull TextView singleprice,
      @NonNull TextView tvMark1, @NonNull TextView tvMark2, @NonNull TextView tvMark3,
      @NonNull TextView tvMark4, @NonNull View view1) {
    this.rootView = rootView;
    this.RelativeLayout = RelativeLayout;
    this.RoomSquare = RoomSquare;
    this.Thumbnail = Thumbnail;
    this.TitleString = TitleString;
    this.TotalString = TotalString;
    this.Totalvalue = Totalvalue;
    this.communityName = communityName;
    this.imgCheck = imgCheck;
    this.isExe = isExe;
    this.linearLayout1 = linearLayout1;
    this.singleprice = singleprice;
    this.tvMark1 = tvMark1;
    this.tvMark2 = tvMark2;
    this.tvMark3 = tvMark3;
    this.tvMark4 = tvMark4;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the inflater builds no LayoutParams, so the root's layout_ attributes are
   * dropped until the caller adds the view to a container.
   */
  @NonNull
  public static HtmlHousemanageActivityItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HtmlHousemanageActivityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the layout root; with true the inflater would return parent
    // instead, and bind would cast and search parent.
    View root = inflater.inflate(R.layout.html_housemanage_activity_item, parent, false);
    // A null parent with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HtmlHousemanageActivityItemBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup in progress, so after a break it names the first view
    // that was not found.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of the wrong type fails with
      // ClassCastException even when views are also missing.
      RelativeLayout RelativeLayout = (RelativeLayout) rootView;

      // Lookups go in ascending ID-name order, capitals first; when several views are absent only
      // the earliest in that order is reported.
      id = R.id.RoomSquare;
      // findViewById also matches rootView itself and returns the first match; a view of another
      // type under this ID throws ClassCastException on assignment.
      TextView RoomSquare = rootView.findViewById(R.id.RoomSquare);
      if (RoomSquare == null) {
        break missingId;
      }

      id = R.id.Thumbnail;
      // Thumbnail and img_check are bound as ImageView; a TextView under either ID fails the cast.
      ImageView Thumbnail = rootView.findViewById(R.id.Thumbnail);
      if (Thumbnail == null) {
        break missingId;
      }

      id = R.id.TitleString;
      TextView TitleString = rootView.findViewById(R.id.TitleString);
      if (TitleString == null) {
        break missingId;
      }

      id = R.id.TotalString;
      TextView TotalString = rootView.findViewById(R.id.TotalString);
      if (TotalString == null) {
        break missingId;
      }

      id = R.id.Totalvalue;
      TextView Totalvalue = rootView.findViewById(R.id.Totalvalue);
      if (Totalvalue == null) {
        break missingId;
      }

      id = R.id.communityName;
      TextView communityName = rootView.findViewById(R.id.communityName);
      if (communityName == null) {
        break missingId;
      }

      id = R.id.img_check;
      ImageView imgCheck = rootView.findViewById(R.id.img_check);
      if (imgCheck == null) {
        break missingId;
      }

      id = R.id.isExe;
      TextView isExe = rootView.findViewById(R.id.isExe);
      if (isExe == null) {
        break missingId;
      }

      id = R.id.linearLayout1;
      LinearLayout linearLayout1 = rootView.findViewById(R.id.linearLayout1);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.singleprice;
      TextView singleprice = rootView.findViewById(R.id.singleprice);
      if (singleprice == null) {
        break missingId;
      }

      id = R.id.tv_mark1;
      TextView tvMark1 = rootView.findViewById(R.id.tv_mark1);
      if (tvMark1 == null) {
        break missingId;
      }

      id = R.id.tv_mark2;
      TextView tvMark2 = rootView.findViewById(R.id.tv_mark2);
      if (tvMark2 == null) {
        break missingId;
      }

      id = R.id.tv_mark3;
      TextView tvMark3 = rootView.findViewById(R.id.tv_mark3);
      if (tvMark3 == null) {
        break missingId;
      }

      id = R.id.tv_mark4;
      TextView tvMark4 = rootView.findViewById(R.id.tv_mark4);
      if (tvMark4 == null) {
        break missingId;
      }

      id = R.id.view1;
      // view1 is kept as a plain View, so any view type may carry this ID.
      View view1 = rootView.findViewById(R.id.view1);
      if (view1 == null) {
        break missingId;
      }

      return new HtmlHousemanageActivityItemBinding((RelativeLayout) rootView, RelativeLayout,
          RoomSquare, Thumbnail, TitleString, TotalString, Totalvalue, communityName, imgCheck,
          isExe, linearLayout1, singleprice, tvMark1, tvMark2, tvMark3, tvMark4, view1);
    }
    // The variable reuses the label's name; Java keeps labels and variables in separate
    // namespaces. getResourceName throws Resources.NotFoundException if the ID is unknown to these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view aborts binding instead of leaving a null field, which is why every field can
    // be @NonNull.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps an inflated city_house_item layout, whose root is a LinearLayout holding one ImageView and
 * seven TextViews, and exposes those children as public final fields. Callers get an instance
 * either from inflate, which builds the view tree from the layout resource and then delegates to
 * bind, or from bind on a tree they already hold. bind resolves every child by id in a fixed order
 * and stops at the first one that is absent, so an instance exists only when all eight children
 * were found. No field changes after construction.
 */
package com.example.tuitui99.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.tuitui99.R;

public final class CityHouseItemBinding implements ViewBinding {
    /**
     * Handed out through getRoot; bind casts the given view to LinearLayout, so a root of any
     * other type fails with ClassCastException before an instance is built.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvAddress;

    @NonNull
    public final TextView tvAmount;

    @NonNull
    public final TextView tvFriendShare;

    @NonNull
    public final TextView tvOther;

    @NonNull
    public final TextView tvReport;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvVideoShare;

    /**
     * Private so that instances come only from bind, which has already checked that none of the
     * child views is null.
     */
    private CityHouseItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
            @NonNull TextView tvAddress, @NonNull TextView tvAmount, @NonNull TextView tvFriendShare,
            @NonNull TextView tvOther, @NonNull TextView tvReport, @NonNull TextView tvTitle,
            @NonNull TextView tvVideoShare) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvAddress = tvAddress;
        this.tvAmount = tvAmount;
        this.tvFriendShare = tvFriendShare;
        this.tvOther = tvOther;
        this.tvReport = tvReport;
        this.tvTitle = tvTitle;
        this.tvVideoShare = tvVideoShare;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is attached
     * nowhere; the caller must add getRoot() to a parent itself.
     */
    @NonNull
    public static CityHouseItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CityHouseItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing the parent with false lets LayoutInflater use it only to build the root's layout
        // params; attaching is decided separately below.
        View root = inflater.inflate(R.layout.city_house_item, parent, false);
        // When attachToParent is true the parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CityHouseItemBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // Labeled block: a failed lookup breaks out with id still holding the id it searched for,
        // which skips the constructor call and falls through to the error path.
        missingId: {
            id = R.id.iv_icon;
            ImageView ivIcon = rootView.findViewById(id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tv_address;
            TextView tvAddress = rootView.findViewById(id);
            if (tvAddress == null) {
                break missingId;
            }

            id = R.id.tv_amount;
            TextView tvAmount = rootView.findViewById(id);
            if (tvAmount == null) {
                break missingId;
            }

            id = R.id.tv_friend_share;
            TextView tvFriendShare = rootView.findViewById(id);
            if (tvFriendShare == null) {
                break missingId;
            }

            id = R.id.tv_other;
            TextView tvOther = rootView.findViewById(id);
            if (tvOther == null) {
                break missingId;
            }

            id = R.id.tv_report;
            TextView tvReport = rootView.findViewById(id);
            if (tvReport == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_video_share;
            TextView tvVideoShare = rootView.findViewById(id);
            if (tvVideoShare == null) {
                break missingId;
            }

            // Reached only when all eight lookups returned a view; the cast of the root happens
            // here, after every child was found.
            return new CityHouseItemBinding((LinearLayout) rootView, ivIcon, tvAddress, tvAmount, tvFriendShare,
                    tvOther, tvReport, tvTitle, tvVideoShare);
        }
        // getResourceName turns the numeric id into a name of the form package:id/entry; for
        // example, if tv_report is absent, the first five lookups succeed, id is left at
        // R.id.tv_report and the message ends with its id/tv_report name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

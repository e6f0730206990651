/*
 * Wraps the content_user_detail layout, whose root is a ConstraintLayout; no child views are
 * exposed, so inflate builds the tree and bind only null-checks and casts the root.
 */
package com.example.tuitui99.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.tuitui99.R;

public final class ContentUserDetailBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private ContentUserDetailBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContentUserDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContentUserDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent serves only for layout params; attachment is handled below and requires a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.content_user_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContentUserDetailBinding bind(@NonNull View rootView) {
        // Guards a null root explicitly, since @NonNull is only an annotation; the exception
        // message is rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of another type throws ClassCastException.
        return new ContentUserDetailBinding((ConstraintLayout) rootView);
    }
}

/*
 * Wraps the content_tui_jiu layout, whose root is a ConstraintLayout; no child views are exposed,
 * so bind only checks the root for null and casts it.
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

public final class ContentTuiJiuBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private ContentTuiJiuBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContentTuiJiuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContentTuiJiuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout params here; when attachToParent is true it must be
        // non-null, because addView is then called on it.
        View root = inflater.inflate(R.layout.content_tui_jiu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContentTuiJiuBinding bind(@NonNull View rootView) {
        // The @NonNull annotation is not enforced at run time, so this check makes a null root
        // fail at once with the message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a ConstraintLayout throws ClassCastException.
        return new ContentTuiJiuBinding((ConstraintLayout) rootView);
    }
}

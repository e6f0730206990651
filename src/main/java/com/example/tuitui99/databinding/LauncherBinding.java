/*
 * Binds the launcher layout, a LinearLayout root containing an image view. Only imageView1 is
 * looked up. The launch field is the root itself, so getRoot and launch return the same object.
 */
package com.example.tuitui99.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.tuitui99.R;

public final class LauncherBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imageView1;
    @NonNull
    public final LinearLayout launch;

    /**
     * Private. bind passes the root twice, as rootView and as launch.
     */
    private LauncherBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView1,
                            @NonNull LinearLayout launch) {
        this.rootView = rootView;
        this.imageView1 = imageView1;
        this.launch = launch;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LauncherBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LauncherBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so bind receives the layout root. Attaching is done here only on
        // request and needs a non-null parent.
        View root = inflater.inflate(R.layout.launcher, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LauncherBinding bind(@NonNull View rootView) {
        // With a single required child, a plain throw replaces the labeled-block pattern. A
        // missing view makes the message name imageView1.
        int id = R.id.imageView1;
        ImageView imageView1 = rootView.findViewById(id);
        if (imageView1 == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }

        // the root layout itself is the "launch" view
        return new LauncherBinding((LinearLayout) rootView, imageView1, (LinearLayout) rootView);
    }
}

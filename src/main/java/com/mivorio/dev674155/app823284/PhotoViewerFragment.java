/*
 * Builds one photo page in code: a FrameLayout with the image filling it and a translucent caption
 * strip at the bottom. The image comes from ImageCache, either at once from memory or later
 * through an ImageCallback tied to the view by its tag. Caption visibility lives in the arguments
 * bundle. newInstance, onCreateView and setCaptionsVisible all read or write that one flag, so a
 * rebuilt view shows the last state.
 */
package com.mivorio.dev674155.app823284;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One page of a photo screen: the photo, with its title and caption over its foot.
 */
public class PhotoViewerFragment extends Fragment {
    /**
     * Set by newInstance and not saved in the arguments, so it is null after the system re-creates
     * the fragment.
     */
    private ImageCache cache;
    private LinearLayout captionsView;

    public static PhotoViewerFragment newInstance(String assetPath, String title, String caption,
                                                  boolean captionsShown, ImageCache cache) {
        PhotoViewerFragment fragment = new PhotoViewerFragment();
        Bundle args = new Bundle();
        args.putString("assetPath", assetPath);
        args.putString("title", title);
        args.putString("caption", caption);
        args.putBoolean("captionsShown", captionsShown);
        fragment.setArguments(args);
        fragment.cache = cache;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        FrameLayout page = new FrameLayout(getActivity());

        ImageView photo = new ImageView(getActivity());
        photo.setScaleType(ImageView.ScaleType.FIT_CENTER);
        page.addView(photo, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (cache == null) {
            // Falls back to the shared instance when newInstance's cache is gone or was null.
            cache = ImageCache.getInstance(getActivity());
        }
        String assetPath = args.getString("assetPath");
        // Tagged before the request, so the callback can tell whether this view still wants this
        // path.
        photo.setTag(assetPath);
        BitmapDrawable image = cache.getDrawable(assetPath, new ImageCallback(photo, assetPath));
        if (image != null) {
            photo.setImageDrawable(image);
            // Cleared on a memory hit, so a callback still pending for this path from an earlier
            // request leaves the image alone.
            photo.setTag(null);
        }

        captionsView = new LinearLayout(getActivity());
        captionsView.setOrientation(LinearLayout.VERTICAL);
        // Black at alpha 0xB0 out of 0xFF, so the photo shows through the strip.
        captionsView.setBackgroundColor(0xB0000000);
        captionsView.addView(captionText(args.getString("title"), 18));
        captionsView.addView(captionText(args.getString("caption"), 14));
        // Added after the photo, so the strip draws on top of it.
        page.addView(captionsView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        captionsView.setVisibility(args.getBoolean("captionsShown") ? View.VISIBLE : View.GONE);
        return page;
    }

    private TextView captionText(String text, int sizeSp) {
        TextView view = new TextView(getActivity());
        view.setText(text);
        view.setTextSize(sizeSp);
        view.setTextColor(Color.WHITE);
        // Padding is in pixels, not dp, so it looks smaller on dense screens; the text size above
        // is in sp.
        view.setPadding(16, 8, 16, 8);
        return view;
    }

    /**
     * Shows or hides the title and caption.
     * @param animate true if transition should be animated
     */
    public void setCaptionsVisible(boolean visible, boolean animate) {
        // Stored even when no view exists yet, so the next onCreateView starts in this state.
        getArguments().putBoolean("captionsShown", visible);
        if (captionsView == null) {
            return;
        }
        captionsView.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (animate) {
            // A fade in always starts from 0 and a fade out from 1, whatever alpha a running fade
            // had reached.
            captionsView.setAlpha(visible ? 0f : 1f);
            captionsView.animate().alpha(visible ? 1f : 0f).start();
        } else {
            // Stops a running fade and restores full alpha, so a later show without animation is
            // not left transparent.
            captionsView.animate().cancel();
            captionsView.setAlpha(1f);
        }
    }
}

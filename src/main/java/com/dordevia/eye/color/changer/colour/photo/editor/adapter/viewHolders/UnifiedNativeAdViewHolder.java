/*
 * Wraps an inflated native ad row so the adapter can fill it.
 */
package com.dordevia.eye.color.changer.colour.photo.editor.adapter.viewHolders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dordevia.eye.color.changer.colour.photo.editor.R;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

/**
 * A native ad row of ImagesAdapter, inflated from ad_unified.
 */
public class UnifiedNativeAdViewHolder extends RecyclerView.ViewHolder {
    public UnifiedNativeAdView adView;

    public UnifiedNativeAdViewHolder(View view) {
        super(view);
        // The row's root view must itself be a UnifiedNativeAdView, or this cast fails.
        adView = (UnifiedNativeAdView) view;
        // Registers the headline so that populateUnifiedNativeAdView can find it and fill it.
        adView.setHeadlineView(view.findViewById(R.id.ad_headline));
    }
}

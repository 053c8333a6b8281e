// Stand-in for the class that the data-binding compiler, which no registry here serves, would
// generate from res/layout/activity_eye_color_home.xml: the views by their ids, and the layout's
// five buttons wired to the handlers.
package com.dordevia.eye.color.changer.colour.photo.editor.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.databinding.ViewDataBinding;

import com.dordevia.eye.color.changer.colour.photo.editor.R;
import com.dordevia.eye.color.changer.colour.photo.editor.activity.EyeColorHomeActivity;
import com.dordevia.eye.color.changer.colour.photo.editor.customView.HomeView;
import com.google.android.gms.ads.AdView;

public class ActivityEyeColorHomeBinding extends ViewDataBinding {
    public final AdView adView;
    public final LinearLayout blendOptions;
    public final HomeView homeView;
    public final ImageView imgBack;
    public final SeekBar seekBarBlend;
    private final View root;

    public ActivityEyeColorHomeBinding(View root) {
        this.root = root;
        adView = root.findViewById(R.id.ad_view);
        blendOptions = root.findViewById(R.id.blend_options);
        homeView = root.findViewById(R.id.home_view);
        imgBack = root.findViewById(R.id.img_back);
        seekBarBlend = root.findViewById(R.id.seek_bar_blend);
    }

    /**
     * Wires the listeners at once; a generated binding stores the variable and applies it on its
     * next rebind.
     */
    public void setHandlers(EyeColorHomeActivity.MyClickHandlers handlers) {
        root.findViewById(R.id.btn_color).setOnClickListener(handlers::onColor);
        root.findViewById(R.id.btn_mode).setOnClickListener(handlers::onMode);
        root.findViewById(R.id.btn_blend).setOnClickListener(handlers::onBlend);
        root.findViewById(R.id.btn_save).setOnClickListener(handlers::onSave);
        root.findViewById(R.id.btn_share).setOnClickListener(handlers::onShare);
    }
}

/*
 * Shows thirteen colour categories as swipeable tabs and returns the user's pick to the caller as
 * an activity result. Each tab is a ColorListFragment built with its index. The last selected tab
 * index is saved to shared preferences and restored on the next visit. A banner ad is requested
 * only when online and not premium. A selection arrives as an EventBus ClickListener event while
 * the activity is started, and becomes result code 200 carrying the resource and file paths.
 */
package com.dordevia.eye.color.changer.colour.photo.editor.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.dordevia.eye.color.changer.colour.photo.editor.R;
import com.dordevia.eye.color.changer.colour.photo.editor.adapter.ViewPagerAdapter;
import com.dordevia.eye.color.changer.colour.photo.editor.fragment.ColorListFragment;
import com.dordevia.eye.color.changer.colour.photo.editor.manager.AdsManager;
import com.dordevia.eye.color.changer.colour.photo.editor.model.ClickListener;
import com.dordevia.eye.color.changer.colour.photo.editor.utils.SharedPrefHelper;
import com.dordevia.eye.color.changer.colour.photo.editor.utils.Utils;
import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ChoseColorActivity extends AppCompatActivity {

    private Toolbar toolbar;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    int tabPosition;
    /**
     * Each index 0 to 12 matches the position at which setupViewPager adds the fragment, so index,
     * tab position and title stay aligned.
     */
    ColorListFragment blueFragment = ColorListFragment.newInstance(0);
    ColorListFragment brightFragment = ColorListFragment.newInstance(1);
    ColorListFragment catFragment = ColorListFragment.newInstance(2);
    ColorListFragment flagsFragment = ColorListFragment.newInstance(3);
    ColorListFragment greenFragment = ColorListFragment.newInstance(4);
    ColorListFragment greyFragment = ColorListFragment.newInstance(5);
    ColorListFragment lightFragment = ColorListFragment.newInstance(6);
    ColorListFragment orangeFragment = ColorListFragment.newInstance(7);
    ColorListFragment purpleFragment = ColorListFragment.newInstance(8);
    ColorListFragment rainbowFragment = ColorListFragment.newInstance(9);
    ColorListFragment redFragment = ColorListFragment.newInstance(10);
    ColorListFragment specialFragment = ColorListFragment.newInstance(11);
    ColorListFragment yellowFragment = ColorListFragment.newInstance(12);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chose_color);
        initViews();
        setupViewPager(viewPager);
        AdView bannerAdView = findViewById(R.id.ad_view_choseColor);
        if (Utils.isNetworkAvailable(this)) {
            if (!SharedPrefHelper.readBoolean(this, "IS_GO_PREMIUM")) {
                AdsManager.getInstance().showBanner(bannerAdView, null);
            }
        }
    }

    private void initViews() {
        toolbar = findViewById(R.id.toolbar);
        viewPager = findViewById(R.id.viewpager);
        tabLayout = findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.colorPrimary));
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Converts 5 dp to pixels, truncating; for example density 2.75 gives 13.75, stored as 13.
        int height = (int) (5 * displayMetrics.density);
        tabLayout.setSelectedTabIndicatorHeight(height);
        tabLayout.setTabTextColors(Color.parseColor("#727272"), getResources().getColor(R.color.colorPrimary));
        // Read here, before setupViewPager, which uses it to reopen the tab chosen on the last
        // visit.
        tabPosition = SharedPrefHelper.readInteger(this, getString(R.string.tab_position));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Saves every selection so the next launch restores it; if the tabs are reordered,
                // a saved index points at a different category.
                SharedPrefHelper.writeInteger(ChoseColorActivity.this, getString(R.string.tab_position), tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {


            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // The back icon finishes without setting a result, so the caller receives no extras and
        // keeps its current pupils.
        findViewById(R.id.ic_back).setOnClickListener(view -> finish());
    }

    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        viewPagerAdapter.addFragment(blueFragment, "Blue");
        viewPagerAdapter.addFragment(brightFragment, "Bright");
        viewPagerAdapter.addFragment(catFragment, "Cat");
        viewPagerAdapter.addFragment(flagsFragment, "Flags");
        viewPagerAdapter.addFragment(greenFragment, "Green");
        viewPagerAdapter.addFragment(greyFragment, "Grey");
        viewPagerAdapter.addFragment(lightFragment, "Light");
        viewPagerAdapter.addFragment(orangeFragment, "Orange");
        viewPagerAdapter.addFragment(purpleFragment, "Purple");
        viewPagerAdapter.addFragment(rainbowFragment, "Rainbow");
        viewPagerAdapter.addFragment(redFragment, "Red");
        viewPagerAdapter.addFragment(specialFragment, "Special");
        viewPagerAdapter.addFragment(yellowFragment, "Yellow");

        viewPager.setAdapter(viewPagerAdapter);
        // The stored index picks the opening tab, with a scroll animation.
        viewPager.setCurrentItem(tabPosition, true);
    }

    /**
     * Delivered by EventBus with the chosen item's paths; the caller reads the extras under these
     * same keys and checks request code 200, not this result code.
     */
    @Subscribe
    public void onEvent(ClickListener clickListener) {
        Intent output = new Intent();
        output.putExtra("resource_path", clickListener.getResourcePath());
        output.putExtra("file_path", clickListener.getFilePath());
        setResult(200, output);
        finish();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration lasts only from onStart to onStop, so selections posted while the activity
        // is stopped do not reach onEvent.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

}

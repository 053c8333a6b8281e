/*
 * Covers the home screen: picking a photo through ACTION_GET_CONTENT, listing the saved pictures
 * in Pictures/EyeColorChanger with their open-or-delete dialog, and how ImagesAdapter mixes native
 * ads into the rows. The chosen photo lives in the static HomeActivity.userImage, so the tests
 * clear it and check it directly. rows binds every adapter position by hand and reads either a
 * file name or an ad headline. This lets the placement of ads be checked without a laid-out
 * RecyclerView.
 */
package com.dordevia.eye.color.changer.colour.photo.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dordevia.eye.color.changer.colour.photo.editor.activity.HomeActivity;
import com.dordevia.eye.color.changer.colour.photo.editor.activity.StepOneActivity;
import com.dordevia.eye.color.changer.colour.photo.editor.adapter.ImagesAdapter;
import com.dordevia.eye.color.changer.colour.photo.editor.manager.AdsManager;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void choosingAPhotoSetsItAndOpensStepOne() throws Exception {
        // Cleared first, so an image left behind by another test cannot pass the null checks
        // below.
        HomeActivity.userImage = null;
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        File photo = new File(home.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 40 x 30 PNG in the cache folder. Its width of 40, checked later, shows that this
            // very file was decoded.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        home.findViewById(R.id.btn_choose_photo).performClick();
        Intent pick = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());

        // A cancelled pick must leave the photo unset and start nothing.
        shadowOf(home).receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertNull(HomeActivity.userImage);
        assertNull(shadowOf(home).getNextStartedActivity());

        // On RESULT_OK the Uri's file is decoded into userImage and StepOneActivity is started
        // next.
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertEquals(40, HomeActivity.userImage.getWidth());
        assertEquals(StepOneActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theListShowsSavedPicturesToOpenOrDelete() throws Exception {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // As on a device, where the public Pictures folder lies in external storage, the FileProvider's root.
        ShadowEnvironment.setExternalStorageDirectory(pictures.getParentFile().toPath());
        File folder = new File(pictures, "EyeColorChanger");
        folder.mkdirs();
        // Empty files are enough here, since the list is checked only for their names.
        assertTrue(new File(folder, "1.jpg").createNewFile() && new File(folder, "2.jpg").createNewFile());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Lets posted main-looper work run, so the list has its rows before they are counted.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = home.findViewById(R.id.saved_images);
        assertEquals(2, list.getChildCount());
        List<String> names = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.file_name)).getText().toString());
        }
        // containsAll is used because the order of the two rows is not asserted.
        assertTrue(names.containsAll(Arrays.asList("1.jpg", "2.jpg")));

        // A row click opens a dialog with open and delete actions. Opening starts an intent whose
        // Uri has the authority package name plus .frame.provider.
        list.getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.open_gallery_image).performClick();
        Uri opened = shadowOf(home).getNextStartedActivity().getData();
        assertEquals(home.getPackageName() + ".frame.provider", opened.getAuthority());
        assertTrue(opened.getPath().endsWith("/" + names.get(0)));

        list.getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_gallery_image).performClick();
        // Idles again so the list update after the deletion is applied; one row, for the other
        // file, remains.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(new File(folder, names.get(0)).exists());
        assertEquals(1, list.getChildCount());
        assertEquals(names.get(1), ((TextView) list.getChildAt(0).findViewById(R.id.file_name)).getText().toString());
    }

    @Test
    public void adsTakeEveryFifthRowAndHideNoFile() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        List<UnifiedNativeAd> ads = new ArrayList<>();
        // The in-process AdLoader fills ads within this call with headline-only ads named
        // Sponsored 1, Sponsored 2 and so on, so the list is ready on the next line.
        AdsManager.getInstance().loadNativeAds("unit", ads, () -> { });
        // With 10 files, an ad follows every four files: ads sit at rows 4 and 9, making 12 rows
        // in all, and all ten files are still shown.
        assertEquals(Arrays.asList("f0.jpg", "f1.jpg", "f2.jpg", "f3.jpg", "Sponsored 1", "f4.jpg", "f5.jpg", "f6.jpg", "f7.jpg",
                "Sponsored 2", "f8.jpg", "f9.jpg"), rows(home, 10, ads));
        // With one ad and 5 files, the ad takes row 4 and the fifth file follows it, so no file is
        // pushed out.
        assertEquals(Arrays.asList("f0.jpg", "f1.jpg", "f2.jpg", "f3.jpg", "Sponsored 1", "f4.jpg"),
                rows(home, 5, new ArrayList<>(ads.subList(0, 1))));
        // With no active network, no ad row appears even though ads are available.
        shadowOf(home.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertEquals(Arrays.asList("f0.jpg", "f1.jpg", "f2.jpg", "f3.jpg", "f4.jpg"), rows(home, 5, ads));
    }

    /**
     * The files need not exist, as only their names are shown. Each position gets a new holder of
     * its own view type under a detached FrameLayout, and a row without file_name is read through
     * its ad headline.
     */
    private static List<String> rows(HomeActivity home, int fileCount, List<UnifiedNativeAd> ads) {
        List<File> files = new ArrayList<>();
        for (int i = 0; i < fileCount; i++) {
            files.add(new File(home.getCacheDir(), "f" + i + ".jpg"));
        }
        ImagesAdapter adapter = new ImagesAdapter(home, files, ads);
        List<String> rows = new ArrayList<>();
        for (int position = 0; position < adapter.getItemCount(); position++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(new FrameLayout(home), adapter.getItemViewType(position));
            adapter.bindViewHolder(holder, position);
            TextView file = holder.itemView.findViewById(R.id.file_name);
            rows.add(file != null ? file.getText().toString() : ((TextView) holder.itemView.findViewById(R.id.ad_headline)).getText().toString());
        }
        return rows;
    }
}

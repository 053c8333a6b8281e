/*
 * Starts the editing flow and lists earlier results. The button asks the system for any image, and
 * onActivityResult decodes the picked one into the static userImage, which the steps and the
 * editor read, before it opens StepOneActivity. The list shows the files of
 * Pictures/EyeColorChanger together with native ads. AdsManager appends those ads to a list it
 * shares with the adapter, then refreshes the adapter.
 */
package com.dordevia.eye.color.changer.colour.photo.editor.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dordevia.eye.color.changer.colour.photo.editor.R;
import com.dordevia.eye.color.changer.colour.photo.editor.adapter.ImagesAdapter;
import com.dordevia.eye.color.changer.colour.photo.editor.manager.AdsManager;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The launcher: choose a photo to edit, or look through the pictures saved in
 * Pictures/EyeColorChanger.
 */
public class HomeActivity extends AppCompatActivity {

    /**
     * Request code that links the picker's result back to this screen in onActivityResult.
     */
    private static final int PICK_IMAGE = 100;
    /** The chosen photo, which the three steps and the editor work on. */
    public static Bitmap userImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // AdsManager must have its context before any load, and the native ad request below uses
        // it.
        AdsManager.getInstance().init(this);

        findViewById(R.id.btn_choose_photo).setOnClickListener(view ->
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE));

        // listFiles gives null when the folder does not exist yet, as before the first save, and
        // that case becomes an empty list.
        File[] files = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "EyeColorChanger").listFiles();
        List<File> fileList = files == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(files));
        // Starts empty and is the same list the adapter reads, so ads that arrive later appear
        // after a refresh.
        List<UnifiedNativeAd> adsList = new ArrayList<>();
        ImagesAdapter imagesAdapter = new ImagesAdapter(this, fileList, adsList);
        RecyclerView savedImages = findViewById(R.id.saved_images);
        savedImages.setLayoutManager(new LinearLayoutManager(this));
        savedImages.setAdapter(imagesAdapter);
        AdsManager.getInstance().loadNativeAds(getString(R.string.Eye_Color_Native_Main_Menu), adsList, imagesAdapter::notifyDataSetChanged);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes, a cancelled pick and a result without a Uri.
        if (requestCode != PICK_IMAGE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        try (InputStream in = getContentResolver().openInputStream(data.getData())) {
            // Set before StepOneActivity starts, because the steps read this static field rather
            // than an Intent extra.
            userImage = BitmapFactory.decodeStream(in);
            startActivity(new Intent(this, StepOneActivity.class));
        } catch (IOException e) {
            Toast.makeText(this, "Cannot open the photo", Toast.LENGTH_SHORT).show();
        }
    }
}

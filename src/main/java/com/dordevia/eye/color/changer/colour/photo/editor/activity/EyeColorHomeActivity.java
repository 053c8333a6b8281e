/*
 * Edits the user's photo by handing it, the eye geometry and two pupil images to homeView, with
 * actions for colour, which eye to change, blend strength, saving and sharing. On creation it
 * reads eye positions and radii from the "step_three" extra, opens ChoseColorActivity at once, and
 * starts both eyes on a transparent default pupil sized to each eye. A picked colour returns
 * through onActivityResult, is loaded from assets and given to the eyes the mode flags allow.
 * Every change calls homeView.setData with pupils faded by the shared blend value. Back leads to a
 * confirm dialog that restarts HomeActivity in a new task.
 */
package com.dordevia.eye.color.changer.colour.photo.editor.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.dordevia.eye.color.changer.colour.photo.editor.Constants;
import com.dordevia.eye.color.changer.colour.photo.editor.Helper.SingleMediaScanner;
import com.dordevia.eye.color.changer.colour.photo.editor.R;
import com.dordevia.eye.color.changer.colour.photo.editor.databinding.ActivityEyeColorHomeBinding;
import com.dordevia.eye.color.changer.colour.photo.editor.manager.AdsManager;
import com.dordevia.eye.color.changer.colour.photo.editor.model.PointsModel;
import com.dordevia.eye.color.changer.colour.photo.editor.utils.SharedPrefHelper;
import com.dordevia.eye.color.changer.colour.photo.editor.utils.Utils;
import com.nabinbhandari.android.permissions.PermissionHandler;
import com.nabinbhandari.android.permissions.Permissions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

public class EyeColorHomeActivity extends AppCompatActivity {

    ActivityEyeColorHomeBinding binding;
    private PointsModel pointsModel;
    private Context context;
    /**
     * Current pupil images after resizing; both may reference the same bitmap object, as after
     * initPupilBitmaps or a both-eyes pick.
     */
    private Bitmap rightPupilBitmap;
    private Bitmap leftPupilBitmap;
    /**
     * Mode flags set by the mode dialog; they choose which pupil a new colour replaces, and at
     * least one stays true because every dialog choice sets one.
     */
    private boolean isChangeRight = true;
    private boolean isChangeLeft = true;
    /**
     * Tracks whether the blend panel is shown, so the Blend button toggles it.
     */
    private boolean isBlendOptionsVisible = false;
    private MyClickHandlers handlers;
    private Bitmap defaultRetina;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eye_color_home);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_eye_color_home);
        context = this;

        // Empty VM policy so file:// URIs can be shared
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        handlers = new MyClickHandlers(this);
        binding.setHandlers(handlers);

        // Order matters: resizePupilBitmaps reads the radii from pointsModel, which only
        // getIntentData sets, and it needs the bitmaps from initPupilBitmaps; without the
        // "step_three" extra pointsModel stays null.
        initView();
        getIntentData();
        initPupilBitmaps();
        resizePupilBitmaps();
        // The first draw uses the transparent default pupils at the stored blend value.
        binding.homeView.setData(pointsModel, HomeActivity.userImage, Utils.MakeTransparent(leftPupilBitmap, Constants.blendSeekBar), Utils.MakeTransparent(rightPupilBitmap, Constants.blendSeekBar));

        initSeekBar();


        if (Utils.isNetworkAvailable(this)) {
            if (!SharedPrefHelper.readBoolean(this, "IS_GO_PREMIUM")) {
                showInterstitialAd(getResources().getString(R.string.Eye_Color_Int_Edit_Save));
            }
        }
        // Unlike the interstitial above, the banner is requested without the network and premium
        // checks.
        AdsManager.getInstance().showBanner(binding.adView, null);
    }

    private void initView() {
        binding.seekBarBlend.getThumb().setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
        binding.imgBack.setOnClickListener(view -> goToHomeActivity());
    }

    /**
     * Asks for confirmation before leaving. Yes sets the shared isShowAd flag and starts
     * HomeActivity with NEW_TASK and CLEAR_TASK, which removes this screen and everything under
     * it. No only closes the dialog.
     */
    private void goToHomeActivity() {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.home_screen_dialog);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        Button btn_no = dialog.findViewById(R.id.btn_no);
        Button btn_yes = dialog.findViewById(R.id.btn_yes);

        btn_yes.setOnClickListener(view -> {
            Constants.isShowAd = true;
            Intent intent = new Intent(EyeColorHomeActivity.this, HomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);

        });
        btn_no.setOnClickListener(view -> dialog.dismiss());
        dialog.show();
    }

    /**
     * Requests an interstitial for the given placement name only when online; callers do the
     * premium check themselves.
     */
    public void showInterstitialAd(String place) {
        if (Utils.isNetworkAvailable(this)) {
            AdsManager.getInstance().showInterstitialAd(place);
        }
    }

    /**
     * Both eyes start on the same decoded transparent pupil; reassigning one field later does not
     * affect the other.
     */
    private void initPupilBitmaps() {
        defaultRetina = BitmapFactory.decodeResource(getResources(), R.drawable.trans_retina);
        leftPupilBitmap = defaultRetina;
        rightPupilBitmap = leftPupilBitmap;
    }

    private void initSeekBar() {
        binding.seekBarBlend.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int blend, boolean fromUser) {
                // Stores the new blend in the shared Constants field, which initSeekBar also reads
                // as the starting value, and redraws both pupils faded by it.
                Constants.blendSeekBar = blend;
                binding.homeView.setData(pointsModel, HomeActivity.userImage, Utils.MakeTransparent(leftPupilBitmap, Constants.blendSeekBar), Utils.MakeTransparent(rightPupilBitmap, Constants.blendSeekBar));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Restores the bar from the shared value; the listener is attached first so a change here
        // goes through the same redraw path.
        binding.seekBarBlend.setProgress(Constants.blendSeekBar);
    }

    /**
     * Scales each pupil to a square as wide as its eye's diameter, truncated: a radius of 40.3
     * gives 80.6, so 80 by 80. Both eyes are resized on each call, so the eye that did not change
     * is rescaled from its already sized bitmap to the same size.
     */
    private void resizePupilBitmaps() {
        leftPupilBitmap = Utils.getResizedBitmap(leftPupilBitmap, (int) (pointsModel.getRadiusLeftEye() * 2), (int) (pointsModel.getRadiusLeftEye() * 2));
        rightPupilBitmap = Utils.getResizedBitmap(rightPupilBitmap, (int) (pointsModel.getRadiusRightEye() * 2), (int) (pointsModel.getRadiusRightEye() * 2));
    }

    /**
     * Only an intent carrying "step_three" loads the eye geometry and opens the colour chooser
     * right away with request code 200; otherwise pointsModel is left unset.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        if (intent.getExtras() != null) {
            if (intent.getExtras().containsKey("step_three")) {
                pointsModel = (PointsModel) intent.getSerializableExtra("step_three");
                Intent chooserIntent = new Intent(this, ChoseColorActivity.class);
                startActivityForResult(chooserIntent, 200);
            }
        }
    }

    protected void showSaveImageDialog() {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.save_image_dialog);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        Button cancel = dialog.findViewById(R.id.btn_cancel);
        Button save = dialog.findViewById(R.id.btn_save);
        TextView path = dialog.findViewById(R.id.image_path);
        // Shown to the user as the destination; saveImage builds the same folder path separately,
        // so both must change together.
        String folderPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/EyeColorChanger";
        path.setText(folderPath);
        save.setOnClickListener(view -> {
            saveImage(binding.homeView.getBitmap());
            dialog.dismiss();

        });
        cancel.setOnClickListener(view -> dialog.dismiss());
        dialog.show();
    }

    /**
     * Writes the edited bitmap as a full-quality JPEG, named by the current time in milliseconds,
     * into Pictures/EyeColorChanger, creating the folder if needed, then registers it with the
     * media store. Any exception ends with an "Error" toast and no success message.
     */
    private void saveImage(Bitmap bitmap) {
        if (Utils.isNetworkAvailable(this)) {
            if (!SharedPrefHelper.readBoolean(this, "IS_GO_PREMIUM")) {
                showInterstitialAd(getString(R.string.Eye_Color_Int_Edit_Save));
            }
        }
        FileOutputStream fos;
        try {
            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            File folder = new File(dir.getAbsolutePath() + "/EyeColorChanger");
            if (!folder.exists()) {
                folder.mkdirs();
            }
            String fileName = String.format("%d.jpg", System.currentTimeMillis());
            File outFile = new File(folder, fileName);
            fos = new FileOutputStream(outFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            // Starts an asynchronous media scan of the new file; the scanner connects, scans and
            // disconnects on its own.
            new SingleMediaScanner(this, outFile);
            fos.flush();
            fos.close();
            addImageGallery(outFile);
        } catch (Exception e) {
            Toast.makeText(this, "Error", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Adds a MediaStore row pointing at the file's path with a JPEG MIME type, broadcasts a scan
     * request for the same file, and then reports success.
     */
    public void addImageGallery(File file) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        getContentResolver().insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Intent scanFileIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        scanFileIntent.setData(Uri.fromFile(file));
        context.sendBroadcast(scanFileIntent);
        Toast.makeText(this, "Your Image has been Saved.", Toast.LENGTH_SHORT).show();
    }

    /**
     * Toggles the blend panel: a second tap hides it through hideBlendOptions so the flag and the
     * visibility stay in step.
     */
    private void showBlendOptions() {
        if (isBlendOptionsVisible) {
            hideBlendOptions();
        } else {
            binding.blendOptions.setVisibility(View.VISIBLE);
            isBlendOptionsVisible = true;
        }
    }

    /**
     * Called before the colour, mode and save actions so the panel does not stay open behind them.
     */
    private void hideBlendOptions() {
        binding.blendOptions.setVisibility(View.GONE);
        isBlendOptionsVisible = false;
    }

    private void showModeDialog() {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.mode_dialog);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        RadioGroup radioGroup = dialog.findViewById(R.id.radio);
        RadioButton both_eye = dialog.findViewById(R.id.both_eye);
        RadioButton right_eye = dialog.findViewById(R.id.right_eye);
        RadioButton left_eye = dialog.findViewById(R.id.left_eye);
        Button done = dialog.findViewById(R.id.done);
        ImageView close = dialog.findViewById(R.id.iv_close);
        close.setOnClickListener(view -> dialog.dismiss());

        // Preselects the radio button matching the current flags: both true picks Both, otherwise
        // the single true flag.
        if (isChangeRight && isChangeLeft) {
            both_eye.setChecked(true);
        } else {
            if (isChangeRight) {
                right_eye.setChecked(true);
            } else {
                if (isChangeLeft) {
                    left_eye.setChecked(true);
                }
            }
        }
        done.setOnClickListener(view -> {
            // If no button is checked, the id matches no case and the flags stay as they were.
            switch (radioGroup.getCheckedRadioButtonId()) {
                case R.id.both_eye:
                    isChangeRight = true;
                    isChangeLeft = true;
                    break;
                case R.id.left_eye:
                    isChangeLeft = true;
                    isChangeRight = false;
                    break;
                case R.id.right_eye:
                    isChangeRight = true;
                    isChangeLeft = false;
                    break;
            }
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * Handles results from both chooser launches, which use request 200. The result code is not
     * checked, so any returned intent with both path extras updates the pupils, while a chooser
     * finished without a result gives null data and changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 200) {
            if (data == null) {
                return;
            }
            if (data.hasExtra("resource_path")) {
                if (data.hasExtra("file_path")) {
                    setPupilImageFromAssets(data.getStringExtra("resource_path"), data.getStringExtra("file_path"));
                }
            }
        }
    }

    /**
     * Loads the picked pupil from assets at "resource_path/file_path" (for example folder "blue"
     * and file "1.png" give "blue/1.png") and puts it on the eyes the mode flags allow, then
     * resizes and redraws. A missing asset throws IOException, which is only logged, so the
     * current pupils stay.
     */
    private void setPupilImageFromAssets(String resource_path, String file_path) {
        String selectedImagePath = resource_path + "/" + file_path;
        Bitmap bitmap = null;
        // try-with-resources closes the asset stream once decoding and drawing finish.
        try (InputStream stream = context.getAssets().open(selectedImagePath)) {
            bitmap = BitmapFactory.decodeStream(stream);
            if (isChangeRight && isChangeLeft) {
                leftPupilBitmap = bitmap;
                rightPupilBitmap = bitmap;
                resizePupilBitmaps();
                binding.homeView.setData(pointsModel, HomeActivity.userImage, Utils.MakeTransparent(leftPupilBitmap, Constants.blendSeekBar), Utils.MakeTransparent(rightPupilBitmap, Constants.blendSeekBar));
            } else {
                if (isChangeRight) {
                    rightPupilBitmap = bitmap;
                    resizePupilBitmaps();
                    binding.homeView.setData(pointsModel, HomeActivity.userImage, Utils.MakeTransparent(leftPupilBitmap, Constants.blendSeekBar), Utils.MakeTransparent(rightPupilBitmap, Constants.blendSeekBar));
                } else {
                    if (isChangeLeft) {
                        leftPupilBitmap = bitmap;
                        resizePupilBitmaps();
                        binding.homeView.setData(pointsModel, HomeActivity.userImage, Utils.MakeTransparent(leftPupilBitmap, Constants.blendSeekBar), Utils.MakeTransparent(rightPupilBitmap, Constants.blendSeekBar));
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Back does not finish directly; it goes through the same confirm dialog as the back icon.
     */
    @Override
    public void onBackPressed() {
        goToHomeActivity();
    }

    /**
     * Click targets for the editor's buttons, reached through data binding; the stored context is
     * this activity.
     */
    public class MyClickHandlers {
        Context context;

        public MyClickHandlers(Context context) {
            this.context = context;
        }

        /**
         * Opens the chooser again with the same request code as the first launch, so
         * onActivityResult handles both alike.
         */
        public void onColor(View view) {
            hideBlendOptions();
            Intent intent = new Intent(EyeColorHomeActivity.this, ChoseColorActivity.class);
            startActivityForResult(intent, 200);
        }

        public void onMode(View view) {
            hideBlendOptions();
            showModeDialog();
        }

        public void onBlend(View view) {
            showBlendOptions();
        }

        /**
         * Saving needs write access to external storage; the save dialog opens only from
         * onGranted.
         */
        public void onSave(View view) {
            hideBlendOptions();
            Permissions.check(context, Manifest.permission.WRITE_EXTERNAL_STORAGE, null, new PermissionHandler() {
                @Override
                public void onGranted() {
                    showSaveImageDialog();
                }
            });
        }

        public void onShare(View view) {
            if (Utils.isNetworkAvailable(EyeColorHomeActivity.this)) {
                if (!SharedPrefHelper.readBoolean(EyeColorHomeActivity.this, "IS_GO_PREMIUM")) {
                    showInterstitialAd(getString(R.string.Eye_Color_Int_Edit_Save));
                }
            }
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("image/*");
            Uri uri = Utils.getLocalBitmapUri(binding.homeView.getBitmap(), context);
            share.putExtra(Intent.EXTRA_STREAM, uri);
            startActivity(Intent.createChooser(share, "Share Image"));
        }
    }
}

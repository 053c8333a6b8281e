/*
 * Static helpers for the screens: a network check, saving a bitmap to a shareable file, the tip
 * dialog with its stored setting, and bitmap transparency and scaling.
 */
package com.dordevia.eye.color.changer.colour.photo.editor.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dordevia.eye.color.changer.colour.photo.editor.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class Utils {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo gives null when there is no active network, which counts as
        // offline.
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Writes the bitmap to a file on external storage and returns its file:// Uri, or null when the
     * file cannot be written. Callers relax StrictMode so that such a Uri can be shared.
     */
    public static Uri getLocalBitmapUri(Bitmap bitmap, Context context) {
        // The timestamp gives each share a new name, so earlier files are not overwritten. The
        // folder is the app's own directory on external storage.
        File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "share_image_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 90 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
            return Uri.fromFile(file);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Shows the tip of a step (1 to 3). Ticking "Don't show again" stores DONT_SHOW_TIPS_<step>,
     * which the step reads before showing the tip on its own.
     */
    public static void ShowTipDialog(Context context, int step) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.tip_dialog);
        TextView tip = dialog.findViewById(R.id.tip_text);
        // Step 1 reads entry 0 of the tips array, so the step must fall within that array.
        tip.setText(context.getResources().getStringArray(R.array.tips)[step - 1]);
        CheckBox dontShowAgain = dialog.findViewById(R.id.dont_show_again);
        // The box starts at the stored value, and each toggle is written at once, not when the
        // dialog closes.
        dontShowAgain.setChecked(SharedPrefHelper.readBoolean(context, "DONT_SHOW_TIPS_" + step));
        dontShowAgain.setOnCheckedChangeListener((box, checked) -> SharedPrefHelper.writeBoolean(context, "DONT_SHOW_TIPS_" + step, checked));
        dialog.findViewById(R.id.btn_ok).setOnClickListener(view -> dialog.dismiss());
        dialog.show();
    }

    /**
     * Returns a copy of the bitmap drawn with the given alpha, 0 (invisible) to 255 (opaque).
     */
    public static Bitmap MakeTransparent(Bitmap bitmap, int alpha) {
        // Starts as a fully transparent bitmap of the same size, so drawing with the paint's alpha
        // scales each pixel's own alpha. Example: alpha 180 makes an opaque pixel 180 and turns
        // alpha 128 into about 128 × 180 / 255 ≈ 90.
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setAlpha(alpha);
        new Canvas(result).drawBitmap(bitmap, 0, 0, paint);
        return result;
    }

    public static Bitmap getResizedBitmap(Bitmap bitmap, int width, int height) {
        // filter true smooths the scaled pixels. The aspect ratio is kept only if width and height
        // keep it.
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}

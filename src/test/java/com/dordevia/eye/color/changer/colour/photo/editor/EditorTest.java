/*
 * Drives the eye-colour editor through its buttons and through the colour chooser it starts for a
 * result, and reads the composed picture from the HomeView after each step. Each test gets a fresh
 * editor from openTheEditor, which sets the static photo and blend value before the activity is
 * built. pick completes one chooser round trip and uses up the request the editor made, so a
 * second pick needs a new chooser started first, as btn_color does. Saving, sharing, going back
 * and the chooser's remembered tab are checked through Robolectric shadows.
 */
package com.dordevia.eye.color.changer.colour.photo.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.RadioButton;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dordevia.eye.color.changer.colour.photo.editor.activity.ChoseColorActivity;
import com.dordevia.eye.color.changer.colour.photo.editor.activity.EyeColorHomeActivity;
import com.dordevia.eye.color.changer.colour.photo.editor.activity.HomeActivity;
import com.dordevia.eye.color.changer.colour.photo.editor.adapter.ViewPagerAdapter;
import com.dordevia.eye.color.changer.colour.photo.editor.customView.HomeView;
import com.dordevia.eye.color.changer.colour.photo.editor.model.PointsModel;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

/**
 * The editor on a white 400 x 200 photo: iris circles of radius 20 at (100, 100) and (300, 100),
 * each eye's outline 80 wide and only 20 high, so that the top and bottom of each iris lie outside it.
 */
@RunWith(RobolectricTestRunner.class)
public class EditorTest {
    private EyeColorHomeActivity editor;
    private HomeView picture;

    @Before
    public void openTheEditor() {
        // Static on HomeActivity, so it is set again before every build. A white 400 x 200 image
        // makes any coloured pixel easy to find.
        HomeActivity.userImage = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        HomeActivity.userImage.eraseColor(Color.WHITE);
        Constants.blendSeekBar = 180;
        PointsModel points = new PointsModel();
        points.setCenterPosLeftEyeX(100);
        points.setCenterPosLeftEyeY(100);
        points.setCenterPosRightEyeX(300);
        points.setCenterPosRightEyeY(100);
        points.setRadiusLeftEye(20);
        points.setRadiusRightEye(20);
        // The values 60 and 140 give the outline its 80-pixel width, and 90 and 110 give it its
        // 20-pixel height around (100, 100). The right eye's outline below is the same, shifted by
        // 200.
        points.setLeftEyePoints(100, 100, 140, 60, 90, 110, 100, 100);
        points.setRightEyePoints(300, 300, 340, 260, 90, 110, 100, 100);
        // step_three is the extra under which the last marking step hands its points over, as
        // StepsTest reads it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EyeColorHomeActivity.class).putExtra("step_three", points);
        editor = Robolectric.buildActivity(EyeColorHomeActivity.class, intent).setup().get();
        picture = editor.findViewById(R.id.home_view);
    }

    /** Taps the first image of a tab in the chooser that the editor opened, and hands back its result. */
    private Intent pick(int tab) {
        // Takes the chooser that the editor last started for a result. Each call consumes it, so
        // the editor must have started a new one since the previous pick.
        Intent request = shadowOf(editor).getNextStartedActivityForResult().intent;
        ChoseColorActivity chooser = Robolectric.buildActivity(ChoseColorActivity.class, request).setup().get();
        ViewPager pager = chooser.findViewById(R.id.viewpager);
        pager.setCurrentItem(tab, false);
        // Lets queued main-looper work run, so the chosen page and its list are built before the
        // list's first row is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ((RecyclerView) ((ViewPagerAdapter) pager.getAdapter()).getItem(tab).getView()).getChildAt(0).performClick();
        assertTrue(chooser.isFinishing());
        // The chooser finishes with result code 200, not RESULT_OK, and the same code is handed
        // back to the editor.
        assertEquals(200, shadowOf(chooser).getResultCode());
        // Robolectric delivers no result by itself; this calls the editor's result handling
        // directly.
        shadowOf(editor).receiveResult(request, 200, shadowOf(chooser).getResultIntent());
        return shadowOf(chooser).getResultIntent();
    }

    @Test
    public void aPickedColourChangesThePixelsInsideEachEyeOnly() {
        assertEquals(Color.WHITE, picture.getBitmap().getPixel(100, 100));
        Intent result = pick(0);
        assertEquals("eyes/Blue", result.getStringExtra("resource_path"));
        assertEquals("blue_1.png", result.getStringExtra("file_path"));
        Bitmap colored = picture.getBitmap();
        for (int x = 0; x < 400; x++) {
            for (int y = 0; y < 200; y++) {
                if (colored.getPixel(x, y) != Color.WHITE) {
                    // A changed pixel must lie within 11 rows of y = 100, one more than the
                    // outline's half-height of 10. It must also lie within 40 columns, half the
                    // outline's width, of either centre.
                    assertTrue(x + "," + y, Math.abs(y - 100) <= 11 && (Math.abs(x - 100) <= 40 || Math.abs(x - 300) <= 40));
                }
            }
        }
        assertNotEquals(Color.WHITE, colored.getPixel(100, 100));
        assertNotEquals(Color.WHITE, colored.getPixel(300, 100));
        // (100, 84) is inside the iris circle, which reaches up to y = 80, but above the outline's
        // top at 90. It must stay white, which shows that the colour is clipped to the outline and
        // not only to the circle.
        assertEquals(Color.WHITE, colored.getPixel(100, 84));
    }

    @Test
    public void inLeftEyeModeANewPickChangesOnlyTheLeftEye() {
        pick(0);
        int left = picture.getBitmap().getPixel(100, 100);
        int right = picture.getBitmap().getPixel(300, 100);
        // Choosing left_eye in the mode dialog and confirming with done limits the next pick to
        // the left eye.
        editor.findViewById(R.id.btn_mode).performClick();
        Dialog mode = ShadowDialog.getLatestDialog();
        ((RadioButton) mode.findViewById(R.id.left_eye)).setChecked(true);
        mode.findViewById(R.id.done).performClick();
        // Reopens the chooser, since the first pick consumed the one started at launch.
        editor.findViewById(R.id.btn_color).performClick();
        // Tab 10 must give a colour different from tab 0's, so that the left iris pixel changes
        // while the right one keeps its earlier value.
        pick(10);
        assertNotEquals(left, picture.getBitmap().getPixel(100, 100));
        assertEquals(right, picture.getBitmap().getPixel(300, 100));
    }

    @Test
    public void theBlendBarSetsHowStronglyTheColourShows() {
        pick(0);
        editor.findViewById(R.id.btn_blend).performClick();
        SeekBar blend = editor.findViewById(R.id.seek_bar_blend);
        assertTrue(blend.isShown());
        blend.setProgress(0);
        // At 0 the colour does not show at all; at 255 the pixel takes the chosen colour exactly.
        assertEquals(Color.WHITE, picture.getBitmap().getPixel(100, 100));
        blend.setProgress(255);
        assertEquals(Color.rgb(0x15, 0x65, 0xC0), picture.getBitmap().getPixel(100, 100));
    }

    @Test
    public void saveWritesTheComposedPictureOnceStorageIsGranted() {
        pick(0);
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "EyeColorChanger");
        editor.findViewById(R.id.btn_save).performClick();
        // Without WRITE_EXTERNAL_STORAGE, saving only shows a toast. listFiles gives null because
        // the folder has not been created.
        assertEquals("Permission denied", ShadowToast.getTextOfLatestToast());
        assertNull(folder.listFiles());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        editor.findViewById(R.id.btn_save).performClick();
        // The save button opens a dialog, and only that dialog's own save button writes the file.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_save).performClick();
        File[] saved = folder.listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".jpg"));
        Bitmap jpeg = BitmapFactory.decodeFile(saved[0].getPath());
        assertEquals(400, jpeg.getWidth());
        int iris = jpeg.getPixel(100, 100);
        // JPEG compression alters pixel values, so the check asks only for clearly more blue than
        // red instead of an exact colour.
        assertTrue(Color.blue(iris) > Color.red(iris) + 40);
    }

    @Test
    public void shareHandsOnTheComposedPicture() {
        pick(0);
        editor.findViewById(R.id.btn_share).performClick();
        // Share starts an intent that wraps the send intent in EXTRA_INTENT. The picture's
        // EXTRA_STREAM Uri is then decoded through its path.
        Intent send = shadowOf(editor).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri shared = send.getParcelableExtra(Intent.EXTRA_STREAM);
        Bitmap sent = BitmapFactory.decodeFile(shared.getPath());
        // The sent file must hold the same iris-centre pixel that the editor shows.
        assertEquals(picture.getBitmap().getPixel(100, 100), sent.getPixel(100, 100));
    }

    @Test
    public void backAsksBeforeGoingHome() {
        // Back does not leave at once: it opens a dialog, and only btn_yes there starts
        // HomeActivity.
        editor.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        Intent home = shadowOf(editor).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void theChooserOpensOnTheLastTabChosen() {
        ActivityController<ChoseColorActivity> first = Robolectric.buildActivity(ChoseColorActivity.class).setup();
        ((TabLayout) first.get().findViewById(R.id.tabs)).getTabAt(3).select();
        // The first chooser is destroyed before the second is built, so tab 3 has to be remembered
        // outside the activity instance.
        first.pause().stop().destroy();
        ChoseColorActivity again = Robolectric.buildActivity(ChoseColorActivity.class).setup().get();
        assertEquals(3, ((ViewPager) again.findViewById(R.id.viewpager)).getCurrentItem());
    }
}

/*
 * Walks through the three eye-marking steps with simulated drags and checks the points that reach
 * the editor. It also checks step one's guard against a missing photo and its tip dialog. open
 * builds a step and idles the main looper. drag turns photo coordinates into view coordinates for
 * a view that shows a given rectangle of the photo, scaled to fit and centred. Each step is built
 * from the intent the previous step started, so the steps have to run in order.
 */
package com.dordevia.eye.color.changer.colour.photo.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;

import com.dordevia.eye.color.changer.colour.photo.editor.activity.EyeColorHomeActivity;
import com.dordevia.eye.color.changer.colour.photo.editor.activity.HomeActivity;
import com.dordevia.eye.color.changer.colour.photo.editor.activity.StepOneActivity;
import com.dordevia.eye.color.changer.colour.photo.editor.activity.StepThreeActivity;
import com.dordevia.eye.color.changer.colour.photo.editor.activity.StepTwoActivity;
import com.dordevia.eye.color.changer.colour.photo.editor.customView.ViewTwo;
import com.dordevia.eye.color.changer.colour.photo.editor.model.PointsModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StepsTest {

    private static <T extends Activity> T open(Class<T> step, Intent intent) {
        T activity = Robolectric.buildActivity(step, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Drags between two points in photo pixels, placed where the view shows that area of the photo. */
    private static void drag(View view, Rect area, float fromX, float fromY, float toX, float toY) {
        // Fit-centre mapping, for example: a 400 x 200 area in an 800 x 800 view gives scale
        // min(2, 4) = 2, left 0 and top (800 - 400) / 2 = 200, so photo point (133, 100) lands at
        // (266, 400). Subtracting area.left and area.top handles views that show only a clipped
        // part of the photo.
        float scale = Math.min((float) view.getWidth() / area.width(), (float) view.getHeight() / area.height());
        float left = (view.getWidth() - area.width() * scale) / 2 - area.left * scale;
        float top = (view.getHeight() - area.height() * scale) / 2 - area.top * scale;
        // A down, one move and an up, all at time 0, make up the whole gesture.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, left + fromX * scale, top + fromY * scale, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, left + toX * scale, top + toY * scale, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, left + toX * scale, top + toY * scale, 0));
    }

    @Test
    public void theStepsHandTheDraggedPointsToTheEditor() {
        HomeActivity.userImage = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        StepOneActivity one = open(StepOneActivity.class, null);
        Rect photo = new Rect(0, 0, 400, 200);
        drag(one.findViewById(R.id.select_eye), photo, 133, 100, 120, 90);
        drag(one.findViewById(R.id.select_eye), photo, 267, 100, 280, 90);
        one.findViewById(R.id.btn_next_step).performClick();
        // 400 / 160 * 2 = 5, checked within 0.05.
        assertEquals(400 / 160f * 2, Constants.SCALE_FACTOR, 0.05);

        StepTwoActivity two = open(StepTwoActivity.class, shadowOf(one).getNextStartedActivity());
        ViewTwo left = two.findViewById(R.id.select_eye_left);
        ViewTwo right = two.findViewById(R.id.select_eye_right);
        // The left view shows an 80 x 80 square around (120, 90), where the first drag ended, so
        // later drags on this view map through this rectangle.
        assertEquals(new Rect(80, 50, 160, 130), left.getClipPoints());
        // Moving from (120, 90) to (125, 95) shifts the left centre by 5 each way; the editor
        // later receives it as (125, 95).
        drag(left, left.getClipPoints(), 120, 90, 125, 95);
        // The drag ends 20 pixels right of x = 280, which matches the right-eye radius asserted
        // below.
        drag(right, right.getClipPoints(), 296, 90, 300, 90);
        two.findViewById(R.id.btn_next_step).performClick();

        StepThreeActivity three = open(StepThreeActivity.class, shadowOf(two).getNextStartedActivity());
        // Step three's left view shows the same square as step two's, so the same rectangle maps
        // this drag. It ends at y = 75, the value asserted for left point 4.
        drag(three.findViewById(R.id.select_eye_left), new Rect(80, 50, 160, 130), 125, 79, 125, 75);
        three.findViewById(R.id.btn_finish).performClick();

        Intent editor = shadowOf(three).getNextStartedActivity();
        assertEquals(EyeColorHomeActivity.class.getName(), editor.getComponent().getClassName());
        PointsModel points = (PointsModel) editor.getSerializableExtra("step_three");
        assertEquals(125, points.getCenterPosLeftEyeX(), 0.5);
        assertEquals(95, points.getCenterPosLeftEyeY(), 0.5);
        assertEquals(280, points.getCenterPosRightEyeX(), 0.5);
        assertEquals(20, points.getRadiusRightEye(), 0.5);
        assertEquals(75, points.getLeftEyePoints()[4], 0.5);
        assertEquals(125 - 2 * 16, points.getLeftEyePoints()[3], 0.5);
        assertEquals(280 + 2 * 20, points.getRightEyePoints()[2], 0.5);
    }

    @Test
    public void stepOneWithoutAPhotoAsksForOne() {
        // userImage is static, so it is cleared here to make step one see no photo.
        HomeActivity.userImage = null;
        StepOneActivity one = open(StepOneActivity.class, null);
        one.findViewById(R.id.btn_next_step).performClick();
        assertEquals("Select image first", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(one).getNextStartedActivity());
    }

    @Test
    public void aTipTickedDontShowAgainIsNotShownOnTheNextStart() {
        HomeActivity.userImage = null;
        open(StepOneActivity.class, null);
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip.isShowing());
        ((CheckBox) tip.findViewById(R.id.dont_show_again)).setChecked(true);
        tip.findViewById(R.id.btn_ok).performClick();
        // Counts the dialogs shown so far; the second start must add none.
        int shown = ShadowDialog.getShownDialogs().size();
        open(StepOneActivity.class, null);
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }
}

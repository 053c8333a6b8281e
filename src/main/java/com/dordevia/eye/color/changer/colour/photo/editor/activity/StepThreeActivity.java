/*
 * Third step: gives each eye its own ViewThree, built from the center, radius and clip rectangle
 * refined in StepTwoActivity, and reads per-eye top, bottom, right and left points back from it.
 * Finishing copies those eight coordinates per eye into the same PointsModel and starts
 * EyeColorHomeActivity with it under "step_three". An interstitial is requested as soon as the
 * screen is created, with no Constants.isShowAd gate, and only when a network is available.
 */
package com.dordevia.eye.color.changer.colour.photo.editor.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.dordevia.eye.color.changer.colour.photo.editor.R;
import com.dordevia.eye.color.changer.colour.photo.editor.customView.ViewThree;
import com.dordevia.eye.color.changer.colour.photo.editor.manager.AdsManager;
import com.dordevia.eye.color.changer.colour.photo.editor.model.EyePointsModel;
import com.dordevia.eye.color.changer.colour.photo.editor.model.PointsModel;
import com.dordevia.eye.color.changer.colour.photo.editor.model.RetinaPosition;
import com.dordevia.eye.color.changer.colour.photo.editor.utils.SharedPrefHelper;
import com.dordevia.eye.color.changer.colour.photo.editor.utils.Utils;

public class StepThreeActivity extends AppCompatActivity {

  private ViewThree leftEyeView;
  private ViewThree rightEyeView;

  private PointsModel pointsModel;

  private Rect leftClip;
  private Rect rightClip;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_step_three);
    showInterstitialAd(getResources().getString(R.string.Eye_Color_Int_Edit_Save));

    // Must run before the layout callbacks below, which dereference pointsModel and the clip
    // rectangles it fills.
    getIntentData();

    leftEyeView = findViewById(R.id.select_eye_left);
    leftEyeView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
        leftEyeView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // Builds the left eye's circle from step two's center and radius and limits it to
        // leftClip; the right listener does the same with the right-eye values and rightClip.
        RetinaPosition retinaPosition = new RetinaPosition(pointsModel.getCenterPosLeftEyeX(),
                pointsModel.getCenterPosLeftEyeY(),
                pointsModel.getRadiusLeftEye());
        retinaPosition.setClipPoints(leftClip);
        leftEyeView.setData(HomeActivity.userImage, retinaPosition);
      }
    });

    rightEyeView = findViewById(R.id.select_eye_right);
    rightEyeView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
        rightEyeView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        RetinaPosition retinaPosition = new RetinaPosition(pointsModel.getCenterPosRightEyeX(),
                pointsModel.getCenterPosRightEyeY(),
                pointsModel.getRadiusRightEye());
        retinaPosition.setClipPoints(rightClip);
        rightEyeView.setData(HomeActivity.userImage, retinaPosition);
      }
    });


    Button btnFinish = findViewById(R.id.btn_finish);
    btnFinish.setOnClickListener(view -> {
      Intent i = new Intent(this, EyeColorHomeActivity.class);
      // getData is read only when the button is tapped, so the points reflect whatever each view
      // holds at that moment.
      EyePointsModel leftEye = leftEyeView.getData();
      EyePointsModel rightEye = rightEyeView.getData();
      // The arguments go as the four X values (top, bottom, right, left) followed by the four Y
      // values in the same order; both setters must keep that order.
      pointsModel.setRightEyePoints(rightEye.getEyeTopX(), rightEye.getEyeBottomX(), rightEye.getEyeRightX(),
              rightEye.getEyeLeftX(), rightEye.getEyeTopY(), rightEye.getEyeBottomY(),
              rightEye.getEyeRightY(), rightEye.getEyeLeftY());
      pointsModel.setLeftEyePoints(leftEye.getEyeTopX(), leftEye.getEyeBottomX(), leftEye.getEyeRightX(),
              leftEye.getEyeLeftX(), leftEye.getEyeTopY(), leftEye.getEyeBottomY(),
              leftEye.getEyeRightY(), leftEye.getEyeLeftY());
      // The same PointsModel still carries the centers and radii set in step two, so the next
      // screen receives centers, radii and contour points together.
      i.putExtra("step_three", pointsModel);
      startActivity(i);
    });

    ImageView imgBack = findViewById(R.id.iv_back);
    imgBack.setOnClickListener(view -> finish());

    ImageView imgTip = findViewById(R.id.iv_tip);
    imgTip.setOnClickListener(view -> Utils.ShowTipDialog(StepThreeActivity.this, 3));

    // Shown automatically unless the stored "DONT_SHOW_TIPS_3" flag reads true; the tip icon above
    // opens it on demand either way.
    if (!SharedPrefHelper.readBoolean(StepThreeActivity.this, "DONT_SHOW_TIPS_3")) {
      Utils.ShowTipDialog(StepThreeActivity.this, 3);
    }
  }


  public void showInterstitialAd(String screenName) {
    if (Utils.isNetworkAvailable(this)) {
      AdsManager.getInstance().showInterstitialAd(screenName);
    }
  }

  private void getIntentData() {
    Intent i = getIntent();
    // Expects the PointsModel under "step_two" plus a nested Bundle "bundle" holding the Rects
    // "left_clip" and "right_clip", exactly as StepTwoActivity packs them. Without "step_two" all
    // three fields stay null.
    if (i.getExtras() != null) {
      if (i.getExtras().containsKey("step_two")) {
        pointsModel = (PointsModel) i.getSerializableExtra("step_two");
        Bundle bundle = getIntent().getParcelableExtra("bundle");
        leftClip = bundle.getParcelable("left_clip");
        rightClip = bundle.getParcelable("right_clip");
      }
    }
  }
}

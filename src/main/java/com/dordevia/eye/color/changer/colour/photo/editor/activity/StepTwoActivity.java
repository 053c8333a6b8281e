/*
 * Second step: gives each eye its own ViewTwo, seeded with the shared image and the center marked
 * in StepOneActivity, and later reads an adjusted center and a radius back from it. On next it
 * writes those values into the incoming PointsModel and forwards it to StepThreeActivity together
 * with each view's clip rectangle. Leaving by either back path raises Constants.isShowAd, so
 * StepOneActivity shows an interstitial when it resumes.
 */
package com.dordevia.eye.color.changer.colour.photo.editor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.dordevia.eye.color.changer.colour.photo.editor.Constants;
import com.dordevia.eye.color.changer.colour.photo.editor.R;
import com.dordevia.eye.color.changer.colour.photo.editor.customView.ViewTwo;
import com.dordevia.eye.color.changer.colour.photo.editor.manager.AdsManager;
import com.dordevia.eye.color.changer.colour.photo.editor.model.PointsModel;
import com.dordevia.eye.color.changer.colour.photo.editor.utils.SharedPrefHelper;
import com.dordevia.eye.color.changer.colour.photo.editor.utils.Utils;

public class StepTwoActivity extends AppCompatActivity {

  private ViewTwo selectEyeLeft;
  private ViewTwo selectEyeRight;

  private PointsModel pointsModel;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_step_two);

    // Fills pointsModel from the "step_one" extra; the layout callbacks and the next button both
    // dereference it, so this must run first.
    getIntentData();

    selectEyeLeft = findViewById(R.id.select_eye_left);
    selectEyeLeft.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
        // Deferred until layout so the view has its size before taking the image and center. The
        // listener removes itself so it runs only once; the right view repeats this with the
        // right-eye center.
        selectEyeLeft.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        selectEyeLeft.setData(HomeActivity.userImage, pointsModel.getCenterPosLeftEyeX(), pointsModel.getCenterPosLeftEyeY());
      }
    });

    selectEyeRight = findViewById(R.id.select_eye_right);
    selectEyeRight.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
        selectEyeRight.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        selectEyeRight.setData(HomeActivity.userImage, pointsModel.getCenterPosRightEyeX(), pointsModel.getCenterPosRightEyeY());
      }
    });

    Button btnNext = findViewById(R.id.btn_next_step);
    btnNext.setOnClickListener(view -> {
      Intent i = new Intent(StepTwoActivity.this, StepThreeActivity.class);
      // Overwrites the step-one centers with the views' current values, so StepThreeActivity
      // builds its circles from the adjusted positions.
      pointsModel.setRadiusLeftEye(selectEyeLeft.getRadius());
      pointsModel.setRadiusRightEye(selectEyeRight.getRadius());
      pointsModel.setCenterPosLeftEyeX(selectEyeLeft.getCenterPoints().x);
      pointsModel.setCenterPosLeftEyeY(selectEyeLeft.getCenterPoints().y);
      pointsModel.setCenterPosRightEyeX(selectEyeRight.getCenterPoints().x);
      pointsModel.setCenterPosRightEyeY(selectEyeRight.getCenterPoints().y);
      i.putExtra("step_two", pointsModel);

      // The clip Rects travel in a nested Bundle under "bundle" while the model goes as a
      // Serializable extra. StepThreeActivity unpacks both keys in this same layout.
      Bundle bundle = new Bundle();
      bundle.putParcelable("left_clip", selectEyeLeft.getClipPoints());
      bundle.putParcelable("right_clip", selectEyeRight.getClipPoints());
      i.putExtra("bundle", bundle);
      startActivity(i);
    });

    ImageView imgBack = findViewById(R.id.iv_back);
    imgBack.setOnClickListener(view -> {
      // Both the toolbar back icon and the system back key raise the flag. Either way,
      // StepOneActivity's onResume shows one interstitial and clears the flag.
      Constants.isShowAd = true;
      finish();
    });

    ImageView imgTip = findViewById(R.id.iv_tip);
    imgTip.setOnClickListener(view -> Utils.ShowTipDialog(StepTwoActivity.this, 2));
    // Shown automatically unless the stored "DONT_SHOW_TIPS_2" flag reads true; the tip icon opens
    // it on demand regardless.
    if (!SharedPrefHelper.readBoolean(StepTwoActivity.this, "DONT_SHOW_TIPS_2")) {
      Utils.ShowTipDialog(StepTwoActivity.this, 2);
    }

  }


  public void showInterstitialAd(String screenName) {
    if (Utils.isNetworkAvailable(this)) {
      AdsManager.getInstance().showInterstitialAd(screenName);
    }
  }

  private void getIntentData() {
    Intent i = getIntent();
    if (i.getExtras() != null) {
      if (i.getExtras().containsKey("step_one")) {
        pointsModel = (PointsModel) i.getSerializableExtra("step_one");
      }
    }
  }

  @Override
  public void onBackPressed() {
    Constants.isShowAd = true;
    super.onBackPressed();
  }

}

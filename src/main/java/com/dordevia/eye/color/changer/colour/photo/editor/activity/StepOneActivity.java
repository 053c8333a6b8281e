/*
 * First step of a three-screen eye-editing flow: shows the shared image in HomeActivity.userImage
 * in a ViewOne and, on next, sends the PointsModel read back from it to StepTwoActivity under
 * "step_one". Before leaving it derives Constants.SCALE_FACTOR from the distance between the two
 * eye centers. It also owns the interstitial gate: onCreate raises Constants.isShowAd and onResume
 * lowers it while showing an ad. The ad therefore appears on first display, and again only after
 * StepTwoActivity raises the flag on its way back.
 */
package com.dordevia.eye.color.changer.colour.photo.editor.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.PointF;
import android.os.Bundle;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.dordevia.eye.color.changer.colour.photo.editor.Constants;
import com.dordevia.eye.color.changer.colour.photo.editor.R;
import com.dordevia.eye.color.changer.colour.photo.editor.customView.ViewOne;
import com.dordevia.eye.color.changer.colour.photo.editor.manager.AdsManager;
import com.dordevia.eye.color.changer.colour.photo.editor.model.PointsModel;
import com.dordevia.eye.color.changer.colour.photo.editor.utils.SharedPrefHelper;
import com.dordevia.eye.color.changer.colour.photo.editor.utils.Utils;
import com.google.android.gms.ads.AdView;

public class StepOneActivity extends AppCompatActivity {

  private Context context;

  private ViewOne selectEye;
  private PointsModel userSelectedPoints;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_step_one);
    context = this;

    initEye();

    Button btnNext = findViewById(R.id.btn_next_step);
    btnNext.setOnClickListener(view -> {
      // The image lives in a static field shared across screens; without it there is nothing to
      // mark, so the flow stops with a toast instead of starting step two.
      if (HomeActivity.userImage != null) {
        // Kept in a field because updateScaleFactor reads the eye centers from it, so this
        // assignment must come before that call.
        userSelectedPoints = selectEye.getUserSelectedPoints();
        updateScaleFactor();
        Intent intent = new Intent(this, StepTwoActivity.class);
        intent.putExtra("step_one", selectEye.getUserSelectedPoints());
        startActivity(intent);
      } else {
        Toast.makeText(context, "Select image first", Toast.LENGTH_SHORT).show();
      }
    });

    ImageView imgBack = findViewById(R.id.iv_back);
    imgBack.setOnClickListener(view -> finish());

    ImageView imgTip = findViewById(R.id.iv_tip);
    imgTip.setOnClickListener(view -> Utils.ShowTipDialog(context, 1));


    Constants.isShowAd = true;
    AdView mAdView = findViewById(R.id.ad_view);
    AdsManager.getInstance().showBanner(mAdView, null);
    if (!SharedPrefHelper.readBoolean(context, "DONT_SHOW_TIPS_1")) {
      Utils.ShowTipDialog(context, 1);
    }
  }

  // Scale factor: image width relative to the distance between the two eye centers.
  private void updateScaleFactor() {
    PointF p1 = new PointF(userSelectedPoints.getCenterPosLeftEyeX(), userSelectedPoints.getCenterPosLeftEyeY());
    PointF p2 = new PointF(userSelectedPoints.getCenterPosRightEyeX(), userSelectedPoints.getCenterPosRightEyeY());
    double dist = dist(p1, p2);
    // Example: a 1000 px wide image with centers 250 px apart gives 1000 / 250 * 2 = 8.0, and eyes
    // marked closer together give a larger factor.
    Constants.SCALE_FACTOR = (float) (HomeActivity.userImage.getWidth() / dist * 2.0d);
  }

  private double dist(PointF p1, PointF p2) {
    // Plain Euclidean distance, always zero or positive; the sign of each difference does not
    // matter because it is squared.
    return Math.sqrt(Math.pow(p1.x - p2.x, 2.0d) + Math.pow(p1.y - p2.y, 2.0d));
  }


  private void initEye() {
    selectEye = findViewById(R.id.select_eye);
    selectEye.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

      @Override
      public void onGlobalLayout() {
        // Runs after the first layout pass, when ViewOne has its size. The listener removes
        // itself, so setData is not called again on later layouts.
        selectEye.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        selectEye.setData(HomeActivity.userImage);
      }
    });
  }

  public void showInterstitialAd(String screenName) {
    if (Utils.isNetworkAvailable(this)) {
      AdsManager.getInstance().showInterstitialAd(screenName);
    }
  }


  @Override
  protected void onResume() {
    super.onResume();
    // True on the first resume after onCreate, and again after StepTwoActivity raised the flag on
    // back. Clearing it before showing means each raise yields at most one interstitial.
    if (Constants.isShowAd) {
      Constants.isShowAd = false;
      showInterstitialAd(getResources().getString(R.string.Eye_Color_Int_Edit_Screen));
    }
  }
}

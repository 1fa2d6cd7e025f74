/*
 * Next link in the splash chain: when its animation ends, image4 is made visible and
 * alpha4Animation starts on it, so image4 appears only after that animation finishes.
 */
package com.telvivel.artphotoeditorplus;

import android.view.View;
import android.view.animation.Animation;

class SplashSecondAnimationListener implements Animation.AnimationListener {
    final SplashScreenActivity activity;

    SplashSecondAnimationListener(SplashScreenActivity activity) {
        this.activity = activity;
    }

    public void onAnimationRepeat(Animation arg0) {

    }

    public void onAnimationEnd(Animation arg0) {

        activity.image4.setVisibility(View.VISIBLE);
        activity.image4.startAnimation(activity.alpha4Animation);

    }
    public void onAnimationStart(Animation arg0) {

    }

}

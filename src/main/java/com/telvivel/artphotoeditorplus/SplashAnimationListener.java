/*
 * Chains the splash animations: when the animation it listens to ends, it reveals image2 and
 * starts alpha2Animation on it.
 */
package com.telvivel.artphotoeditorplus;

import android.view.View;
import android.view.animation.Animation;

class SplashAnimationListener implements Animation.AnimationListener {

    final SplashScreenActivity activity;

    SplashAnimationListener(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Visibility is set first so that the second animation can be seen.
        activity.image2.setVisibility(View.VISIBLE);
        activity.image2.startAnimation(activity.alpha2Animation);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}

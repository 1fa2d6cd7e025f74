/*
 * Chains splash animations: when the animation it watches ends, it makes image3 visible and starts
 * alpha3Animation on it, so image3 is revealed only at that point.
 */
package com.telvivel.artphotoeditorplus;

import android.view.View;
import android.view.animation.Animation;

class SplashFirstAnimationListener implements Animation.AnimationListener {
    final SplashScreenActivity activity;

    SplashFirstAnimationListener(SplashScreenActivity activity){
        this.activity = activity;
    }

    public void onAnimationRepeat(Animation arg0) {

    }
    public void onAnimationEnd(Animation arg0) {
        activity.image3.setVisibility(View.VISIBLE);
        activity.image3.startAnimation(activity.alpha3Animation);
    }
    public void onAnimationStart(Animation arg0) {

    }
}

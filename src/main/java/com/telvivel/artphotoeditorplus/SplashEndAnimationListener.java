/*
 * Final step of the splash sequence: when the animation it listens to ends, it calls openImportPic
 * on the splash activity; start and repeat are ignored.
 */
package com.telvivel.artphotoeditorplus;

import android.view.animation.Animation;

class SplashEndAnimationListener implements Animation.AnimationListener {
    SplashEndAnimationListener(SplashScreenActivity splashScreenActivity) {
        activity = splashScreenActivity;
    }

    final SplashScreenActivity activity;

    public void onAnimationRepeat(Animation arg0) {

    }

    public void onAnimationEnd(Animation arg0) {

        activity.openImportPic();


    }
    public void onAnimationStart(Animation arg0) {

    }

}

/*
 * Click listener that makes a view act as a back button by forwarding the click to
 * MyCreationActivity's onBackPressed.
 */
package com.telvivel.artphotoeditorplus;

import android.view.View;

class MyCreationBackListener implements View.OnClickListener {
    final MyCreationActivity activity;

    MyCreationBackListener(MyCreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}

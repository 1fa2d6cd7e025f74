/*
 * Pages through full-screen previews of the image paths in images. instantiateItem inflates a
 * page, adds it to the container itself and returns that same view as the page key.
 * isViewFromObject matches by identity and destroyItem removes the view, so all three must keep
 * using the view as the key.
 */
package com.telvivel.artphotoeditorplus.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.f_2;
import com.telvivel.artphotoeditorplus.R;

import java.util.ArrayList;

public class PreviewPagerAdapter extends PagerAdapter {

    Context context;
    ArrayList<String> images;
    LayoutInflater inflater;

    public PreviewPagerAdapter(Context context, ArrayList<String> images) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.images = images;

    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Any object not found in images yields POSITION_NONE, which tells the pager to drop and
        // rebuild that page after notifyDataSetChanged. An object that is found keeps the index
        // that indexOf gives.
        int index = images.indexOf(object);
        if (index == -1)
            return POSITION_NONE;
        else
            return index;
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with attachToRoot set to false so the layout params come from the container,
        // while the explicit addView below does the attaching.
        View layout = inflater.inflate(R.layout.image_fullscreen_preview, container, false);

        ImageView imgDisplay = (ImageView) layout.findViewById(R.id.imgPreview);

        // The chain receives the path, the loading and icon drawables, and the target image view.
        f_2.b(context)
                .a(images.get(position))
                .a(R.drawable.loading)
                .b(R.drawable.icon)
                .a()
                .a(imgDisplay);

        container.addView(layout);


        return layout;

    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);

    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}

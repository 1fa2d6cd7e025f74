/*
 * Backs a gallery grid of image paths. getView recycles rows through a GalleryViewHolder kept in
 * each view's tag and attaches a GalleryClickListener that carries the row's position. It then
 * passes the path and the image view into the f_2 call chain. The listener reads this adapter's
 * package-visible activity and paths fields, so both must stay set for a tap to open the preview.
 */
package com.telvivel.artphotoeditorplus.adapter;

import android.app.Activity;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.f_2;
import com.telvivel.artphotoeditorplus.R;

import java.util.ArrayList;

public class GalleryAdapter extends BaseAdapter {

    /**
     * Overwritten on every getView call, so it holds the position of the most recently bound row,
     * not a selected one.
     */
    private int position;
    ArrayList<String> paths;
    Activity activity;

    SparseBooleanArray checkedStates;

    public GalleryAdapter(Activity activity,
                          ArrayList<String> arrayList) {
        this.activity = activity;
        paths = arrayList;
        // The size passed here sets only the initial capacity, taken from the path count at
        // construction.
        checkedStates = new SparseBooleanArray(paths.size());
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView,
                        ViewGroup parent) {

        final GalleryViewHolder holder;
        this.position = position;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(
                    R.layout.raw_list_gallary, parent, false);

            holder = new GalleryViewHolder();

            holder.frame = (FrameLayout) convertView
                    .findViewById(R.id.frm);

            holder.image = (ImageView) convertView
                    .findViewById(R.id.imgIcon);

            convertView.setTag(holder);
        }else {
            holder = (GalleryViewHolder) convertView.getTag();
        }

        // Rebind on every call so recycled rows open their current item
        holder.image.setOnClickListener(new GalleryClickListener(this, position));

        f_2.a(activity).a(paths.get(position)).a(holder.image);
        System.gc();
        return convertView;
    }

}

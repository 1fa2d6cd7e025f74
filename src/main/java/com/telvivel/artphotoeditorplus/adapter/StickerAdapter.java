/*
 * Shows sticker thumbnails in a grid from a list of Integer values, reusing convertView when one
 * is offered. Each bind looks up the image view again and passes the list entry and that view into
 * the f_2 call chain.
 */
package com.telvivel.artphotoeditorplus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.f_2;
import com.telvivel.artphotoeditorplus.R;

import java.util.ArrayList;

public class StickerAdapter extends BaseAdapter {

    ArrayList<Integer> stickers;
    Context context;
    private LayoutInflater inflater;
    /**
     * Shared across calls and reassigned on each getView, so it refers only to the image of the
     * row bound most recently.
     */
    ImageView image;

    public StickerAdapter(Context context, ArrayList<Integer> stickers) {

        this.context = context;
        this.stickers = stickers;
        this.inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return stickers.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the stored Integer for the row, whereas getItemId returns the position.
        return stickers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            // Inflated without a parent only when there is no view to recycle, and otherwise the
            // offered view is rebound.
            convertView = inflater.inflate(R.layout.raw_sticker_item, null);

        }

        image = (ImageView) convertView.findViewById(R.id.imgEditing);

        f_2.b(context)
                .a(stickers.get(position))
                .a(image);
        System.gc();
        return convertView;
    }

}

/*
 * Shows a grid of images from caller-supplied drawable resource ids, one per cell. getView
 * inflates a cell only when no recycled view is offered and stores a FontPatternViewHolder in its
 * tag. Later calls reuse the cached ImageView and only swap the image.
 */
package com.telvivel.artphotoeditorplus.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.telvivel.artphotoeditorplus.R;

public class FontPatternAdapter extends BaseAdapter {

    private final int[] drawableIds;
    private Context context;

    public FontPatternAdapter(Context context, int[] drawableIds) {
        this.context = context;
        this.drawableIds = drawableIds;
    }

    @Override
    public int getCount() {
        return drawableIds.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns null here and 0 from getItemId for every row, so callers must work out the
        // selection from the position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final FontPatternViewHolder holder;

        if (convertView == null) {
            // Casts context to Activity, so constructing this adapter with any other kind of
            // Context throws ClassCastException here.
            convertView = ((Activity) context).getLayoutInflater().inflate(R.layout.raw_font_pattern, parent, false);

            holder = new FontPatternViewHolder();

            holder.image = (ImageView) convertView.findViewById(R.id.imgItem);

            convertView.setTag(holder);
        } else {
            holder = (FontPatternViewHolder) convertView.getTag();
        }

        holder.image.setImageResource(drawableIds[position]);
        return convertView;
    }
}

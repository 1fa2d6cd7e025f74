/*
 * Lists font samples, one row per asset path in fontPaths, using a holder kept in the row's tag so
 * recycled rows skip the lookup. Each bind builds a Typeface from that row's asset path and
 * applies it to the row's label. No text is set here, so every row shows the layout's own text in
 * a different font.
 */
package com.telvivel.artphotoeditorplus.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telvivel.artphotoeditorplus.R;

public class FontStyleAdapter extends BaseAdapter {

    private final String[] fontPaths;
    private Context context;

    public FontStyleAdapter(Context context, String[] fontPaths) {
        this.context = context;
        this.fontPaths = fontPaths;
    }

    @Override
    public int getCount() {
        return fontPaths.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final FontStyleViewHolder holder;

        if (convertView == null) {
            // Requires an Activity context because of this cast.
            convertView = ((Activity) context).getLayoutInflater().inflate(R.layout.raw_font_style, parent, false);

            holder = new FontStyleViewHolder();

            holder.label = (TextView) convertView.findViewById(R.id.tvFont);

            convertView.setTag(holder);
        } else {
            holder = (FontStyleViewHolder) convertView.getTag();
        }

        // Builds the typeface from the asset path on every bind and keeps it on the holder next to
        // the label. A path missing from assets makes createFromAsset throw.
        holder.typeface = Typeface.createFromAsset(context.getAssets(), fontPaths[position]);
        holder.label.setTypeface(holder.typeface);
        return convertView;
    }
}

/*
 * Supplies grid cells for five image adjustments, each showing an icon above a label in a font
 * loaded from the app's assets. The labels and icons arrays are parallel, so entry i of one goes
 * with entry i of the other, and getCount reads only labels. Each getView call inflates a new
 * cell, decodes the icon into a bitmap and loads the typeface again.
 */
package com.telvivel.artphotoeditorplus.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvivel.artphotoeditorplus.R;

public class AdjustmentAdapter extends BaseAdapter {
    Context context;
    public AdjustmentAdapter(Context c)
    {
        context = c;
    }
    String[] labels = {"Hue","Sharpness","Saturation","Brightness","Contrast"};
    /**
     * Must match labels in length and order. For example, position 3 shows the brightness drawable
     * beside "Brightness". A shorter array would throw at decodeResource for the missing
     * positions.
     */
    int[] icons={R.drawable.hue,R.drawable.sharpness,R.drawable.saturation,R.drawable.brightness,R.drawable.contrast};
    @Override
    public int getCount() {
        return labels.length;
    }
    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than a data object, the same value getItemId returns.
        return position;
    }
    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View gridView=inflater.inflate(R.layout.adapter_layout, null);
        RelativeLayout rl=(RelativeLayout) gridView.findViewById(R.id.rlDynamicAdapter);
        ImageView iv = (ImageView)gridView.findViewById(R.id.ivDynamicForAdapter);
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),icons[position]);
        iv.setImageBitmap(bitmap);
        TextView tv=(TextView) gridView.findViewById(R.id.tvDynamicForAdapter);
        tv.setTypeface(Typeface.createFromAsset(context.getAssets(),"fonts/ItsaSketch.ttf"));
        tv.setText(labels[position]);
        // The returned row is the RelativeLayout found inside the inflated layout, not necessarily
        // its root.
        return rl;
    }
}

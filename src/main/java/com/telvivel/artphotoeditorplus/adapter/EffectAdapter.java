/*
 * Supplies grid cells for eleven photo effects, each showing a preview image and an effect name in
 * a font loaded from the app's assets. The previewDrawables and effectNames arrays are read by the
 * same position, so reordering one without the other mislabels cells. Each getView call inflates a
 * new cell, decodes the preview into a bitmap and loads the typeface again.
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

public class EffectAdapter extends BaseAdapter {
    Context context;
    public EffectAdapter(Context c)
    {
        context = c;
    }

    /**
     * Matched by index to effectNames. For example, position 8 pairs the ninth drawable with "Oil
     * Painting".
     */
    int[] previewDrawables = {R.drawable.first,R.drawable.sec,R.drawable.third,R.drawable.fourth,R.drawable.fifth,R.drawable.sixth,R.drawable.seventh,R.drawable.eighth,R.drawable.ninth,R.drawable.tenth,R.drawable.eleven};

    String[] effectNames={"B&W","Light Pencil","Dark Pencil","Light Fx","Color Portrait","Dark Fx","Dark Color Portrait","Crayon","Oil Painting","Sketch Effect","B&W Sketch Effect"};
    @Override
    public int getCount() {
        // The count comes from effectNames, so previewDrawables needs at least as many entries or
        // decodeResource throws at that position.
        return effectNames.length;
    }
    @Override
    public Object getItem(int position) {
        // Returns the position, which serves as the effect index for callers.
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
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),previewDrawables[position]);
        iv.setImageBitmap(bitmap);
        TextView tv=(TextView) gridView.findViewById(R.id.tvDynamicForAdapter);
        tv.setTypeface(Typeface.createFromAsset(context.getAssets(),"fonts/ItsaSketch.ttf"));
        tv.setText(effectNames[position]);
        // Returns the RelativeLayout found within the inflated layout as the cell.
        return rl;
    }
}

/*
 * Small stand-in written for this project for an outside colour-picker
 * library that the app uses under hidden names. Only the members the project
 * calls; written from the callers, not from any library's source.
 */
package com.a.a.a;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;

import com.a.a.f;
import com.a.a.h;

import java.util.ArrayList;
import java.util.List;

/** Builds a dialog of colour swatches; each swatch view is tagged with its Integer colour. */
public final class b {
    /** Swatches per row. */
    private static final int COLUMNS = 4;

    private final Context context;
    private final int theme;
    private String title;
    private int initialColour = Color.WHITE;
    private int density = 12;
    private h selectListener;
    private String positiveText;
    private a positiveListener;
    private String negativeText;
    private DialogInterface.OnClickListener negativeListener;

    /** Currently selected colour and the swatch views, while a dialog is built. */
    private int selected;
    private final List<View> swatches = new ArrayList<View>();

    private b(Context context, int theme) {
        this.context = context;
        this.theme = theme;
    }

    /** New builder for a context and dialog theme. */
    public static b a(Context context, int theme) {
        return new b(context, theme);
    }

    /** Dialog title. */
    public b a(String title) {
        this.title = title;
        return this;
    }

    /** Colour selected when the dialog opens. */
    public b a(int initialColour) {
        this.initialColour = initialColour;
        return this;
    }

    /** Picker style (only one style here). */
    public b a(f type) {
        return this;
    }

    /** Number of hues offered around the colour wheel. */
    public b b(int density) {
        this.density = Math.max(1, density);
        return this;
    }

    /** Listener told about each tap on a swatch. */
    public b a(h selectListener) {
        this.selectListener = selectListener;
        return this;
    }

    /** Positive button text and listener. */
    public b a(String text, a positive) {
        this.positiveText = text;
        this.positiveListener = positive;
        return this;
    }

    /** Negative button text and listener. */
    public b a(String text, DialogInterface.OnClickListener negative) {
        this.negativeText = text;
        this.negativeListener = negative;
        return this;
    }

    /** Builds the dialog (not shown yet). */
    public AlertDialog a() {
        final Integer[] colours = colours();
        selected = initialColour;
        swatches.clear();

        float dp = context.getResources().getDisplayMetrics().density;
        int side = (int) (40 * dp);
        int margin = (int) (4 * dp);
        LinearLayout grid = new LinearLayout(context);
        grid.setOrientation(LinearLayout.VERTICAL);
        grid.setPadding(margin * 4, margin * 4, margin * 4, margin * 4);
        LinearLayout row = null;
        for (int i = 0; i < colours.length; i++) {
            if (i % COLUMNS == 0) {
                row = new LinearLayout(context);
                row.setOrientation(LinearLayout.HORIZONTAL);
                grid.addView(row);
            }
            final int colour = colours[i];
            View swatch = new View(context);
            swatch.setTag(Integer.valueOf(colour));
            swatch.setClickable(true);
            swatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(colour);
                }
            });
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(side, side);
            lp.setMargins(margin, margin, margin, margin);
            row.addView(swatch, lp);
            swatches.add(swatch);
        }
        refresh();

        AlertDialog.Builder builder = new AlertDialog.Builder(context, theme);
        if (title != null) {
            builder.setTitle(title);
        }
        builder.setView(grid);
        if (positiveText != null) {
            builder.setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (positiveListener != null) {
                        positiveListener.onClick(dialog, selected, colours);
                    }
                }
            });
        }
        if (negativeText != null) {
            builder.setNegativeButton(negativeText, negativeListener);
        }
        return builder.create();
    }

    /** Initial colour first, then `density` full-saturation hues (no duplicates). */
    private Integer[] colours() {
        List<Integer> list = new ArrayList<Integer>();
        list.add(initialColour);
        for (int i = 0; i < density; i++) {
            int c = Color.HSVToColor(new float[] {360f * i / density, 1f, 1f});
            if (!list.contains(c)) {
                list.add(c);
            }
        }
        return list.toArray(new Integer[0]);
    }

    /** Selects a colour, redraws the swatches and tells the listener. */
    private void select(int colour) {
        selected = colour;
        refresh();
        if (selectListener != null) {
            selectListener.a(colour);
        }
    }

    /** Draws each swatch; the selected one gets a thick dark border and full alpha. */
    private void refresh() {
        int stroke = (int) (3 * context.getResources().getDisplayMetrics().density);
        for (View v : swatches) {
            int colour = (Integer) v.getTag();
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(colour);
            boolean isSelected = colour == selected;
            bg.setStroke(isSelected ? stroke : 1, isSelected ? Color.BLACK : Color.LTGRAY);
            v.setBackground(bg);
            v.setSelected(isSelected);
            v.setAlpha(isSelected ? 1f : 0.6f);
        }
    }
}

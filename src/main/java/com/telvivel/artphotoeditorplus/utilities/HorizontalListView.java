/*
 * HorizontalListView: a single-row, horizontally scrolling AdapterView used for the editor's
 * bottom strip of effect and adjustment items.
 *
 * The adapters are small and fixed (a dozen items at most), so every adapter item gets its own
 * child view and nothing is recycled. Children are laid out left to right, separated by the divider
 * width, and shifted left by the current scroll offset. Dragging and flinging move that offset
 * (clamped to the content width); a tap on a child is reported through performItemClick, with
 * the child's index as the adapter position.
 */
package com.telvivel.artphotoeditorplus.utilities;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

public class HorizontalListView extends AdapterView<ListAdapter> {

    private ListAdapter adapter;
    private int dividerWidth;
    private int scrollPos;          // horizontal scroll offset in px, 0 = first item at the left
    private boolean dragging;       // current gesture has become a drag
    private boolean wasFlinging;    // the current gesture began by stopping a fling
    private final Scroller scroller;
    private final GestureDetector gestureDetector;
    private final Rect hitRect = new Rect();

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureListener());
        // A slow tap must still count as a tap, never as a long press
        gestureDetector.setIsLongpressEnabled(false);
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter newAdapter) {
        adapter = newAdapter;
        // A new adapter starts at the beginning of the row
        scroller.forceFinished(true);
        scrollPos = 0;
        rebuildChildren();
    }

    @Override
    public int getCount() {
        return adapter == null ? 0 : adapter.getCount();
    }

    /** Sets the gap between neighbouring items, in pixels. */
    public void setDividerWidth(int px) {
        dividerWidth = Math.max(0, px);
        requestLayout();
        invalidate();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    /** The row has no selection. */
    @Override
    public void setSelection(int position) {
    }

    // Replaces all children with one fresh view per adapter item (child index == position)
    private void rebuildChildren() {
        removeAllViewsInLayout();
        int count = getCount();
        for (int i = 0; i < count; i++) {
            View child = adapter.getView(i, null, this);
            if (child.getParent() instanceof ViewGroup) {
                ((ViewGroup) child.getParent()).removeView(child);
            }
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            addViewInLayout(child, -1, lp != null ? lp : generateDefaultLayoutParams(), true);
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int padV = getPaddingTop() + getPaddingBottom();
        int maxHeight = 0;
        // Items take their natural width and are bounded by the row's height
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            int childWidthSpec = lp.width >= 0
                    ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            child.measure(childWidthSpec, getChildMeasureSpec(heightMeasureSpec, padV, lp.height));
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
        }
        setMeasuredDimension(resolveSize(Math.max(contentWidth(), getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(maxHeight + padV, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        scrollPos = Math.max(0, Math.min(scrollPos, maxScroll()));
        positionChildren();
    }

    // Total width of items, dividers and horizontal padding
    private int contentWidth() {
        int n = getChildCount();
        int total = getPaddingLeft() + getPaddingRight() + dividerWidth * Math.max(0, n - 1);
        for (int i = 0; i < n; i++) {
            total += getChildAt(i).getMeasuredWidth();
        }
        return total;
    }

    private int maxScroll() {
        return Math.max(0, contentWidth() - getWidth());
    }

    // Places the children in one row, shifted by the scroll offset and centred vertically
    private void positionChildren() {
        int innerHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        int x = getPaddingLeft() - scrollPos;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            int y = getPaddingTop() + (innerHeight - h) / 2;
            child.layout(x, y, x + w, y + h);
            x += w + dividerWidth;
        }
    }

    private void setScrollPos(int pos) {
        pos = Math.max(0, Math.min(pos, maxScroll()));
        if (pos != scrollPos) {
            scrollPos = pos;
            positionChildren();
            invalidate();
        }
    }

    // Advances a running fling by one frame
    private final Runnable flingStep = new Runnable() {
        @Override
        public void run() {
            if (scroller.computeScrollOffset()) {
                setScrollPos(scroller.getCurrX());
                postOnAnimation(this);
            }
        }
    };

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(flingStep);
        scroller.forceFinished(true);
        super.onDetachedFromWindow();
    }

    // The row sees every event first, so taps work even though the items are not clickable
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!isEnabled()) {
            return super.dispatchTouchEvent(ev);
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            dragging = false;
        }
        gestureDetector.onTouchEvent(ev);
        super.dispatchTouchEvent(ev);
        return true;
    }

    // Once the finger drags, the children get a cancel instead of the rest of the gesture
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragging;
    }

    private class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            // Only a fling that still has distance to go counts as interrupted
            wasFlinging = scroller.computeScrollOffset()
                    && scroller.getCurrX() != scroller.getFinalX();
            scroller.forceFinished(true);
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
            if (!dragging) {
                dragging = true;
                ViewParent parent = getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
            }
            setScrollPos(scrollPos + Math.round(dx));
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
            scroller.fling(scrollPos, 0, (int) -vx, 0, 0, maxScroll(), 0, 0);
            removeCallbacks(flingStep);
            postOnAnimation(flingStep);
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // A tap that only stopped a fling selects nothing
            if (wasFlinging || adapter == null) {
                return false;
            }
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.getHitRect(hitRect);
                if (hitRect.contains((int) e.getX(), (int) e.getY())) {
                    performItemClick(child, i, adapter.getItemId(i));
                    return true;
                }
            }
            return false;
        }
    }
}

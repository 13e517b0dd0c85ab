/*
 * Watches touches on a RecyclerView without taking them. Every event passes through a
 * GestureDetector, and when the detector reports a single tap over a child row with a valid
 * adapter position, the listener is called with that row.
 */
package ui;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Reports a tap (single tap up) on a row of the list as onItemClick(row, adapter position).
 */
public class RecyclerItemTouchListener implements RecyclerView.OnItemTouchListener {

    private final ItemClickListener listener;
    private final GestureDetector gestureDetector;

    public RecyclerItemTouchListener(Context context, RecyclerView recyclerView, ItemClickListener listener) {
        this.listener = listener;
        // onSingleTapUp returning true makes the detector's onTouchEvent return true for the up
        // event that ends a tap, which is how onInterceptTouchEvent tells a tap from a scroll. The
        // recyclerView argument is not used.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // The detector sees every event, so it can tell a tap from a scroll.
        boolean tapped = gestureDetector.onTouchEvent(e);
        View row = rv.findChildViewUnder(e.getX(), e.getY());
        if (tapped && row != null) {
            int position = rv.getChildAdapterPosition(row);
            // Rows being removed or not yet bound report NO_POSITION; a tap on such a row is
            // dropped.
            if (position != RecyclerView.NO_POSITION) {
                listener.onItemClick(row, position);
            }
        }
        // The row's own views still get the touch.
        return false;
    }

    /**
     * RecyclerView sends events here only after an intercept returns true, which this class never
     * does.
     */
    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}

/*
 * RelativeLayout that passes its own touch events to a GestureDetector supplied from outside.
 */
package studio.talvatec.pelnevia.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class VeegRelativeLayout extends RelativeLayout {
    private GestureDetector gestureDetector;

    public VeegRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // aanrakingen worden door de gesture detector afgehandeld
        return gestureDetector.onTouchEvent(event);

    }

    public void setGestureDetector(GestureDetector gestureDetector) {
        this.gestureDetector = gestureDetector;
    }


}

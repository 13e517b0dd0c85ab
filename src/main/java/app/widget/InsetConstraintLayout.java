package app.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.x0_2;

/**
 * Abstract base; subclasses must provide every x0_2 method not implemented here.
 */
public abstract class InsetConstraintLayout extends ConstraintLayout implements x0_2 {
    protected InsetConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static boolean enabled;
}

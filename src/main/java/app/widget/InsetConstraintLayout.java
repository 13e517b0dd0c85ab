package app.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.NestedScrollingParent3;

/**
 * Abstract base; subclasses must provide every NestedScrollingParent3 method not implemented here.
 */
public abstract class InsetConstraintLayout extends ConstraintLayout implements NestedScrollingParent3 {
    protected InsetConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static boolean enabled;
}

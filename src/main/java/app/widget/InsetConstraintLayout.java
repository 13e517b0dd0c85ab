package app.widget;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.x0_2;

/**
 * Abstract base; subclasses must provide every x0_2 method not implemented here.
 */
public abstract class InsetConstraintLayout extends ConstraintLayout implements x0_2 {
    protected InsetConstraintLayout() {
        super(null, null);
    }

    public static boolean enabled;
}

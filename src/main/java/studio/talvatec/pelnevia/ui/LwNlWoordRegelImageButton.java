/*
 * Image view that maps an integer rule code to one of three icons with the primary tint. Any other
 * code gets a white tint and the ic_wit_24 drawable. Colors come through LwNlApplication's static
 * context, so the application must be created before this view is inflated.
 */
package studio.talvatec.pelnevia.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import studio.talvatec.pelnevia.R;

@SuppressLint("AppCompatCustomView")
public class LwNlWoordRegelImageButton extends androidx.appcompat.widget.AppCompatImageView {
    /**
     * Holds -1 until setRegel is called. getRegel then returns the last value passed, even one
     * that fell through to default.
     */
    private int regel = -1;

    public LwNlWoordRegelImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.applyPrimaryTint();
    }


    private void applyPrimaryTint() {
        this.applyColorFilter(LwNlApplication.getAppContext().getResources().getColor(R.color.colorPrimary));
    }


    private void applyColorFilter(int color) {
        setColorFilter(color);
    }

    public void setRegel(int regel) {
        this.regel = regel;

        // For example, setRegel(2) shows the double down arrow, while 0 or 7 take the default
        // branch.
        switch ( regel ) {
            case 1:
                this.applyColorFilter(LwNlApplication.getAppContext().getResources().getColor(R.color.colorPrimary));
                this.setImageResource(R.drawable.ic_library_add_black_24dp);
                break;
            case 2:
                this.applyColorFilter(LwNlApplication.getAppContext().getResources().getColor(R.color.colorPrimary));
                this.setImageResource(R.drawable.ic_keyboard_double_arrow_down_black_24dp);
                break;
            case 3:
                this.applyColorFilter(LwNlApplication.getAppContext().getResources().getColor(R.color.colorPrimary));
                this.setImageResource(R.drawable.ic_join_right_black_24dp);
                break;
            default:
                this.applyColorFilter(LwNlApplication.getAppContext().getResources().getColor(R.color.white));
                this.setImageResource(R.drawable.ic_wit_24);
        }

    }


    public int getRegel() {
        return this.regel;
    }
}

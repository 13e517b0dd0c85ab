/*
 * Image view that shows a filled or outlined bookmark icon, picked from a boolean flag, tinted
 * with the primary color. The tint in the constructor goes through LwNlApplication's static
 * context, so the application's onCreate must have run first.
 */
package studio.talvatec.pelnevia.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import studio.talvatec.pelnevia.R;

@SuppressLint("AppCompatCustomView")
public class LwNlBladwijzerImageButton extends androidx.appcompat.widget.AppCompatImageView {

    private boolean bladwijzer = false;

    public LwNlBladwijzerImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.applyPrimaryTint();
    }


    private void applyPrimaryTint() {
        this.applyColorFilter(LwNlApplication.getAppContext().getResources().getColor(R.color.colorPrimary));
    }


    private void applyColorFilter(int color) {
        setColorFilter(color);
    }

    /**
     * Both branches apply the same tint and differ only in the drawable: true shows the filled
     * icon, false the outlined one. Until the first call, getBladwijzer returns false whatever the
     * layout shows.
     */
    public void setBladwijzer(boolean bladwijzer) {
        this.bladwijzer = bladwijzer;
        if (bladwijzer) {
            this.applyColorFilter(LwNlApplication.getAppContext().getResources().getColor(R.color.colorPrimary));
            setImageResource(R.drawable.ic_bookmark_black_24dp);
        } else {
            this.applyColorFilter(LwNlApplication.getAppContext().getResources().getColor(R.color.colorPrimary));
            setImageResource(R.drawable.ic_bookmark_border_black_24dp);
        }
    }


    public boolean getBladwijzer() {
        return bladwijzer;
    }

}

/*
 * Callback that receives the clicked view and its list position.
 */
package ui;

import android.view.View;

public interface ItemClickListener {
    void onItemClick(View view, int position);
}

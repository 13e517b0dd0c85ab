/*
 * Marks the in-app review as handled when the review flow finishes, and persists that flag so
 * later score-triggered requests in maybeRequestReview return early.
 */
package studio.talvatec.pelnevia;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

class ReviewCompleteListener implements OnCompleteListener<Void> {

    final MainActivity mainActivity;

    ReviewCompleteListener (MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onComplete(@NonNull Task<Void> task) {
        // Ongeacht de uitkomst geldt de beoordeling als afgehandeld
        mainActivity.beoordelingGelukt = true;
        // Saving rewrites every setting, not only this flag.
        mainActivity.saveSettings();
    }
}

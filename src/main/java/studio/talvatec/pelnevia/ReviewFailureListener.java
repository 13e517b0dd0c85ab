package studio.talvatec.pelnevia;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;

class ReviewFailureListener implements OnFailureListener {

    final MainActivity mainActivity;

    ReviewFailureListener (MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    /**
     * Failures are ignored; the complete listener still runs and marks the review as handled.
     */
    @Override
    public void onFailure(@NonNull Exception e) {
        // hierop zou je eventueel kunnen loggen wat er is mislukt
    }
}

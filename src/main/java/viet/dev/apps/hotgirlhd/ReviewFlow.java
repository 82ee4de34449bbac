package viet.dev.apps.hotgirlhd;

import android.app.Activity;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

/**
 * The in-app review steps over Play's ReviewManager: ask for the review info, then launch the flow.
 */
public class ReviewFlow {
    private final ReviewManager manager;

    public ReviewFlow(ReviewManager manager) {
        this.manager = manager;
    }

    public Task<ReviewInfo> requestReviewInfo() {
        return manager.requestReviewFlow();
    }

    public Task<Void> launchReview(Activity activity, ReviewInfo info) {
        return manager.launchReviewFlow(activity, info);
    }
}

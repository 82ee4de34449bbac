package viet.dev.apps.hotgirlhd;

import android.content.Context;

import com.google.android.play.core.review.ReviewManagerFactory;

/**
 * Makes the in-app review flow over Play's review manager.
 */
public final class ReviewFactory {
    private ReviewFactory() {
    }

    public static ReviewFlow create(Context context) {
        return new ReviewFlow(ReviewManagerFactory.create(context));
    }
}

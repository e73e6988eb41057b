// Stand-in for Play Core's in-app review (com.google.android.play.core.review), which no registry
// serves. Like Play outside the store, the flow ends at once and tells nothing of the rating.
package com.google.android.play.core.review;

import android.app.Activity;

import com.google.android.play.core.tasks.Task;

public interface ReviewManager {
    Task<ReviewInfo> requestReviewFlow();

    Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo);
}

// Stand-in for Play Core's task listeners (com.google.android.play.core.tasks), which no registry serves.
package com.google.android.play.core.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}

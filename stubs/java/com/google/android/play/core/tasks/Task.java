/*
 * Stand-in for Play Core's Task (com.google.android.play:core, not served here): a task that has
 * its result already, so a success listener runs at once.
 */
package com.google.android.play.core.tasks;

public class Task<T> {

    private final T result;

    public Task(T result) {
        this.result = result;
    }

    public Task<T> addOnSuccessListener(OnSuccessListener<? super T> listener) {
        listener.onSuccess(result);
        return this;
    }
}

/*
 * Stand-in for Google Play services' Task (com.google.android.gms:play-services-tasks, served by Google's
 * repository only, not here): the result of ML Kit's detector, which here is done at once.
 */
package com.google.android.gms.tasks;

public class Task<T> {

    private final T result;

    private Task(T result) {
        this.result = result;
    }

    public static <T> Task<T> done(T result) {
        return new Task<>(result);
    }

    public boolean isSuccessful() {
        return true;
    }

    public T getResult() {
        return result;
    }

    public Task<T> addOnSuccessListener(OnSuccessListener<? super T> listener) {
        // Called at once here; Play services posts it to the main thread.
        listener.onSuccess(result);
        return this;
    }

    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        listener.onComplete(this);
        return this;
    }
}

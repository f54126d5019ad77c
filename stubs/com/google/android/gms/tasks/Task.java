// Stand-in for Play services tasks (the host has no Play services app): an already finished task
// that hands its result or its failure to the listeners as they are added.
package com.google.android.gms.tasks;

public class Task<T> {
    private final T result;
    private final Exception failure;

    public Task(T result, Exception failure) {
        this.result = result;
        this.failure = failure;
    }

    public Task<T> addOnSuccessListener(OnSuccessListener<? super T> listener) {
        // The listener is called at once on the calling thread, while Play services posts it to
        // the main thread.
        if (failure == null) listener.onSuccess(result);
        return this;
    }

    public Task<T> addOnFailureListener(OnFailureListener listener) {
        if (failure != null) listener.onFailure(failure);
        return this;
    }
}

// Stand-in for Play services tasks (the host has no Play services app).
package com.google.android.gms.tasks;

public interface OnSuccessListener<T> {
    void onSuccess(T result);
}

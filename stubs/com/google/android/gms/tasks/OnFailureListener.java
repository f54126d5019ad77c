// Stand-in for Play services tasks (the host has no Play services app).
package com.google.android.gms.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}

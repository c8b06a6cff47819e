/*
 * Stand-in for Google Play services' OnCompleteListener (served by Google's repository only, not here).
 */
package com.google.android.gms.tasks;

public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}

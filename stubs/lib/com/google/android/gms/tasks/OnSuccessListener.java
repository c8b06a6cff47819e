/*
 * Stand-in for Google Play services' OnSuccessListener (served by Google's repository only, not here).
 */
package com.google.android.gms.tasks;

public interface OnSuccessListener<T> {
    void onSuccess(T result);
}

package com.jakewharton.rxbinding2.a;

import android.os.Looper;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposables;

public final class b_2 {
  /**
   * Throws NullPointerException carrying message when value is null.
   */
  public static void a(Object value, String message) {
    if (value == null) {
      throw new NullPointerException(message);
    }
  }

  /**
   * Returns false and reports an error to {@code observer} when not called on the main thread.
   */
  public static boolean a(Observer<?> observer) {
    if (Looper.myLooper() != Looper.getMainLooper()) {
      // The observer contract requires onSubscribe before any onError, so it is signalled first.
      observer.onSubscribe(Disposables.empty());
      observer.onError(
          new IllegalStateException(
              "Expected to be called on the main thread but was " + Thread.currentThread().getName()));
      return false;
    }
    return true;
  }
}

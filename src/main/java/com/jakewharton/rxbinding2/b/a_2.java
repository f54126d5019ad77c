package com.jakewharton.rxbinding2.b;

import android.view.View;

import io.reactivex.Observable;

/**
 * Factory for observables of click events on any given {@link View}.
 */
public final class a_2 {
  /**
   * Create an observable of click events on {@code view}.
   * <p>
   * <em>Warning:</em> The created observable keeps a strong reference to {@code view}.
   * <p>
   * <em>Warning:</em> Subscribing requires the main thread, as the click listener is set on
   * {@code view} immediately.
   * <p>
   * <em>Warning:</em> The created observable uses {@link View#setOnClickListener} to observe
   * clicks. Only one observable can be used for a view at a time.
   */
  public static Observable<Object> a(View view) {
    // A null view fails here, when the observable is created, not later at subscription.
    com.jakewharton.rxbinding2.a.b_2.a(view, "view == null");
    // Each subscription replaces whatever click listener the view already had.
    return new b_2(view);
  }
}

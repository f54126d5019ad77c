package com.jakewharton.rxbinding2.b;

import android.view.View;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

final class b_2 extends Observable<Object> {
  private final View a;

  b_2(View view) {
    this.a = view;
  }

  @Override protected void subscribeActual(Observer<? super Object> observer) {
    // If the check fails, the observer has already received onError, so no listener is set.
    if (!com.jakewharton.rxbinding2.a.b_2.a(observer)) {
      return;
    }
    a_2 listener = new a_2(a, observer);
    // Delivered before the listener is set, so the observer can dispose before any click arrives.
    observer.onSubscribe(listener);
    a.setOnClickListener(listener);
  }

  static final class a_2 extends MainThreadDisposable implements View.OnClickListener {
    private final View a;
    private final Observer<? super Object> b;

    a_2(View view, Observer<? super Object> observer) {
      this.a = view;
      this.b = observer;
    }

    @Override public void onClick(View v) {
      if (!isDisposed()) {
        b.onNext(com.jakewharton.rxbinding2.internal.Notification.INSTANCE);
      }
    }

    @Override protected void onDispose() {
      a.setOnClickListener(null);
    }
  }
}

/*
 * Turns clicks on an Android view into an observable stream. Each subscriber gets a
 * ClickDisposable that becomes the view's click listener and emits Notification.INSTANCE per click
 * until disposed. Disposing sets the view's click listener to null, and each new subscription
 * replaces the previous listener.
 */
package rx.view;

import android.view.View;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

import com.jakewharton.rxbinding2.internal.Notification;
import com.jakewharton.rxbinding2.internal.Preconditions;

final class ClickObservable extends Observable {

    private final View view;

    ClickObservable(View view) {
        this.view = view;
    }

    @Override
    protected void subscribeActual(Observer observer) {
        // When not on the main thread, subscribing stops here and the view's listener is left
        // untouched.
        if (!Preconditions.checkMainThread(observer)) {
            return;
        }

        ClickDisposable disposable = new ClickDisposable(view, observer);

        // The observer receives its disposable before the listener is installed, so it can dispose
        // before any click arrives.
        observer.onSubscribe(disposable);
        view.setOnClickListener(disposable);
    }

    static final class ClickDisposable extends MainThreadDisposable implements View.OnClickListener {

        private final View view;
        private final Observer observer;

        ClickDisposable(View view, Observer observer) {
            this.view = view;
            this.observer = observer;
        }

        @Override
        public void onClick(View view) {
            if (!isDisposed()) {
                observer.onNext(Notification.INSTANCE);
            }
        }

        @Override
        protected void onDispose() {
            view.setOnClickListener(null);
        }
    }
}

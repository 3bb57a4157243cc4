package rx.view;

import android.view.View;

import io.reactivex.Observable;

import com.jakewharton.rxbinding2.internal.Preconditions;

/**
 * Entry point for click streams; the view is checked before an observable is built around it.
 */
public abstract class ViewClicks {

    /**
     * Create an observable of click events for {@code view}.
     * <p>
     * <em>Warning:</em> The created observable uses {@link View#setOnClickListener(View.OnClickListener)} to observe
     * clicks. Only one observable can be used for a view at a time.
     * <p>
     * <em>Warning:</em> The created observable keeps a strong reference to {@code view}. Unsubscribe to free the
     * reference.
     */
    public static Observable clicks(View view) {
        Preconditions.checkNotNull(view, "view == null");

        // Each call returns a new observable, and each subscription replaces the view's current
        // click listener.
        return new ClickObservable(view);
    }
}

/*
 * Custom FrameLayout that inflates a loading layout into itself and exposes its inner
 * ViewSwitcher, message text and button through small setters. Each constructor calls init, so the
 * child lookups exist before any setter runs.
 */
package com.bridabex.goops.subventory.widget.Loading;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bridabex.goops.R;

public class LoadingView extends FrameLayout {

    private TextView message;
    private Button button;
    private ViewSwitcher switcher;

    public LoadingView(@NonNull Context context) {
        super(context);
        init();
    }

    public LoadingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Passing this as the root attaches the inflated children directly, so the findViewById
        // calls below must come after it.
        inflate(getContext(), R.layout.loading_switcher_layout, this);
        switcher = findViewById(R.id.loading_view_switcher);
        button = findViewById(R.id.loading_view_button);
        message = findViewById(R.id.loading_view_message);
    }

    //region:LOADING
    public void setLoading(boolean isLoading) {
        // true shows child 0 and false shows child 1 of the inner switcher.
        switcher.setDisplayedChild(isLoading ? 0 : 1);
    }
    //endregion

    //region:MESSAGE
    public void setMessage(String message) {
        this.message.setText(message);
    }
    //endregion

    //region:BUTTON
    public void setButtonOnClickListener(View.OnClickListener clickListener) {
        this.button.setOnClickListener(clickListener);
    }
    //endregion

    //region:VISIBILITY
    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        // INVISIBLE keeps the view's layout space, unlike GONE.
        setVisibility(INVISIBLE);
    }
    //endregion
}

/*
 * Builds a full-screen, dimmed popup whose content is a bottom sheet that slides up and holds a
 * title followed by buttons in the order they are added. The constructor inflates the layout,
 * configures the window, starts the slide-in animation, installs a touch handler that closes the
 * popup when a release lands above the sheet, and adds the title view as the sheet's first child.
 * Each add call appends a button, and every non-cancel button is followed by a one-pixel gray
 * divider. Call setTitle before adding buttons if its divider should sit directly under the title.
 */
package com.bridabex.goops.subventory.utilities;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bridabex.goops.R;

public class IPhoneStylePopupWindow extends PopupWindow{

	private Context context;
	private View mMenuView;
	private TextView txt_title;
	/**
	 * Vertical padding in pixels for the sheet and the title; alterPadding changes the views but
	 * not this field.
	 */
	private int padding = 22;
	/**
	 * Passed to setTextSize, which treats it as scaled pixels.
	 */
	private int textSize = 22;
	private LinearLayout sheetView;

	private OnItemClickListener itemClickListener = null;
	/**
	 * Called just before the popup is dismissed by a release above the sheet.
	 */
	private OnTouchOutside touchOut = null;

	/**
	 * outsideClickExit is passed to setFocusable and touchable to setOutsideTouchable; width and
	 * height are MATCH_PARENT, so the window covers the whole screen.
	 */
	public IPhoneStylePopupWindow(Activity context, boolean outsideClickExit, boolean touchable) {
		super(context);

		this.context = context;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.iphone_style_popup_window, null);

		sheetView = (LinearLayout) mMenuView.findViewById(R.id.sheetView);
		sheetView.setPadding(0,padding,0,padding);

		this.setContentView(mMenuView);
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		// ARGB colour with alpha 0xb0 (176 of 255), a mostly opaque black that dims the screen
		// around the sheet.
		this.setBackgroundDrawable(new ColorDrawable(0xb0000000));
		this.setFocusable(outsideClickExit);
		this.setOutsideTouchable(touchable);
		// The animation starts at construction rather than when the popup is shown.
		Animation animation = AnimationUtils.loadAnimation(context, R.anim.push_bottom_in);
		sheetView.startAnimation(animation);

		// A release above the sheet counts as a touch outside and closes the popup
		mMenuView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				View sheetView = mMenuView.findViewById(R.id.sheetView);
				// Both values are in mMenuView's coordinates, because the listener is attached to
				// that view. For example, with the sheet top at 1200, a release at y=800 dismisses
				// the popup and a release at y=1300 does not.
				int top = sheetView.getTop();
				int y = (int) event.getY();

				int action = event.getAction();
				if (action == MotionEvent.ACTION_UP) {
					if (y < top) {
						if(touchOut!=null){
							touchOut.touchClick();
						}
						dismiss();
					}
				}
				// Returning true for ACTION_DOWN is what makes the later ACTION_UP of the same
				// gesture reach this listener.
				return true;
			}
		});

		addTitle();
	}

	/**
	 * txt_title exists once the constructor has run, so this is safe to call at any time after
	 * construction.
	 */
	public void alterPadding(int padding){
		txt_title.setPadding(0,padding,0,padding);
		sheetView.setPadding(0,padding,0,padding);
	}

	public void setOnTouchOutside(OnTouchOutside l){
		touchOut = l;
	}

	public void setOnItemClickListener(OnItemClickListener l){
		itemClickListener = l;
	}

	// To cancel, pass -1 for tag
	public void addCancelButton(String text,  OnItemClickListener listener){
		// A cancel button always dismisses the popup when tapped, is drawn in bold, and gets no
		// divider after it.
		prepareButton(text, listener, -1,true);
	}

	public void addButton(String text,  OnItemClickListener listener, int tag) {
		addButton(text, listener, tag, true);
	}

	public void addButton(String text,  OnItemClickListener listener, int tag, boolean clickToDismiss){
		prepareButton(text, listener, tag, clickToDismiss);
	}

	/**
	 * Appends the button to the sheet after everything already added, so the on-screen order
	 * follows the order of calls.
	 */
	private void prepareButton(String text,  OnItemClickListener listener, int tag, boolean clickToDismiss){
		Button button = new Button(context);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		button.setLayoutParams(params);
		button.setText(text);
		final boolean dismiss = clickToDismiss;
		final OnItemClickListener l = listener;
		button.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// The popup is dismissed before the listener runs, so the listener sees it already
				// closed.
				if(dismiss){
					dismiss();
				}
				if(l!=null){
					l.itemClick(v);
				}
			}
		});

		button.setBackgroundResource(R.drawable.popup_window_btn1_style);
		// The text colour marks dismissing buttons (blue) apart from buttons that keep the popup
		// open (grey).
		button.setTextColor(context.getResources().getColorStateList(clickToDismiss ? R.color.locationBlue : R.color.grey_2));

		// For example, addButton("A",…,0), addButton("B",…,1) and then addCancelButton gives:
		// title, A, divider, B, divider, then a bold cancel button with a 10-pixel top margin.
		if(tag == -1){
			button.setTypeface(null, Typeface.BOLD);
			params.setMargins(0, 10, 0, 2);
		} else{
			params.setMargins(0, 0, 0, 0);
		}
		button.setTag(tag);
		button.setTextSize(textSize);
		sheetView.addView(button);

		if(tag != -1){
			addGray();
		}
	}

	/**
	 * Adds an empty, visible title as the sheet's first child; setTitle later fills it in or hides
	 * it.
	 */
	void addTitle(){
		txt_title = new TextView(context);
		txt_title.setGravity(Gravity.CENTER_HORIZONTAL);
		txt_title.setPadding(0, padding, 0, padding);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.setMargins(0, 0, 0, 0);
		txt_title.setLayoutParams(params);
		txt_title.setText("");
		txt_title.setTextSize(15);
		txt_title.setVisibility(View.VISIBLE);
		sheetView.addView(txt_title);
	}

	/**
	 * Appends a one-pixel gray line at the current end of the sheet.
	 */
	public void addGray(){
		View view = new View(context);
		view.setBackgroundColor(Color.GRAY);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, 1);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		sheetView.addView(view, params);
	}

	/**
	 * title must not be null, because length() is called on it. An empty title hides the view;
	 * otherwise the text and colour are set and a divider is appended at the sheet's current end.
	 */
	public void setTitle(String title,int color){
		if(title.length() == 0){
			txt_title.setVisibility(View.GONE);
		} else{
			txt_title.setText(title);
			txt_title.setTextColor(color);
			addGray();
		}
		// The background is white whether the title is shown or hidden.
		txt_title.setBackgroundColor(Color.parseColor("#FFFFFF"));
	}

	public interface OnItemClickListener{
		void itemClick(View v);
	}

	public interface OnTouchOutside{
		void touchClick();
	}

	void log(String msg){
		android.util.Log.d(this.getClass().getSimpleName(), msg);
	}
}

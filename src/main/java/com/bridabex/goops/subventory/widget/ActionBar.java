/*
 * Custom top bar that inflates one layout of optional controls, keeps a reference to each, and
 * lets screens label, wire, show and hide them. Most set methods attach a listener and make their
 * control visible, while the show and hide methods only change visibility. The store label is
 * filled during construction from the current store and can be refreshed by calling setStoreNumber
 * again. Each toggle control is a clickable container around a ToggleButton: a click on the
 * container flips the toggle, and the toggle's checked listener then runs the select or deselect
 * callback.
 */
package com.bridabex.goops.subventory.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;

import com.bridabex.goops.R;
import com.bridabex.goops.manager.StoreManagerGoOps;
import com.bridabex.goops.subventory.manager.StoreManager;
import com.bridabex.goops.subventory.manager.StoreManager2;
import com.bridabex.goops.subventory.realm.pojos.Store;

public class ActionBar extends LinearLayout {

   private RelativeLayout parent;
   private ImageView logo;
   private LinearLayout logoLayout;
   private ImageView warningIcon;
   private TextView storeNumber;
   private Button leftButton;
   private Button rightButton;
   private RelativeLayout rightToggleButton;
   private ToggleButton rightToggle;
   private RelativeLayout leftToggleButton;
   private ToggleButton leftToggle;
   private RelativeLayout rightImageButton;
   private ImageView rightImage;
   private RelativeLayout rightExtraImageButton;
   private ImageView rightExtraImage;
   private RelativeLayout menuImageButton;
   private ImageView menuImage;
   TextView messagesBadge;
   private TextView warningsBadge;
   private RelativeLayout leftImageButton;
   private ImageView leftImage;
   private RelativeLayout leftExtraImageButton;
   private ImageView leftExtraImage;

   public ActionBar(Context context) {
      super(context);
      // The inflated layout becomes the only child of this LinearLayout, and all three
      // constructors do the same, so the bar is built the same way in code or from XML.
      addView(initView(context));
   }

   public ActionBar(Context context, AttributeSet attrs) {
      super(context, attrs);
      addView(initView(context));
   }

   public ActionBar(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      addView(initView(context));
   }

   private View initView(Context context) {
      // With a null root and attachToRoot false, the XML root's layout attributes are not turned
      // into layout params, so addView in the constructor gives it default LinearLayout params
      // instead.
      View view = LayoutInflater.from(context).inflate(R.layout.action_bar, null, false);

      parent = (RelativeLayout) view.findViewById(R.id.parent);
      logo = (ImageView) view.findViewById(R.id.logoImage);
      logoLayout = (LinearLayout) view.findViewById(R.id.storeLogo);
      warningIcon = (ImageView) view.findViewById(R.id.warningIcon);
      storeNumber = (TextView) view.findViewById(R.id.StoreNbId);
      leftButton = (Button) view.findViewById(com.bridabex.accuops.R.id.leftButton);
      rightButton = (Button) view.findViewById(com.bridabex.accuops.R.id.rightButton);
      rightToggleButton = (RelativeLayout) view.findViewById(R.id.rightToggleButton);
      rightToggle = (ToggleButton) view.findViewById(R.id.rightToggle);
      leftToggleButton = (RelativeLayout) view.findViewById(R.id.leftToggleButton);
      leftToggle = (ToggleButton) view.findViewById(R.id.leftToggle);
      rightImageButton = (RelativeLayout) view.findViewById(R.id.rightImageButton);
      rightImage = (ImageView) view.findViewById(R.id.rightImage);
      rightExtraImageButton = (RelativeLayout) view.findViewById(R.id.rightExtraImageButton);
      rightExtraImage = (ImageView) view.findViewById(R.id.rightExtraImage);
      menuImageButton = (RelativeLayout) view.findViewById(R.id.menuImageButton);
      menuImage = (ImageView) view.findViewById(com.bridabex.accuops.R.id.menuImage);
      messagesBadge = (TextView) view.findViewById(R.id.messagesBadge);
      warningsBadge = (TextView) view.findViewById(R.id.warningsBadge);
      leftImageButton = (RelativeLayout) view.findViewById(R.id.leftImageButton);
      leftImage = (ImageView) view.findViewById(R.id.leftImage);
      leftExtraImageButton = (RelativeLayout) view.findViewById(R.id.leftExtraImageButton);
      leftExtraImage = (ImageView) view.findViewById(R.id.leftExtraImage);
      // This call comes last because it writes to storeNumber and warningIcon, which must be
      // looked up first. As a result the bar shows the current store as soon as it is built.
      setStoreNumber(context);

      return view;
   }

   public void setStoreNumber(Context context) {
      Store store = StoreManager.currentStore(context);
      // A missing store leaves number empty, so it never counts as the test store, but the warning
      // check below still runs with a null store.
      String number = store != null ? store.getNumber() : "";
      String numberDisplayed = StoreManagerGoOps.INSTANCE.currentStoreNumberForDisplay(context);
      // Only the exact number 99999 turns the label red. The number checked here comes from the
      // Store record, while the text shown is taken separately from StoreManagerGoOps.
      boolean isTestStore = number.equals("99999");
      // The icon is requested when StoreManager.altConfigUsedForStore is true for the store, or
      // when a non-null store's restrictions differ from ConfigFlags.None.
      boolean shouldShowWarning = StoreManager.altConfigUsedForStore(store) || (store != null && !store.getRestrictions().equals(StoreManager2.ConfigFlags.None));

      this.setStoreNumber(numberDisplayed, isTestStore, shouldShowWarning);
   }

   /**
    * An empty or null text changes nothing, so any earlier label, colour and visibility stay. The
    * warning icon is only ever shown here: a false shouldShowWarning leaves it as it was, and
    * clearing it takes hideWarningIcon.
    */
   public void setStoreNumber(String storeNumber, boolean color, boolean shouldShowWarning) {
      if (!TextUtils.isEmpty(storeNumber)) {
         // test store should be displayed in red
         @ColorInt int textColor = color ? Color.RED : Color.WHITE;
         this.storeNumber.setTextColor(textColor);
         this.storeNumber.setText(storeNumber);
         this.storeNumber.setVisibility(View.VISIBLE);
         if (shouldShowWarning) {
            showWarningIcon();
         }
      }
   }

   public void showMenuButton(OnClickListener listener) {
      showMenuButton(listener, null);
   }

   /**
    * The swipe listener is attached only when one is given, so passing null keeps any touch
    * listener set earlier instead of removing it.
    */
   public void showMenuButton(OnClickListener listener, OnSwipeTouchListener swipeTouchListener) {
      menuImageButton.setVisibility(View.VISIBLE);
      menuImageButton.setOnClickListener(listener);
      if (swipeTouchListener != null) {
         menuImageButton.setOnTouchListener(swipeTouchListener);
      }
   }

   public ImageView getMenuImage  () {
      return this.menuImage;
   }

   public RelativeLayout getMenuButton() {
      return this.menuImageButton;
   }

   /**
    * Only VISIBLE counts. INVISIBLE and GONE both return false, and the visibility of parent views
    * is not considered.
    */
   public boolean isMenuButtonVisible() {
      if (menuImageButton.getVisibility() ==  View.VISIBLE) {
         return true;
      }
      return false;
   }

   /**
    * This also drops the click listener, but any touch listener set through showMenuButton stays
    * in place.
    */
   public void hideMenuButton() {
      menuImageButton.setVisibility(View.GONE);
      menuImageButton.setOnClickListener(null);
   }

   /**
    * Only the count text is set here, with no bounds, so 1234 is shown as "1234". Visibility is
    * handled by showMessagesBadge and hideMessagesBadge.
    */
   public void updateMessagesBadge(long nb) {
      messagesBadge.setText(String.valueOf(nb));
   }

   public void updateWarningsBadge(Integer nb) {
      // Null, zero and negative counts hide the badge and blank its text. For example, 3 shows
      // "3", while 0 or -2 hides it.
      if (nb != null && nb > 0) {
         showWarningsBadge();
         warningsBadge.setText(String.valueOf(nb));
      } else {
         hideWarningsBadge();
         warningsBadge.setText("");
      }
   }

   public void showMessagesBadge() {
      // This also makes the menu button visible, but attaches no click listener to it.
      menuImageButton.setVisibility(View.VISIBLE);
      messagesBadge.setVisibility(View.VISIBLE);
   }

   public void showMessagesBadge(long nb) {
      // Writes the count first, then does the same as showMessagesBadge().
      updateMessagesBadge(nb);
      menuImageButton.setVisibility(View.VISIBLE);
      messagesBadge.setVisibility(View.VISIBLE);
   }

   public void hideMessagesBadge() {
      messagesBadge.setVisibility(View.GONE);
   }

   public void hideWarningsBadge() { warningsBadge.setVisibility(View.GONE); }

   public void showWarningsBadge() { warningsBadge.setVisibility(View.VISIBLE); }

   public void setLeftButton(String text, OnClickListener listener) {
      // A null text keeps the current label and content description, so setLeftButton(listener)
      // only rewires the button.
      if (null != text) {
         leftButton.setText(text);
         leftButton.setContentDescription(text);
      }
      // The listener is replaced even when it is null, and the button is always made visible.
      leftButton.setOnClickListener(listener);
      leftButton.setVisibility(View.VISIBLE);
   }

    /**
     * Same as setLeftButton, but it also shrinks the button to fit its content: minimum sizes
     * become zero, horizontal padding is 12 dp, and there is no vertical padding.
     */
    public void setLeftButtonQnet(String text, OnClickListener listener) {
        if (null != text) {
            leftButton.setText(text);
            leftButton.setContentDescription(text);
        }
        leftButton.setOnClickListener(listener);

        int paddingPixel = 12;
        float density = getContext().getResources().getDisplayMetrics().density;
        // Converts 12 dp to whole pixels, rounded to the nearest. At density 2.0, 12 × 2.0 + 0.5 =
        // 24.5, which truncates to 24 px; at density 1.5 the result is 18.5, giving 18 px.
        int paddingDp = (int)(paddingPixel * density + 0.5f);
        // View and TextView each keep their own minimum size and the larger one applies, so both
        // pairs are zeroed for the button to shrink to its text plus padding.
        leftButton.setMinimumHeight(0);
        leftButton.setMinimumWidth(0);
        leftButton.setMinWidth(0);
        leftButton.setMinHeight(0);
        // This replaces any padding that came from the background or style, including top and
        // bottom.
        leftButton.setPadding(paddingDp, 0, paddingDp, 0);

        leftButton.setVisibility(View.VISIBLE);
    }

   public void setLeftButton(OnClickListener listener) {
      setLeftButton(null, listener);
   }

   public void setRightButton(String text, OnClickListener listener) {
      if (null != text) {
         rightButton.setText(text);
         rightButton.setContentDescription(text);
      }
      rightButton.setOnClickListener(listener);
      rightButton.setVisibility(View.VISIBLE);

   }

    /**
     * Right-hand counterpart of setLeftButtonQnet, with the same 12 dp horizontal padding and
     * zeroed minimum sizes.
     */
    public void setRightButtonQnet(String text, OnClickListener listener) {
        if (null != text) {
            rightButton.setText(text);
            rightButton.setContentDescription(text);
        }
        rightButton.setOnClickListener(listener);

        int paddingPixel = 12;
        float density = getContext().getResources().getDisplayMetrics().density;
        int paddingDp = (int)(paddingPixel * density + 0.5f);
        rightButton.setMinimumHeight(0);
        rightButton.setMinimumWidth(0);
        rightButton.setMinWidth(0);
        rightButton.setMinHeight(0);
        rightButton.setPadding(paddingDp, 0, paddingDp, 0);

        rightButton.setVisibility(View.VISIBLE);
    }

   public void setRightButton(OnClickListener listener) {
      setRightButton(null, listener);
   }

   public void setRightToggleButton(@DrawableRes int drawableRes, Handler.Callback onSelectCallBack, Handler.Callback onDeselectCallback) {
      setRightToggleButton(drawableRes, false, onSelectCallBack, onDeselectCallback);
   }

   /**
    * isSelected is the starting checked state, and a drawableRes of 0 keeps the current toggle
    * background.
    */
   public void setRightToggleButton(@DrawableRes int drawableRes, boolean isSelected, final Handler.Callback onSelectCallBack, final Handler.Callback onDeselectCallback) {
      if (0 != drawableRes) {
         rightToggle.setBackgroundResource(drawableRes);
      }

      // The whole container is the touch target. Toggling the inner ToggleButton fires the checked
      // listener below, so each click runs one of the callbacks.
      rightToggleButton.setOnClickListener(new OnClickListener() {
         @Override
         public void onClick(View v) {
            rightToggle.toggle();
         }
      });

      // The old listener is removed before the start state is set, so setChecked cannot run
      // earlier callbacks. The new listener is attached only afterwards, so setting the start
      // state runs neither callback.
      rightToggle.setOnCheckedChangeListener(null);
      rightToggle.setChecked(isSelected);
      rightToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
         @Override
         public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
               if (onSelectCallBack != null) {
                  // Callbacks receive a null Message, so any code in them that reads the message
                  // gets null.
                  onSelectCallBack.handleMessage(null);
               }
            } else {
               if (onDeselectCallback != null) {
                  onDeselectCallback.handleMessage(null);
               }
            }
         }
      });

      rightToggleButton.setVisibility(View.VISIBLE);
   }

   public void setRightToggleButtonText(String textOn, String textOff) {
      if (null != textOn) {
         rightToggle.setTextOn(textOn);
      }
      if (null != textOff) {
         rightToggle.setTextOff(textOff);
      }
   }

   /**
    * Only the inner ToggleButton changes; the container from setRightToggleButton keeps its own
    * visibility and still takes clicks.
    */
   public void showRightToggleButton() {
      rightToggle.setVisibility(View.VISIBLE);
   }

   public void hideRightToggleButton() {
      rightToggle.setVisibility(View.GONE);
   }

   public void setLeftToggleButton(@DrawableRes int drawableRes, Handler.Callback onSelectCallBack, Handler.Callback onDeselectCallback) {
      setLeftToggleButton(drawableRes, false, onSelectCallBack, onDeselectCallback);
   }

   public void setLeftToggleButton(@DrawableRes int drawableRes, boolean isSelected, final Handler.Callback onSelectCallBack, final Handler.Callback onDeselectCallback) {
      if (0 != drawableRes) {
         leftToggle.setBackgroundResource(drawableRes);
      }

      leftToggleButton.setOnClickListener(new OnClickListener() {
         @Override
         public void onClick(View v) { leftToggle.toggle(); }
      });

      leftToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
         @Override
         public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
               if (onSelectCallBack != null) {
                  onSelectCallBack.handleMessage(null);
               }
            } else {
               if (onDeselectCallback != null) {
                  onDeselectCallback.handleMessage(null);
               }
            }
         }
      });

      // The listener above is already attached, so this runs onSelect or onDeselect at once when
      // isSelected differs from the current state. When the state already matches, no callback
      // runs.
      leftToggle.setChecked(isSelected);
      leftToggleButton.setVisibility(View.VISIBLE);
   }

   public RelativeLayout getLeftToggleButton() {
      return leftToggleButton;
   }

   public void setLeftToggleButtonText(String textOn, String textOff) {
      if (null != textOn) {
         leftToggle.setTextOn(textOn);
      }
      if (null != textOff) {
         leftToggle.setTextOff(textOff);
      }
   }

   /**
    * Like showRightToggleButton, this affects only the inner toggle, not its container.
    */
   public void showLeftToggleButton() {
      leftToggle.setVisibility(View.VISIBLE);
   }

   public void hideLeftToggleButton() {
      leftToggle.setVisibility(View.GONE);
   }

   /**
    * A drawableRes of 0 keeps the current icon. The listener is replaced even when it is null.
    */
   public void setRightImageButton(@DrawableRes int drawableRes, OnClickListener listener) {
      if (0 != drawableRes) {
         rightImage.setImageResource(drawableRes);
      }
      rightImageButton.setOnClickListener(listener);
      rightImageButton.setVisibility(View.VISIBLE);
   }


    public void setRightImageButton(OnClickListener listener) {
      setRightImageButton(0, listener);
   }

   /**
    * Changes only the icon; the listener and visibility stay as they are.
    */
   public void setRightImageButton(@DrawableRes int drawableRes) {
      if (0 != drawableRes) {
         rightImage.setImageResource(drawableRes);
      }
   }

   public void setRightExtraImageButton(@DrawableRes int drawableRes, OnClickListener listener) {
      if (0 != drawableRes) {
         rightExtraImage.setImageResource(drawableRes);
      }
      rightExtraImageButton.setOnClickListener(listener);
      rightExtraImageButton.setVisibility(View.VISIBLE);
   }

   public void setRightExtraImageButton(OnClickListener listener) {
      setRightExtraImageButton(0, listener);
   }

   public void setRightExtraImageButton(@DrawableRes int drawableRes) {
      if (0 != drawableRes) {
         rightExtraImage.setImageResource(drawableRes);
      }
   }


   public void setLeftImageButton(@DrawableRes int drawableRes, OnClickListener listener) {
      if (0 != drawableRes) {
         leftImage.setImageResource(drawableRes);
      }
      leftImageButton.setOnClickListener(listener);
      leftImageButton.setVisibility(View.VISIBLE);
   }


   public void setLeftImageButton(OnClickListener listener) {
      setLeftImageButton(0, listener);
   }

   public void setLeftExtraImageButton(@DrawableRes int drawableRes, OnClickListener listener) {
      if (0 != drawableRes) {
         leftExtraImage.setImageResource(drawableRes);
      }
      leftExtraImageButton.setOnClickListener(listener);
      leftExtraImageButton.setVisibility(View.VISIBLE);
   }

   public void setLeftExtraImageButton(OnClickListener listener) {
      setLeftExtraImageButton(0, listener);
   }


   /**
    * The wrapper lets a null listener be passed without clearing the handler: the logo area stays
    * clickable, and a tap simply does nothing.
    */
   public void setLogoAction(final OnClickListener onClickListener) {
      OnClickListener listener = new OnClickListener() {
         @Override
         public void onClick(View view) {
            if (onClickListener != null) {
               onClickListener.onClick(view);
            }
         }
      };
      logoLayout.setOnClickListener(listener);
   }

   public void hideStoreNumber() {
      storeNumber.setVisibility(View.GONE);
   }

   public void hideWarningIcon() {
      warningIcon.setVisibility(View.GONE);
   }

   public void hideLeftButton() {
      leftButton.setVisibility(View.GONE);
   }

   public void hideRightButton() {
      rightButton.setVisibility(View.GONE);
   }

   public void hideLeftImageButton() { leftImageButton.setVisibility(View.GONE); }

   public void hideRightImageButton() { rightImageButton.setVisibility(View.GONE); }

   public void showStoreNumber() {
      storeNumber.setVisibility(View.VISIBLE);
   }

   public void showWarningIcon() {
      warningIcon.setVisibility(View.VISIBLE);
   }

   public void showLeftButton() {
      leftButton.setVisibility(View.VISIBLE);
   }

   public void showRightButton() {
      rightButton.setVisibility(View.VISIBLE);
   }

   public void showLeftImageButton() { leftImageButton.setVisibility(View.VISIBLE); }

   public void showRightImageButton() { rightImageButton.setVisibility(View.VISIBLE); }

   /**
    * The listener from setLeftToggleButton stays attached, so a change of state here runs the
    * select or deselect callback.
    */
   public void setLeftToggleButtonChecked(boolean keepToggleChecked) {
      leftToggle.setChecked(keepToggleChecked);
   }

   public RelativeLayout getRightImageButton() {
      return rightImageButton;
   }

   /**
    * Each call below passes no text, drawable or listener. This clears click listeners and toggle
    * callbacks, keeps existing labels and images, unchecks both toggles, and makes all six of
    * these controls visible. Image buttons, the menu button and the badges are left untouched.
    */
   public void reset() {
      setLeftButton(null);
      setRightButton(null);
      setLeftExtraImageButton(null);
      setRightExtraImageButton(null);
      setLeftToggleButton(0, null, null);
      setRightToggleButton(0, null, null);
   }

   public Button getRightButton() {
      return rightButton;
   }

   /** Hides the buttons beside the logo: the left and right buttons and the right image button. */
   public void hideButtons() {
      leftButton.setVisibility(View.GONE);
      rightButton.setVisibility(View.GONE);
      rightImageButton.setVisibility(View.GONE);
   }
}

/*
 * Builds a custom action bar by inflating a layout into this LinearLayout, caching its child
 * views, and offering show and set methods that attach click listeners and make buttons, images
 * and the store label visible. The constructor inflates the layout, looks up every child, then
 * immediately fills the store label from StoreManager2, so the lookups must finish first. Show
 * methods only turn views visible; apart from hideMessagesBadge and hideRightImageButton nothing
 * here hides them again, so state from earlier calls persists.
 */
package app.actionbar;

import app.model.Store2;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.bridabex.goops.LayoutIds;
import com.bridabex.goops.ResourceIds;
import com.bridabex.goops.subventory.manager.StoreManager2;

public class ActionBarView extends LinearLayout {

    private Button leftButton;
    private Button rightButton;
    private RelativeLayout rightToggleButton;
    private RelativeLayout leftToggleButton;
    private RelativeLayout leftImageButton;
    private RelativeLayout rightImageButton;
    private RelativeLayout rightExtraImageButton;
    private RelativeLayout leftExtraImageButton;
    private RelativeLayout menuImageButton;
    private ImageView warningIcon;
    private TextView storeNumberText;
    private ImageView leftImage;
    private ImageView rightImage;
    private ImageView leftExtraImage;
    private ImageView rightExtraImage;
    private ImageView menuImage;
    private LinearLayout storeLogoLayout;

    private ToggleButton rightToggle;
    private ToggleButton leftToggle;

    /**
     * Package-private, unlike the other views, so classes in app.actionbar can reach the badge
     * directly.
     */
    TextView messagesBadge;

    public ActionBarView(Context context) {
        super(context);
        // The inflated root becomes the single child of this view.
        View view = inflateActionBar(context);
        addView(view);
    }


    private View inflateActionBar(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with no parent means the root's own layout_ attributes are not applied;
        // addView then supplies default layout params.
        View view = inflater.inflate(LayoutIds.action_bar, null, false);

        storeLogoLayout = (LinearLayout) view.findViewById(ResourceIds.storeLogo);
        warningIcon = (ImageView) view.findViewById(ResourceIds.warningIcon);
        storeNumberText = (TextView) view.findViewById(ResourceIds.StoreNbId);
        leftButton = (Button) view.findViewById(ResourceIds.leftButton);
        rightButton = (Button) view.findViewById(ResourceIds.rightButton);
        rightToggleButton = (RelativeLayout) view.findViewById(ResourceIds.rightToggleButton);
        rightToggle = (ToggleButton) view.findViewById(ResourceIds.rightToggle);
        leftToggleButton = (RelativeLayout) view.findViewById(ResourceIds.leftToggleButton);
        leftToggle = (ToggleButton) view.findViewById(ResourceIds.leftToggle);
        rightImageButton = (RelativeLayout) view.findViewById(ResourceIds.rightImageButton);
        rightImage = (ImageView) view.findViewById(ResourceIds.rightImage);
        rightExtraImageButton = (RelativeLayout) view.findViewById(ResourceIds.rightExtraImageButton);
        rightExtraImage = (ImageView) view.findViewById(ResourceIds.rightExtraImage);
        menuImageButton = (RelativeLayout) view.findViewById(ResourceIds.menuImageButton);
        menuImage = (ImageView) view.findViewById(ResourceIds.menuImage);
        messagesBadge = (TextView) view.findViewById(ResourceIds.messagesBadge);
        leftImageButton = (RelativeLayout) view.findViewById(ResourceIds.leftImageButton);
        leftImage = (ImageView) view.findViewById(ResourceIds.leftImage);
        leftExtraImageButton = (RelativeLayout) view.findViewById(ResourceIds.leftExtraImageButton);
        leftExtraImage = (ImageView) view.findViewById(ResourceIds.leftExtraImage);

        // Must run after every lookup above, because it writes to storeNumberText and may show
        // warningIcon.
        setStoreNumber(context);

        return view;
    }

    public void hideMessagesBadge() {
        messagesBadge.setVisibility(GONE);
    }

    public void hideRightImageButton() {
        rightImageButton.setVisibility(INVISIBLE);
    }

    /**
     * A null label keeps the layout's current text and content description; only the listener is
     * replaced and the button is shown.
     */
    public void showLeftButton(String label, OnClickListener clickListener) {

        if (label != null)
        {
            leftButton.setText(label);
            leftButton.setContentDescription(label);
        }

        leftButton.setOnClickListener(clickListener);
        leftButton.setVisibility(VISIBLE);
    }

    /**
     * A res of 0 leaves the current image unchanged; the listener goes on the surrounding
     * RelativeLayout, not on the ImageView.
     */
    public void showLeftExtraImageButton(int res, OnClickListener clickListener) {

        if (res != 0)
        {
            leftExtraImage.setImageResource(res);
        }

        leftExtraImageButton.setOnClickListener(clickListener);
        leftExtraImageButton.setVisibility(VISIBLE);
    }

    public void showRightButton(String label, OnClickListener clickListener) {


        if (label != null)
        {
            rightButton.setText(label);
            rightButton.setContentDescription(label);
        }

        rightButton.setOnClickListener(clickListener);
        rightButton.setVisibility(VISIBLE);
    }

    public void showRightExtraImageButton(int res, OnClickListener clickListener) {

        if (res != 0)
        {
            rightExtraImage.setImageResource(res);
        }

        rightExtraImageButton.setOnClickListener(clickListener);
        rightExtraImageButton.setVisibility(VISIBLE);
    }

    public RelativeLayout getMenuButton() {
        return menuImageButton;
    }

    public ImageView getMenuImage() {
        return menuImage;
    }

    public void showRightImageButton(int res, OnClickListener clickListener) {

        if (res != 0)
        {
            rightImage.setImageResource(res);
        }

        rightImageButton.setOnClickListener(clickListener);
        rightImageButton.setVisibility(VISIBLE);
    }

    /**
     * Null or empty text leaves the label, its colour and the warning icon untouched. Otherwise
     * the colour is red when isDefault and white when not, and hasError can only show the warning
     * icon, never hide it.
     */
    public void showStoreNumberText(String text, boolean isDefault, boolean hasError) {

        if (!TextUtils.isEmpty(text)) {
            int color = (isDefault) ? Color.RED : Color.WHITE;
            storeNumberText.setTextColor(color);
            storeNumberText.setText(text);
            storeNumberText.setVisibility(VISIBLE);
            if (hasError)
                showWarningIcon();
        }
    }

    public void showWarningIcon() {
        warningIcon.setVisibility(VISIBLE);
    }

    /**
     * Passes null so the existing label stays; only the listener changes and the button becomes
     * visible.
     */
    public void setLeftButton(OnClickListener action) {
        showLeftButton(null, action);
    }

    /**
     * Passes 0 so the current image stays.
     */
    public void setLeftExtraImageButton(OnClickListener action) {
        showLeftExtraImageButton(0, action);
    }

    /**
     * The wrapper is installed even when action is null, so the logo area becomes clickable and
     * such clicks are simply ignored.
     */
    public void setLogoAction(final OnClickListener action) {
        OnClickListener clickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (action != null)
                    action.onClick(v);
            }
        };
        storeLogoLayout.setOnClickListener(clickListener);
    }

    /**
     * Same as setLeftButton, for the right button.
     */
    public void setRightButton(OnClickListener action) {
        showRightButton(null, action);
    }

    public void setRightExtraImageButton(OnClickListener action) {
        showRightExtraImageButton(0, action);
    }

    /**
     * The label shows the store name from getCurrentStoreName, not the number; the number only
     * picks the colour. Example: store 99999 with flags None and no store error shows its name in
     * red with no warning. With no current store the number is empty, so isDefault and
     * isConfigError are both false.
     */
    public void setStoreNumber(Context context) {

        Store2 store = StoreManager2.getCurrentStore(context);
        String storeNr = (store != null) ? store.getNumber() : "";
        String storeName = StoreManager2.getCurrentStoreName(context);
        // The placeholder store number is shown in red
        boolean isDefault = storeNr.equals("99999");
        boolean hasError = StoreManager2.hasStoreError(store);
        // Any config flag other than None counts as an error; the null check keeps getConfigFlags
        // from being called on a missing store.
        boolean isConfigError = (store != null && !store.getConfigFlags().equals(StoreManager2.ConfigFlags.None))? true : false;

        showStoreNumberText(storeName, isDefault, hasError || isConfigError);

    }
}

/*
 * Shows a product photo in a circular view with up to four small icons drawn over its corners: a
 * warning, a checkmark, a hidden-item marker and a tinted star for new or recently modified items.
 * Callers pass a product, an optional location item and ProductImageOptions to an update method.
 * That method clears the overlays, loads the photo, asks ProductManager which warning and star
 * apply, and invalidates so that onDraw paints the icons over the parent's drawing. Icon bitmaps
 * and shaders are shared by all instances through a static cache keyed by resource id. A touch on
 * a visible warning icon goes to its own listener, while other presses start a timer that fires
 * the long-click listener.
 */
package com.bridabex.goops.subventory.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.Shader;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.bridabex.goops.R;
import com.bridabex.goops.subventory.manager.AccountManager;
import com.bridabex.goops.subventory.manager.ProductManager;
import com.bridabex.goops.subventory.realm.pojos.LocationItem;
import com.bridabex.goops.subventory.realm.pojos.Product;
import com.bridabex.goops.subventory.realm.pojos.Store;
import com.bridabex.goops.subventory.utilities.ImageUtils;
import com.bridabex.goops.subventory.utilities.SubwayLog;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class ProductImageView extends CircularImageView {
    private OnWarningIconTouchedListener onWarningIconTouchedListener;
    /**
     * Delay in milliseconds given to postDelayed before the long-press runnable fires. It is
     * public and not final, so changing it affects every instance.
     */
    public static int LONG_PRESS_TIME = 500;
    private View.OnLongClickListener onLongClickListener;
    /**
     * The no-argument Handler posts to the looper of the thread that constructs the view. That is
     * where the long-press runnable runs.
     */
    final Handler _handler = new Handler();

    // Map between resource file id and helper resources
    private static Map<String,Object[]> iconCache = new HashMap<String,Object[]>();

    /**
     * Settings that control which overlays apply. The fields are package-private, so
     * updateWithProduct can set the two flags directly on a default instance.
     */
    public static class ProductImageOptions {
        boolean ignoreUserSettings;
        boolean canShowDisabledStatus;
        int newItemDays;
        int modifiedItemDays;

        public ProductImageOptions() {
            ignoreUserSettings = false;
            canShowDisabledStatus = false;
            newItemDays = AccountManager.NEW_ITEM_DAYS_DEFAULT;
            modifiedItemDays = AccountManager.MODIFIED_ITEM_DAYS_DEFAULT;
        }

        /**
         * When the store has no account, the new-item and modified-item windows fall back to the
         * AccountManager defaults, as in the no-argument constructor.
         */
        public ProductImageOptions(@NonNull Store store, boolean ignoreUserSettings, boolean canShowDisabledStatus){
            this.ignoreUserSettings = ignoreUserSettings;
            this.canShowDisabledStatus = canShowDisabledStatus;
            newItemDays = store.getAccount() != null ? store.getAccount().getNewItemDays() : AccountManager.NEW_ITEM_DAYS_DEFAULT;
            modifiedItemDays = store.getAccount() != null ? store.getAccount().getModifiedItemDays() : AccountManager.MODIFIED_ITEM_DAYS_DEFAULT;
        }

        public ProductImageOptions(Product product, boolean ignoreUserSettings, boolean canShowDisabledStatus){
            this(product.getStore(), ignoreUserSettings, canShowDisabledStatus);
        }

        public ProductImageOptions(Product product) {
            this(product.getStore(),false, false);
        }

        public ProductImageOptions(Store store) {
            this(store, false, false);
        }
    }


    /**
     * Holds one overlay icon: its bitmap, a paint used to draw it, a grayscale filter for the
     * disabled state, and a visibility flag that onDraw checks.
     */
    private static class ProductImageInfo {
        public Bitmap bitmap;
        public BitmapShader shader;
        public Paint paint;
        public ColorMatrixColorFilter grayScaleColorFilter;
        public boolean isVisible;

        private ProductImageInfo() {
            // Init
            paint = new Paint();
            paint.setAntiAlias(true);

            ColorMatrix colorMatrix = new ColorMatrix();
            // A saturation of 0 removes all color, so a paint using this filter draws the icon in
            // gray.
            colorMatrix.setSaturation(0);
            grayScaleColorFilter = new ColorMatrixColorFilter(colorMatrix);

            isVisible = true;
        }

        /**
         * The cache key is the resource id alone. A later call for the same id therefore reuses
         * the shader built at the first call's w and h, even if different sizes are passed.
         */
        public void loadBitmap(Resources res, int bitmapResource, int w, int h) {
            // If there is a cached version of this image, then use it, otherwise
            // create it and add it to the cache.
            Object[] cachePair = iconCache.get(String.valueOf(bitmapResource));
            if (cachePair!=null) {
                bitmap = (Bitmap)cachePair[0];
                shader = (BitmapShader)cachePair[1];
            } else {
                bitmap = BitmapFactory.decodeResource(res, bitmapResource);
                shader = new BitmapShader(Bitmap.createScaledBitmap(bitmap, w, h, false),
                        Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
                cachePair = new Object[] { bitmap, shader };
                iconCache.put(String.valueOf(bitmapResource), cachePair);
            }
            paint.setShader(shader);
        }

        public static ProductImageInfo create(Resources res, int bitmapResource, int w, int h) {
            // Init
            ProductImageInfo info = new ProductImageInfo();
            info.loadBitmap(res, bitmapResource, w, h);

            // Done
            return info;
        }

        /**
         * When ignoreDisabled is true, the paint's current color filter is left as is. This keeps
         * a tint set elsewhere, such as the star's color, instead of replacing it with gray or
         * none.
         */
        public void drawWithCanvas(Canvas canvas, Rect rect, boolean disabled, boolean ignoreDisabled) {
            if (!ignoreDisabled) {
                if (disabled) {
                    paint.setColorFilter(grayScaleColorFilter);
                } else {
                    paint.setColorFilter(null);
                }
            }
            canvas.drawBitmap(bitmap, null, rect, paint);
        }
    }
    /**
     * Field initializers run after the superclass constructor. These icons are therefore loaded
     * with whatever canvasSize that constructor set.
     */
    private ProductImageInfo warningImageInfo = ProductImageInfo.create(getResources(), R.drawable.warning, canvasSize, canvasSize);
    private Rect warningDestRect;
    private ProductImageInfo checkImageInfo = ProductImageInfo.create(getResources(), R.drawable.check, canvasSize, canvasSize);
    private Rect checkDestRect;
    private ProductImageInfo invisibleImageInfo = ProductImageInfo.create(getResources(), R.drawable.invisible, canvasSize, canvasSize);
    private Rect invisibleDestRect;
    private ProductImageInfo recentItemImageInfo = ProductImageInfo.create(getResources(), R.drawable.ic_filled_star_48, canvasSize, canvasSize);
    private Rect recentItemDestRect;

    public ProductImageView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.circularImageViewStyle);
    }

    /**
     * Places the four icons inside the canvas corners, each with a 5% margin and 25% of the canvas
     * size. For example, with canvasSize 200 the margin is 10 and the icon 50, giving warning
     * (10,10,60,60), check (140,140,190,190), invisible (140,10,190,60) and star (10,140,60,190).
     */
    public ProductImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Define warning and items added icon location rects
        int xTopLeftMargin = (int) (canvasSize * 0.05);
        int yTopLeftMargin = (int) (canvasSize * 0.05);
        int iconWidth = (int) (canvasSize * 0.25);
        int iconHeight = (int) (canvasSize * 0.25);

        // warning
        warningDestRect = new Rect();
        warningDestRect.left = xTopLeftMargin;
        warningDestRect.top = yTopLeftMargin;
        warningDestRect.right = warningDestRect.left + iconWidth;
        warningDestRect.bottom = warningDestRect.top + iconHeight;

        // Check
        checkDestRect = new Rect();
        checkDestRect.left = canvasSize - iconWidth - xTopLeftMargin;
        checkDestRect.top = canvasSize - iconHeight - yTopLeftMargin;
        checkDestRect.right = canvasSize - xTopLeftMargin;
        checkDestRect.bottom = canvasSize - yTopLeftMargin;

        // invisible
        invisibleDestRect = new Rect();
        invisibleDestRect.left = canvasSize - iconWidth - xTopLeftMargin;
        invisibleDestRect.top = yTopLeftMargin;
        invisibleDestRect.right = canvasSize - xTopLeftMargin;
        invisibleDestRect.bottom = invisibleDestRect.top + iconHeight;

        // ItemAdded
        recentItemDestRect = new Rect();
        recentItemDestRect.left = xTopLeftMargin;
        recentItemDestRect.top = canvasSize - iconHeight - yTopLeftMargin;
        recentItemDestRect.right = recentItemDestRect.left + iconWidth;
        recentItemDestRect.bottom = canvasSize - yTopLeftMargin;
    }

    /**
     * A hidden product is drawn faded at 40% opacity and gets the invisible icon in the top-right
     * corner. Both are undone when hidden is false.
     */
    public void makeHidden(boolean hidden) {
        if (hidden) {
            setAlpha((float) 0.4);
            invisibleImageInfo.isVisible = true;
        } else {
            setAlpha((float) 1.0);
            invisibleImageInfo.isVisible = false;
        }
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Let parent draw
        super.onDraw(canvas);

        // warning
        if (warningImageInfo != null && warningImageInfo.isVisible) {
            // Turning off the parent's child clipping lets the warning icon show beyond this
            // view's bounds. isInItemMeasureScreen can move it there.
            warningImageInfo.drawWithCanvas(canvas, warningDestRect, disabled, false);
            ViewParent parentView = this.getParent();
            if (parentView != null && parentView instanceof ViewGroup) {
                ((ViewGroup)parentView).setClipChildren(false);
            }

        }

        // Checkmark
        if (checkImageInfo != null && checkImageInfo.isVisible) {
            checkImageInfo.drawWithCanvas(canvas, checkDestRect, disabled, false);
        }

        // invisible
        if (invisibleImageInfo != null && invisibleImageInfo.isVisible) {
            invisibleImageInfo.drawWithCanvas(canvas, invisibleDestRect, disabled, false);
        }

        // ItemAdded
        if (recentItemImageInfo != null && recentItemImageInfo.isVisible) {
            // True is passed for ignoreDisabled so the star keeps the tint filter set by
            // updateRecentItemImage.
            recentItemImageInfo.drawWithCanvas(canvas, recentItemDestRect, disabled, true);
        }
    }

    /**
     * Moves only the warning icon to the vertical middle of the left edge, one third of its width
     * outside the view. For example, with canvasSize 200 the icon is 50, x margin 16 and y margin
     * 75, giving rect (-16,75,34,125). The other icons keep their corners.
     */
    public void isInItemMeasureScreen() {
        int iconWidth = (int) (canvasSize * 0.25);
        int iconHeight = (int) (canvasSize * 0.25);

        int xTopLeftMargin = (int) (iconWidth / 3.0);
        int yTopLeftMargin = (int)((canvasSize - iconHeight) / 2.0);

        // warning
        warningDestRect = new Rect();
        warningDestRect.left = -xTopLeftMargin;
        warningDestRect.top = yTopLeftMargin;
        warningDestRect.right = iconWidth - xTopLeftMargin;
        warningDestRect.bottom = iconHeight + yTopLeftMargin;
    }

    public void updateWithLocationItem(Context context, LocationItem item, boolean ignoreUserSettings) {
        updateWithProduct(context, item.getProduct(), item, ignoreUserSettings);
    }

    public void update(Context context, @NonNull LocationItem item, ProductImageOptions options) {
        update(context, item.getProduct(), item, options);
    }

    /**
     * The order matters: updateProductImage clears every overlay. The warning and star must be set
     * after it, or they would be hidden again.
     */
    public void update(Context context, Product product, @Nullable LocationItem item, ProductImageOptions options) {
        boolean isEnabledInAllAreas = ProductManager.isEnabledInAllAreasForProduct(product);
        updateProductImage(context, product.getImageName(), isEnabledInAllAreas, options);

        updateWarningImage(context, product, item, options, isEnabledInAllAreas);

        updateRecentItemImage(context, product, options);

        invalidate();
    }

    /**
     * warningImageInfo always puts an "image" entry, so the unboxing cast does not meet a missing
     * key. A resource id of 0 means no warning applies.
     */
    private void updateWarningImage(Context context, Product product, @Nullable LocationItem item, ProductImageOptions options, boolean isEnabledInAllAreas) {
        HashMap<String, Object> hashMap = warningImageInfo(context, product, item, isEnabledInAllAreas, options);
        int resourceId = (Integer)hashMap.get("image");
        if (resourceId != 0) {
            warningImageInfo.isVisible = !(Boolean)hashMap.get("hide");
            warningImageInfo.loadBitmap(getResources(), resourceId, canvasSize, canvasSize);
        } else {
            warningImageInfo.isVisible = false;
        }
    }

    public void updateWithProduct(Context context, Product product, LocationItem item, boolean ignoreUserSettings) {
        updateWithProduct(context, product, item, ignoreUserSettings, false);
    }

    /**
     * Uses a default ProductImageOptions, so the new-item and modified-item windows are the
     * AccountManager defaults rather than the store account's values.
     */
    public void updateWithProduct(Context context, Product product, LocationItem item, boolean ignoreUserSettings, boolean canShowDisabledStatus) {
        ProductImageOptions options = new ProductImageOptions();
        options.ignoreUserSettings = ignoreUserSettings;
        options.canShowDisabledStatus = canShowDisabledStatus;

        updateProductImageWithProduct(context, product, options);

        boolean isEnabledInAllAreas = ProductManager.isEnabledInAllAreasForProduct(product);
        updateWarningImage(context, product, item, options, isEnabledInAllAreas);

        invalidate();
    }

    public void updateWithProductSQLite(Context context, Product product, LocationItem item, boolean ignoreUserSettings) {
        updateWithProductSQLite(context, product, item, ignoreUserSettings, false);
    }

    public void updateWithProductSQLite(Context context, Product product, LocationItem item, boolean ignoreUserSettings, boolean canShowDisabledStatus) {
        ProductImageOptions options = new ProductImageOptions();
        options.ignoreUserSettings = ignoreUserSettings;
        options.canShowDisabledStatus = canShowDisabledStatus;

        updateProductImageWithProduct(context, product, options);

        boolean isEnabledInAllAreas = ProductManager.isEnabledInAllAreasForProduct(product);
        updateWarningImage(context, product, item, options, isEnabledInAllAreas);

        updateRecentItemImage(context, product, options);

        invalidate();
    }

    /**
     * Changes to visibility take effect on the next draw, which the invalidate here requests.
     */
    public void setCheckmarkVisibility(boolean visible) {
        checkImageInfo.isVisible = visible;
        invalidate();
    }

    public void setOnWarningIconTouchedListener(OnWarningIconTouchedListener listener) {
        onWarningIconTouchedListener = listener;
    }

    /**
     * The listener is kept here instead of being passed to the superclass. The long press is
     * instead detected by the timer in onTouchEvent and delivered through _longPressed.
     */
    @Override
    public void setOnLongClickListener(View.OnLongClickListener listener) {
        onLongClickListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch(event.getAction()) {
            case android.view.MotionEvent.ACTION_DOWN:
                boolean stopRecursing = false;
                // A press inside the visible warning icon is consumed when a warning listener is
                // set. Returning early skips both the long-press timer and the superclass touch
                // handling.
                if (warningImageInfo.isVisible) {
                    float x = event.getX();
                    float y = event.getY();
                    stopRecursing = checkCollisionWithRect(warningDestRect, x, y);
                    if (stopRecursing && onWarningIconTouchedListener != null) {
                        onWarningIconTouchedListener.onClick();
                        return stopRecursing;
                    }
                }
                // Any MOVE, UP or CANCEL that arrives before the delay ends removes this callback.
                // Only a press held without movement events reaches the long-click listener.
                _handler.postDelayed(_longPressed, LONG_PRESS_TIME);
                break;
            case android.view.MotionEvent.ACTION_MOVE:
                _handler.removeCallbacks(_longPressed);
                break;
            case android.view.MotionEvent.ACTION_UP:
            case android.view.MotionEvent.ACTION_CANCEL:
                _handler.removeCallbacks(_longPressed);
                break;
        }

        return super.onTouchEvent(event);
    }

    /**
     * Bounds are inclusive on all four sides. For example, with rect left 10 and right 60, x
     * values 10 and 60 both count as hits.
     */
    private boolean checkCollisionWithRect(Rect rect, float x, float y) {
        boolean horizontalCollisionExists = x >= rect.left && x <= rect.right;
        boolean verticalCollisionExists = y >= rect.top && y <= rect.bottom;
        return horizontalCollisionExists && verticalCollisionExists;
    }

    Runnable _longPressed = new Runnable() {
        @Override
        public void run() {
            SubwayLog.i("LongPress");
            if (onLongClickListener != null) {
                onLongClickListener.onLongClick(ProductImageView.this);
            }
        }
    };


    /**
     * Only the new-item and modified-item cases put an "image" entry, so a missing key or a zero
     * id hides the star. The tint is applied as a SRC_ATOP color filter, which colors the star's
     * opaque pixels.
     */
    private void updateRecentItemImage(Context context, Product product, ProductImageOptions options) {
        HashMap<String, Object> itemAddedHashMap = recentItemImageInfo(context, product, options);
        if (itemAddedHashMap.containsKey("image")) {
            int resourceId = (Integer) itemAddedHashMap.get("image");
            if (resourceId != 0) {
                int tintId = (Integer) itemAddedHashMap.get("tint");
                recentItemImageInfo.isVisible = true;
                PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(tintId, PorterDuff.Mode.SRC_ATOP);
                recentItemImageInfo.paint.setColorFilter(colorFilter);
                recentItemImageInfo.loadBitmap(getResources(), resourceId, canvasSize, canvasSize);
            }
            else {
                recentItemImageInfo.isVisible = false;
            }
        } else {
            recentItemImageInfo.isVisible = false;
        }
    }

    private void updateProductImage(Context context, String imageName, boolean isEnabledInAllAreas, ProductImageOptions options) {
        // The three disabled flags are combined with bitwise OR into one mask. It stands in for
        // the product's own disabled value when only the all-areas result is known.
        int valueWouldMakeDisabled = ProductManager.ProductDisabledFlags.WeekEndingInventory.rawValue()
                | ProductManager.ProductDisabledFlags.DeliveryInventory.rawValue()
                | ProductManager.ProductDisabledFlags.Ordering.rawValue();

        // A product enabled in all areas passes None, so the view is never drawn disabled.
        // Otherwise the combined mask is passed, which differs from None.
        updateProductImageWithImageName(context, imageName, (short) (isEnabledInAllAreas ? ProductManager.ProductDisabledFlags.None.rawValue() : valueWouldMakeDisabled), options);
        invalidate();
    }

    public void updateProductImageWithProduct(Context context, Product product, ProductImageOptions options) {
        updateProductImageWithImageName(context, product.getImageName(), product.getDisabled(), options);
        updateRecentItemImage(context, product, options);
        invalidate();
    }

    /**
     * Every overlay is cleared first, so callers must set the warning, star or checkmark after
     * this call. The view shows as disabled only when the options allow it and the flags differ
     * from None.
     */
    public void updateProductImageWithImageName(Context context, String imageName, short disabled, ProductImageOptions options) {
        // Clear defaults
        setCheckmarkVisibility(false);
        warningImageInfo.isVisible = false;
        invisibleImageInfo.isVisible = false;
        recentItemImageInfo.isVisible = false;

        this.disabled = options.canShowDisabledStatus && disabled != ProductManager.ProductDisabledFlags.None.rawValue();

        ImageUtils.loadImageOrPlaceholder(this, context, imageName, "placeholder160x160");
    }

    /**
     * The new-item check comes first, so an item that is both new and modified gets the new-item
     * color. When neither applies, the map has only a transparent tint and hide true, with no
     * "image" key.
     */
    public static HashMap<String, Object> recentItemImageInfo(Context context, Product product, ProductImageOptions options) {
        Date now = new Date();
        if (ProductManager.isNewItem(product, options.newItemDays, now)) {
            return new HashMap<String, Object>() {{
                put("image", R.drawable.ic_filled_star_48);
                put("tint", ContextCompat.getColor(context, R.color.new_item_color));
                put("hide", false);
            }};
        } else if(ProductManager.isModifiedItem(product, options.modifiedItemDays, now)) {
            return new HashMap<String, Object>() {{
                put("image", R.drawable.ic_filled_star_48);
                put("tint", ContextCompat.getColor(context, R.color.modified_item_color));
                put("hide", false);
            }};
        } else {
            return new HashMap<String, Object>() {{
                put("tint", ContextCompat.getColor(context, android.R.color.transparent));
                put("hide", true);
            }};
        }
    }

    /**
     * ProductManager returns 0 when no warning applies. That case is reported with hide true, and
     * any other id with hide false.
     */
    public static HashMap<String, Object> warningImageInfo(Context context, Product product, LocationItem item, boolean isEnabledInAllAreas, ProductImageOptions options) {
        int imageId = ProductManager.configWarningImageWithProduct(context, product, item, options.ignoreUserSettings);
        boolean hide = false;

        if (imageId == 0) {
            imageId = 0;
            hide = true;
        }

        final int finalImageId = imageId;
        final boolean finalHide = hide;
        return new HashMap<String, Object>() {{
            put("image", finalImageId);
            put("hide", finalHide);
        }};
    }

    /**
     * Resets the same state as updateProductImageWithImageName, but also sets disabled to false,
     * so the placeholder is never grayed.
     */
    public void updateWithPlaceholder(Context context) {
        // Clear defaults
        setCheckmarkVisibility(false);
        warningImageInfo.isVisible = false;
        invisibleImageInfo.isVisible = false;
        recentItemImageInfo.isVisible = false;
        disabled = false;

        ImageUtils.loadImageOrPlaceholder(this, context, null, "placeholder160x160");
        invalidate();
    }

    public void updateWithPlaceholder(Context context, Uri placeholderUri) {
        // Clear defaults
        setCheckmarkVisibility(false);
        warningImageInfo.isVisible = false;
        invisibleImageInfo.isVisible = false;
        recentItemImageInfo.isVisible = false;
        disabled = false;

        // Both the memory and network caches are skipped, so the image at this URI is fetched
        // again on each call instead of coming from Picasso's cache.
        Picasso.get()
                .load(placeholderUri)
                .memoryPolicy(MemoryPolicy.NO_CACHE)
                .networkPolicy(NetworkPolicy.NO_CACHE)
                .into(this);
        invalidate();
    }

    /**
     * Called on ACTION_DOWN inside the visible warning icon. It is set through
     * setOnWarningIconTouchedListener.
     */
    public interface OnWarningIconTouchedListener {
        void onClick();
    }
}

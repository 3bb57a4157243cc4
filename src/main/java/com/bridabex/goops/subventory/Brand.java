/*
 * Holds the app's look and a few text and link settings in one lazily created shared instance,
 * with built-in defaults that a JSON asset can override. update reads the asset, parses it and
 * hands the object to load, which replaces the Colors and Info objects with new ones built from
 * the "colors" and "info" sections. Colors turns strings into color ints, and a string may point
 * at another key in the same section. ColorLists and BackgroundColors build a fresh ColorStateList
 * or StateListDrawable on each call from the shared instance's colors at that moment, so anything
 * built before an update keeps the old colors.
 */
package com.bridabex.goops.subventory;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import com.bridabex.goops.R;
import com.bridabex.goops.subventory.services.ZYServiceClient;
import com.bridabex.goops.subventory.utilities.FileUtils;
import com.bridabex.goops.subventory.utilities.ImageUtils;
import com.bridabex.goops.subventory.utilities.JSONHelper;

import org.json.JSONObject;

/**
 * Allows for customization of visual elements in the app.  Comes preloaded with default brand values, but can be
 * updated with a different brand using the update method
 */
public class Brand {

	/**
	 * Created on the first call to shared() and then reused, so every caller of shared() reads and
	 * updates one object.
	 */
	private static Brand shared;

	/**
	 * load assigns a new Colors object here rather than changing this one, so code that keeps its
	 * own reference to Brand.shared().color goes on seeing the values from before the update.
	 */
	public Colors color =  new Colors();
	public Info info = new Info();
	/**
	 * colorList and background are never reassigned; their methods read Brand.shared().color on
	 * each call instead of holding colors of their own.
	 */
	public ColorLists colorList = new ColorLists();
	public BackgroundColors background = new BackgroundColors();

	/**
	 * The first call builds a Brand with default values only; nothing from an asset is applied
	 * until update is called on the returned instance.
	 */
	public static Brand shared() {
		if (shared == null)
			shared = new Brand();
		return shared;
	}

	/**
	 * brandResource is an asset name handed to FileUtils.readAssetAsString. When either the read
	 * or the JSON parse returns null, this returns quietly and the brand keeps whatever values it
	 * had.
	 */
	public void update(Context context, String brandResource) {
		String resource = FileUtils.readAssetAsString(context, brandResource);
		// Both null checks matter because load dereferences its argument without checking it.
		if (resource != null) {
			JSONObject json = JSONHelper.objectFromJSONString(resource);
			if (json != null)
				load(json);
		}
	}

	/**
	 * Only the "info" and "colors" keys are used and any other top-level keys are ignored. A
	 * present section is rebuilt from the defaults, so a value set by an earlier update but left
	 * out of this JSON goes back to its default instead of being kept.
	 */
	private void load(JSONObject j) {
		if (j.has("info")) {
			// optJSONObject gives null when the value under "info" is not a JSON object, so a
			// wrongly typed section is skipped rather than failing.
			JSONObject value = j.optJSONObject("info");
			if (value != null)
				info = new Info(value);
		}

		// The two sections are independent: a JSON with only "colors" leaves the current Info
		// object in place, and the reverse holds too.
		if (j.has("colors")) {
			JSONObject value = j.optJSONObject("colors");
			if (value != null)
				color = new Colors(value);
		}
	}

	/**
	 * Builds a "#RRGGBB" string from a packed color int, dropping the alpha byte.
	 */
	public static String colorString(int color) {
		// Masking keeps only the low 24 bits, so alpha is lost: 0x80123ABC becomes 0x123ABC.
		color = color & 0xffffff;
		// %06X pads with leading zeros and prints upper-case hex, so 0xFF00000F gives "#00000F"
		// rather than "#F".
		return String.format("#%06X", color);
	}

	/**
	 * Every field gets its default from its initializer, and those initializers run before the
	 * body of either constructor, so a Colors built from JSON starts with the defaults and only
	 * the keys it finds override them.
	 */
	public class Colors { //Colors are read from strings in the format "#rrggbb": two hex digits each for red, green and blue.
        public int navigationBarOpaqueBarTint = Color.parseColor(RGB.subwayOpaqueNavigationBarGreen);  //subwayopaquenavigationbargreen
        public int navigationBarTranslucentBarTint = Color.parseColor(RGB.subwayTranslucentNavigationBarGreen);  //subwaytranslucentnavigationbargreen
        public int navigationBarTint = Color.WHITE;  //white

        /**
         * Also used as the enabled border in breadCabinetGreenBackgroundSelector.
         */
        public int labelText = Color.parseColor(RGB.darkGreenBackground);
        public int detailLabelText = Color.parseColor(RGB.headerValueGray); //header value gray

        public int headerLabelBackground = Color.parseColor(RGB.swatchOrange); //orange
        public int headerLabelText = Color.BLACK; //black

        public int menuUrgentText = Color.RED;
        /**
         * The menu colors, menuTableBackground and criticalProductImageBorder have no matching key
         * in the JSON constructor, so they always keep these initial values.
         */
        public int menuUrgentBackground = Color.parseColor("#ffcccc");
        public int menuNormalText = Color.BLACK;
        public int menuNormalBackground = Color.WHITE;

        public int menuTableBackground = Color.parseColor(RGB.swatchExtremeLightGreen);  //extreme light green
        public int invListSelectedRow = Color.parseColor(RGB.swatchVeryLightGreen);
        public int invEntryPanelBackground = Color.parseColor(RGB.swatchExtremeLightGreen);
        public int invEntryIncDecButtonBackground = Color.parseColor(RGB.swatchOrange);
        public int invEntryIncDecButtonBorder = Color.WHITE;
        public int invEntryIncDecButtonText = Color.WHITE;
        public int buttonBorder = Color.parseColor(RGB.darkGreenBackground);  //medium green
        public int buttonTint = Color.parseColor(RGB.darkGreenBackground);
        public int buttonTitle = Color.parseColor(RGB.darkGreenBackground);  //darkgreen
        public int filledButtonTitle = Color.WHITE;  //white
        public int filledButtonBackground = Color.parseColor(RGB.darkGreenBackground);  //darkgreen
        public int segmentControlTint = Color.parseColor(RGB.darkGreenBackground);
        public int segmentControlText = Color.TRANSPARENT;

        /**
         * This field and the other fields declared without public can only be reached from inside
         * this package; ColorLists and BackgroundColors read them through Brand.shared().color.
         */
        int searchBarTint = Color.parseColor(RGB.darkGreenBackground);


        public int launchTopBackground = Color.parseColor(RGB.subwayOpaqueNavigationBarGreen);  //medium green and alternatively subwayopaquebartint
        public int launchStripeBackground = Color.parseColor("#ffc20d");  //gold stripe
        public int launchFoodTint = Color.parseColor(RGB.swatchDarkGreen);  //darkgreen


        public int homeStartWarning = Color.parseColor("#620000");
        public int homeStart = Color.parseColor(RGB.swatchDarkGreen);  //dark green
        public int homeUpdate = Color.parseColor(RGB.darkGreenBackground);  //medium green
        public int homeUpdateWarning = Color.parseColor("#8a0d00");
        public int homeReview = Color.parseColor(RGB.swatchLightGreen);  //light green
        public int homeReviewWarning = Color.parseColor(RGB.swatchLightGreen);
        public int homeMark = Color.parseColor(RGB.swatchOrange); //orange

        public int inventoryConflictTint = Color.parseColor(RGB.swatchOrange);
        public int coolLocationBorder = Color.parseColor(RGB.lightBlueBorder);  //light blue
        public int productImageBorder = Color.parseColor(RGB.lightBlueBorder);
        public int criticalProductImageBorder = Color.parseColor(RGB.BrightRed); //bright red
        public int categoryImageBorder = Color.parseColor(RGB.lightBlueBorder);
        public int sectionHeaderBackground = Color.parseColor("#eeeeee"); //light gray

		public int headerViewBackground = Color.parseColor("#E2FFCC"); //light green


        /**
         * The groups that follow give each cell color in four cases, made from disabled or enabled
         * and selected or not; ColorLists and BackgroundColors pair them with view states in that
         * order.
         */
        int inventorySelectedNoEntryBorder = Color.LTGRAY;
        int inventorySelectedNoEntryBackground = Color.GRAY;
        int inventorySelectedNoEntryTitle = Color.LTGRAY;
        int inventorySelectedNoEntryConvFactorText = Color.LTGRAY;
        int inventorySelectedNoEntryPriceText = Color.LTGRAY;

        public int deliveryQuantityNoCaseEntryButtonBorder = Color.parseColor(RGB.swatchOrange);
        public int deliveryQuantityWarningLabelText = Color.RED;
        public int withdrawalInProgressTint = Color.parseColor(RGB.swatchOrange);

        int inventoryNoEntryBorder = Color.parseColor("#cccccc");
        int inventoryNoEntryBackground = Color.parseColor("#e5e5e5");
        int inventoryNoEntryTitle = Color.parseColor("#999999");
        int inventoryNoEntryConvFactorText = Color.parseColor("#999999");
        int inventoryNoEntryPriceText = Color.parseColor("#999999");

        int inventorySelectedBorder = Color.parseColor("#99cc00");
        int inventorySelectedBackground = Color.parseColor("#3f8000");
        int inventorySelectedTitle = Color.WHITE;
        int inventorySelectedConvFactorText = Color.WHITE;
        int inventorySelectedPriceText = Color.WHITE;

        int inventoryBorder = Color.parseColor("#bfdb97");
        int inventoryBackground = Color.parseColor("#def3bd");
        int inventoryTitle = Color.BLACK;
        int inventoryConvFactorText = Color.BLACK;
        int inventoryPriceText = Color.parseColor("#3f8000");

        int inventoryQuantityNoEntryBorder = Color.parseColor("#cccccc");
        int inventoryQuantityNoEntryBackground = Color.parseColor("#e5e5e5");
        int inventoryQuantityNoEntryText = Color.parseColor("#999999");
        int inventorySummaryNoEntryText = Color.parseColor("#999999");

        int inventoryQuantityBorder = Color.parseColor("#99cc00");
        int inventoryQuantityBackground = Color.WHITE;
        int inventoryQuantityText = Color.BLACK;
        int inventorySummaryText = Color.DKGRAY;

        public int inventoryIncDecButton = Color.parseColor(RGB.darkGreenBackground);
        public int inventoryIncDecButtonDisabled = Color.LTGRAY;
        public int inventoryWeightTableBackground = Color.parseColor(RGB.darkGreenBackground);

        public int reportHeaderBackground = Color.parseColor(RGB.darkGreenBackground);
        public int reportBorder = Color.parseColor(RGB.swatchDarkGreen);
        public int reportAltRowBackground =  Color.parseColor(RGB.swatchExtremeLightGreen);
        public int newItemTint = Color.parseColor(RGB.gold);
        public int modifiedItemTint = Color.parseColor(RGB.darkGreenBackground);

        /**
         * Only Brand can create a Colors, and this default form leaves every field at its initial
         * value.
         */
        private Colors() { }

        private Colors(JSONObject j) {
            // Each call passes an anonymous UpdateColor whose callback writes one field, which
            // lets the single optUpdate method serve every field without reflection.
            optUpdate(j, "buttonBorder", new UpdateColor() { void callback(int color) {buttonBorder = color;}});
            optUpdate(j, "buttonTint", new UpdateColor() { void callback(int color) {buttonTint = color;}});
            optUpdate(j, "buttonTitle", new UpdateColor() { void callback(int color) {buttonTitle = color;}});
            optUpdate(j, "filledButtonTitle", new UpdateColor() { void callback(int color) {filledButtonTitle = color;}});
            optUpdate(j, "filledButtonBackground", new UpdateColor() { void callback(int color) {filledButtonBackground = color;}});
            optUpdate(j, "segmentControlTint", new UpdateColor() { void callback(int color) {segmentControlTint = color;}});
            optUpdate(j, "segmentControlText", new UpdateColor() { void callback(int color) {segmentControlText = color;}});

            optUpdate(j, "searchBarTint", new UpdateColor() { void callback(int color) {searchBarTint = color;}});

            optUpdate(j, "launchTopBackground", new UpdateColor() { void callback(int color) {launchTopBackground = color;}});
            optUpdate(j, "launchStripeBackground", new UpdateColor() { void callback(int color) {launchStripeBackground = color;}});
            optUpdate(j, "launchFoodTint", new UpdateColor() { void callback(int color) {launchFoodTint = color;}});

            optUpdate(j, "labelText", new UpdateColor() { void callback(int color) {labelText = color;}});
            optUpdate(j, "detailLabelText", new UpdateColor() { void callback(int color) {detailLabelText = color;}});
            optUpdate(j, "navigationBarOpaqueBarTint", new UpdateColor() { void callback(int color) {navigationBarOpaqueBarTint = color;}});
            optUpdate(j, "navigationBarTranslucentBarTint", new UpdateColor() { void callback(int color) {navigationBarTranslucentBarTint = color;}});
            optUpdate(j, "navigationBarTint", new UpdateColor() { void callback(int color) {navigationBarTint = color;}});

            optUpdate(j, "headerLabelBackground", new UpdateColor() { void callback(int color) {headerLabelBackground = color;}});
            optUpdate(j, "headerLabelText", new UpdateColor() { void callback(int color) {headerLabelText = color;}});

            optUpdate(j, "invListSelectedRow", new UpdateColor() { void callback(int color) {invListSelectedRow = color;}});
            optUpdate(j, "invEntryPanelBackground", new UpdateColor() { void callback(int color) {invEntryPanelBackground = color;}});
            optUpdate(j, "invEntryIncDecButtonBackground", new UpdateColor() { void callback(int color) {invEntryIncDecButtonBackground = color;}});
            optUpdate(j, "invEntryIncDecButtonBorder", new UpdateColor() { void callback(int color) {invEntryIncDecButtonBorder = color;}});
            optUpdate(j, "invEntryIncDecButtonText", new UpdateColor() { void callback(int color) {invEntryIncDecButtonText = color;}});

            optUpdate(j, "homeStartWarning", new UpdateColor() { void callback(int color) {homeStartWarning = color;}});
            optUpdate(j, "homeStart", new UpdateColor() { void callback(int color) {homeStart = color;}});
            optUpdate(j, "homeUpdate", new UpdateColor() { void callback(int color) {homeUpdate = color;}});
            optUpdate(j, "homeUpdateWarning", new UpdateColor() { void callback(int color) {homeUpdateWarning = color;}});
            optUpdate(j, "homeReview", new UpdateColor() { void callback(int color) {homeReview = color;}});
            optUpdate(j, "homeReviewWarning", new UpdateColor() { void callback(int color) {homeReviewWarning = color;}});
            optUpdate(j, "homeMark", new UpdateColor() { void callback(int color) {homeMark = color;}});

            optUpdate(j, "inventoryConflictTint", new UpdateColor() { void callback(int color) {inventoryConflictTint = color;}});
            optUpdate(j, "coolLocationBorder", new UpdateColor() { void callback(int color) {coolLocationBorder = color;}});
            optUpdate(j, "productImageBorder", new UpdateColor() { void callback(int color) {productImageBorder = color;}});
            optUpdate(j, "categoryImageBorder", new UpdateColor() { void callback(int color) {categoryImageBorder = color;}});
            optUpdate(j, "sectionHeaderBackground", new UpdateColor() { void callback(int color) {sectionHeaderBackground = color;}});

			optUpdate(j, "headerViewBackground", new UpdateColor() { void callback(int color) {headerViewBackground = color;}});

			optUpdate(j, "inventorySelectedNoEntryBorder", new UpdateColor() { void callback(int color) {inventorySelectedNoEntryBorder = color;}});
            optUpdate(j, "inventorySelectedNoEntryBackground", new UpdateColor() { void callback(int color) {inventorySelectedNoEntryBackground = color;}});
            optUpdate(j, "inventorySelectedNoEntryTitle", new UpdateColor() { void callback(int color) {inventorySelectedNoEntryTitle = color;}});
            optUpdate(j, "inventorySelectedNoEntryConvFactorText", new UpdateColor() { void callback(int color) {inventorySelectedNoEntryConvFactorText = color;}});
            optUpdate(j, "inventorySelectedNoEntryPriceText", new UpdateColor() { void callback(int color) {inventorySelectedNoEntryPriceText = color;}});

            optUpdate(j, "inventoryNoEntryBorder", new UpdateColor() { void callback(int color) {inventoryNoEntryBorder = color;}});
            optUpdate(j, "inventoryNoEntryBackground", new UpdateColor() { void callback(int color) {inventoryNoEntryBackground = color;}});
            optUpdate(j, "inventoryNoEntryTitle", new UpdateColor() { void callback(int color) {inventoryNoEntryTitle = color;}});
            optUpdate(j, "inventoryNoEntryConvFactorText", new UpdateColor() { void callback(int color) {inventoryNoEntryConvFactorText = color;}});
            optUpdate(j, "inventoryNoEntryPriceText", new UpdateColor() { void callback(int color) {inventoryNoEntryPriceText = color;}});

            optUpdate(j, "inventorySelectedBorder", new UpdateColor() { void callback(int color) {inventorySelectedBorder = color;}});
            optUpdate(j, "inventorySelectedBackground", new UpdateColor() { void callback(int color) {inventorySelectedBackground = color;}});
            optUpdate(j, "inventorySelectedTitle", new UpdateColor() { void callback(int color) {inventorySelectedTitle = color;}});
            optUpdate(j, "inventorySelectedConvFactorText", new UpdateColor() { void callback(int color) {inventorySelectedConvFactorText = color;}});
            optUpdate(j, "inventorySelectedPriceText", new UpdateColor() { void callback(int color) {inventorySelectedPriceText = color;}});

            optUpdate(j, "inventoryBorder", new UpdateColor() { void callback(int color) {inventoryBorder = color;}});
            optUpdate(j, "inventoryBackground", new UpdateColor() { void callback(int color) {inventoryBackground = color;}});
            optUpdate(j, "inventoryTitle", new UpdateColor() { void callback(int color) {inventoryTitle = color;}});
            optUpdate(j, "inventoryConvFactorText", new UpdateColor() { void callback(int color) {inventoryConvFactorText = color;}});
            optUpdate(j, "inventoryPriceText", new UpdateColor() { void callback(int color) {inventoryPriceText = color;}});

            optUpdate(j, "inventoryQuantityNoEntryBorder", new UpdateColor() { void callback(int color) {inventoryQuantityNoEntryBorder = color;}});
            optUpdate(j, "inventoryQuantityNoEntryBackground", new UpdateColor() { void callback(int color) {inventoryQuantityNoEntryBackground = color;}});
            optUpdate(j, "inventoryQuantityNoEntryText", new UpdateColor() { void callback(int color) {inventoryQuantityNoEntryText = color;}});
            optUpdate(j, "inventorySummaryNoEntryText", new UpdateColor() { void callback(int color) {inventorySummaryNoEntryText = color;}});

            optUpdate(j, "inventoryQuantityBorder", new UpdateColor() { void callback(int color) {inventoryQuantityBorder = color;}});
            optUpdate(j, "inventoryQuantityBackground", new UpdateColor() { void callback(int color) {inventoryQuantityBackground = color;}});
            optUpdate(j, "inventoryQuantityText", new UpdateColor() { void callback(int color) {inventoryQuantityText = color;}});
            optUpdate(j, "inventorySummaryText", new UpdateColor() { void callback(int color) {inventorySummaryText = color;}});

            optUpdate(j, "inventoryIncDecButton", new UpdateColor() { void callback(int color) {inventoryIncDecButton = color;}});
            optUpdate(j, "inventoryIncDecButtonDisabled", new UpdateColor() { void callback(int color) {inventoryIncDecButtonDisabled = color;}});
            optUpdate(j, "inventoryWeightTableBackground", new UpdateColor() { void callback(int color) {inventoryWeightTableBackground = color;}});

            optUpdate(j, "reportHeaderBackground", new UpdateColor() { void callback(int color) {reportHeaderBackground = color;}});
            optUpdate(j, "reportBorder", new UpdateColor() { void callback(int color) {reportBorder = color;}});
            optUpdate(j, "reportAltRowBackground", new UpdateColor() { void callback(int color) {reportAltRowBackground = color;}});

            optUpdate(j, "newItemTint", new UpdateColor() { void callback(int color) {newItemTint = color;}});
            optUpdate(j, "modifiedItemTint", new UpdateColor() { void callback(int color) {modifiedItemTint = color;}});
		}

        /**
         * Runs the callback only when color() returns a value, so a missing key, or a reference to
         * a missing key, leaves that field at its default.
         */
        private void optUpdate(JSONObject j, String key, UpdateColor u) {
            Integer c = color(j, key);
            if (c != null) {
                u.callback(c.intValue());
            }
        }

        /**
         * Returns null when the key is missing. A string that Color.parseColor cannot read makes
         * it throw IllegalArgumentException, which is not caught here and so leaves the Colors
         * constructor and update by the same path.
         */
        private Integer color(JSONObject j, String key) {
            Integer result = null;
            String s = j.optString(key, null);
            if (s != null) {
                // Only one step of indirection is followed. With {"buttonTint": "@buttonBorder",
                // "buttonBorder": "#112233"}, buttonTint reads "buttonBorder" and gets "#112233".
                // If that value started with "@" as well, it would reach parseColor as it is.
                if (s.startsWith("@")) {   //a value starting with "@" names another key in the same object that holds the color
                    // substring(1) removes the "@", so "@homeStart" looks up the key "homeStart"
                    // in the same JSON object.
                    s = j.optString(s.substring(1), null);
                    if (s != null) {
						result = Color.parseColor(s);
                    }
                }
                else {
                    // The string goes to parseColor directly, so any form that parseColor accepts
                    // is taken here, not only "#rrggbb".
                    result = Color.parseColor(s);
                }
            }
            return result;
        }
    }

    /**
     * A setter callback: optUpdate hands it the parsed color, and each anonymous subclass in the
     * Colors constructor stores that color in its own field.
     */
    private abstract class UpdateColor {
        abstract void callback(int color);
    }

    /**
     * Each method builds a new ColorStateList on every call. A ColorStateList uses the first entry
     * whose listed states all match, with a negated attribute meaning that state must be absent,
     * so the order of the entries decides the result.
     */
    public class ColorLists {
		/**
		 * A disabled view gets gray and an enabled one gets searchBarTint.
		 */
		public ColorStateList cancelSearchButtonColorList() {
			int[][] states = new int[][] {
				new int[] { -android.R.attr.state_enabled },
				new int[] { android.R.attr.state_enabled }
			};
			int[] colors = new int[] {
				Color.GRAY,
				Brand.shared().color.searchBarTint
			};
			return new ColorStateList(states, colors);
		}

		/**
		 * Text colors for an inventory cell, picked from the enabled and selected states together.
		 */
		public ColorStateList inventoryColorStateList() {
			// For an enabled, selected view the first two entries fail because they need enabled
			// to be absent, and the third matches, giving inventorySelectedTitle. The empty last
			// entry matches any state and comes last, where it cannot hide the others.
			int[][] states = new int[][] {
				new int[] { -android.R.attr.state_enabled, android.R.attr.state_selected },
				new int[] { -android.R.attr.state_enabled, -android.R.attr.state_selected },
				new int[] { android.R.attr.state_enabled, android.R.attr.state_selected },
				new int[] { android.R.attr.state_enabled, -android.R.attr.state_selected },
				new int[] { }
			};
			// These colors line up one by one with the state entries above, so both arrays must
			// stay the same length and in the same order.
			int[] colors = new int[] {
				Brand.shared().color.inventorySelectedNoEntryTitle,
				Brand.shared().color.inventoryNoEntryTitle,
				Brand.shared().color.inventorySelectedTitle,
				Brand.shared().color.inventoryTitle,
				Color.BLACK
			};
			return new ColorStateList(states, colors);
		}
		/**
		 * Uses the same state order as inventoryColorStateList, with the conversion factor text
		 * colors in place of the title colors.
		 */
		public ColorStateList convFactorTextColorStateList() {
			int[][] states = new int[][] {
				new int[] { -android.R.attr.state_enabled, android.R.attr.state_selected },
				new int[] { -android.R.attr.state_enabled, -android.R.attr.state_selected },
				new int[] { android.R.attr.state_enabled, android.R.attr.state_selected },
				new int[] { android.R.attr.state_enabled, -android.R.attr.state_selected },
				new int[] { }
			};
			int[] colors = new int[] {
				Brand.shared().color.inventorySelectedNoEntryConvFactorText,
				Brand.shared().color.inventoryNoEntryConvFactorText,
				Brand.shared().color.inventorySelectedConvFactorText,
				Brand.shared().color.inventoryConvFactorText,
				Color.BLACK
			};
			return new ColorStateList(states, colors);
		}

		/**
		 * Uses the same four-way state order again, here with the price text colors.
		 */
		public ColorStateList priceTextColorStateList() {
			int[][] states = new int[][] {
				new int[] { -android.R.attr.state_enabled, android.R.attr.state_selected },
				new int[] { -android.R.attr.state_enabled, -android.R.attr.state_selected },
				new int[] { android.R.attr.state_enabled, android.R.attr.state_selected },
				new int[] { android.R.attr.state_enabled, -android.R.attr.state_selected },
				new int[] { }
			};
			int[] colors = new int[] {
				Brand.shared().color.inventorySelectedNoEntryPriceText,
				Brand.shared().color.inventoryNoEntryPriceText,
				Brand.shared().color.inventorySelectedPriceText,
				Brand.shared().color.inventoryPriceText,
				Color.BLACK
			};
			return new ColorStateList(states, colors);
		}

		/**
		 * Only the enabled state decides here: enabled views get inventoryQuantityText and
		 * disabled ones get the no-entry text color.
		 */
		public ColorStateList quantityTextColorStateList() {
			int[][] states = new int[][] {
				new int[] { android.R.attr.state_enabled },
				new int[] { -android.R.attr.state_enabled },
				new int[] { }
			};
			int[] colors = new int[] {
				Brand.shared().color.inventoryQuantityText,
				Brand.shared().color.inventoryQuantityNoEntryText,
				Color.BLACK
			};
			return new ColorStateList(states, colors);
		}

		/**
		 * Same two-way split as quantityTextColorStateList, using the summary text colors.
		 */
		public ColorStateList summaryQuantityTextColorStateList() {
			int[][] states = new int[][] {
				new int[] { android.R.attr.state_enabled },
				new int[] { -android.R.attr.state_enabled },
				new int[] { }
			};
			int[] colors = new int[] {
				Brand.shared().color.inventorySummaryText,
				Brand.shared().color.inventorySummaryNoEntryText,
				Color.BLACK
			};
			return new ColorStateList(states, colors);
		}
    }

    /**
     * Each method returns a new StateListDrawable made from the shared colors at the time of the
     * call, so two views never share one drawable's state.
     */
    public class BackgroundColors {
        /**
         * Background for an inventory cell, mapping disabled or enabled and selected or not to the
         * four fill and border color pairs in Colors.
         */
        public StateListDrawable inventoryItemBackgroundSelector(Context context) {
            StateListDrawable result = new StateListDrawable();
            // A 400 ms fade is applied when the drawable leaves a state, so moving between
            // selected and unselected does not switch abruptly.
            result.setExitFadeDuration(400);
            // The two disabled entries must come before the plain selected and unselected ones. A
            // StateListDrawable uses the first entry that matches, so a disabled, selected cell
            // would otherwise get the enabled selected look.
            result.addState(new int[] {-android.R.attr.state_enabled, -android.R.attr.state_selected}, ImageUtils.makeRoundCornersDrawable(context, Brand.shared().color.inventoryNoEntryBackground, Brand.shared().color.inventoryNoEntryBorder));
            result.addState(new int[] {-android.R.attr.state_enabled, android.R.attr.state_selected}, ImageUtils.makeRoundCornersDrawable(context, Brand.shared().color.inventorySelectedNoEntryBackground, Brand.shared().color.inventorySelectedNoEntryBorder));
            // Because both disabled cases are matched above, this entry and the next one are in
            // effect reached only by enabled cells.
            result.addState(new int[] {android.R.attr.state_selected}, ImageUtils.makeRoundCornersDrawable(context, Brand.shared().color.inventorySelectedBackground, Brand.shared().color.inventorySelectedBorder));
            result.addState(new int[] {-android.R.attr.state_selected}, ImageUtils.makeRoundCornersDrawable(context, Brand.shared().color.inventoryBackground, Brand.shared().color.inventoryBorder));
            // An empty state set matches anything, so it stands last as the fallback.
            result.addState(new int[0], new ColorDrawable(Color.TRANSPARENT));
            return result;
        }

        /**
         * Background for the quantity field: enabled uses the quantity fill and border, disabled
         * uses the no-entry pair.
         */
        public Drawable inventoryItemQuantityBackgroundSelector(Context context) {
            StateListDrawable result = new StateListDrawable();
            result.setExitFadeDuration(400);
            result.addState(new int[] {android.R.attr.state_enabled}, ImageUtils.makeRoundCornersDrawable(context, Brand.shared().color.inventoryQuantityBackground, Brand.shared().color.inventoryQuantityBorder));
            result.addState(new int[] {-android.R.attr.state_enabled}, ImageUtils.makeRoundCornersDrawable(context, Brand.shared().color.inventoryQuantityNoEntryBackground, Brand.shared().color.inventoryQuantityNoEntryBorder));
            result.addState(new int[0], new ColorDrawable(Color.TRANSPARENT));
            return result;
        }

        /**
         * Gives a transparent fill with only a border: labelText when enabled and gray when
         * disabled.
         */
        public Drawable breadCabinetGreenBackgroundSelector(Context context) {
            StateListDrawable result = new StateListDrawable();
            result.setExitFadeDuration(400);
            result.addState(new int[] {android.R.attr.state_enabled}, ImageUtils.makeRoundCornersDrawable(context, Color.TRANSPARENT, Brand.shared().color.labelText));
            result.addState(new int[] {-android.R.attr.state_enabled}, ImageUtils.makeRoundCornersDrawable(context, Color.TRANSPARENT, Color.GRAY));
            result.addState(new int[0], new ColorDrawable(Color.TRANSPARENT));
            return result;
        }
    }

	/**
	 * The default constructor keeps every initializer below, while the JSON constructor replaces
	 * only the keys it finds and then works out the service again.
	 */
	public class Info { //use to store other non-color information
		/**
		 * Null means no name was configured, in which case appDisplayName(Context) falls back to
		 * the app_name string resource.
		 */
		private String appDisplayName = null;
		private String headerAppName = null;
		public String webPageDisplay = "www.brandapp.example";
		public String webPageURL = "https://www.brandapp.example";
		public String agentInstallerURL = "https://www.brandapp.example/agentinstaller/";
		private String eventDeepLinkHost = "events.brandapp.example";
		/**
		 * When the brand comes from JSON, this flag alone decides bridaBexService at the end of
		 * the constructor.
		 */
		public boolean isMultiBrand = false;
		private String persistentStoreFolderName = "Subventory";
		private String persistentStoreFileName = "SubventoryModel";
		/**
		 * This initial value holds only for an Info built with no arguments; the JSON constructor
		 * always overwrites it.
		 */
		public ZYServiceClient.BridaBexService bridaBexService = ZYServiceClient.BridaBexService.GOVENTORY;
		public boolean allowsRegistration = true;
		public String supportEmailAddress = "support@brandapp.example";
		public String introductoryVideoURL = "https://player.vimeo.com/external/100687166.hd.mp4?s=VIDEO_SIGNATURE_PLACEHOLDER";
		public String subventoryVRVideoURL = "https://player.vimeo.com/external/133013036.hd.mp4?s=VIDEO_SIGNATURE_PLACEHOLDER";
		public boolean navBarIsTranslucent = false;
		public boolean usesWISR = true;

		public Info() {
		}

		/**
		 * Each key is checked with has() first, so a missing key keeps its initial value.
		 * optBoolean falls back to the given default when a value cannot be read as a boolean.
		 */
		public Info(JSONObject j) {
			// isMultiBrand is read before the other keys, though it is used only in the final
			// line.
			if (j.has("isMultiBrand"))
				isMultiBrand = j.optBoolean("isMultiBrand", false);
			if (j.has("navBarIsTranslucent"))
				navBarIsTranslucent = j.optBoolean("navBarIsTranslucent", false);
			if (j.has("usesWISR"))
				usesWISR = j.optBoolean("usesWISR", true);
			// optString without a fallback turns a value that is present but not a string into its
			// string form, which is stored in place of the default.
			if (j.has("introductoryVideoURL"))
				introductoryVideoURL = j.optString("introductoryVideoURL");
			if (j.has("subventoryVRVideoURL"))
				subventoryVRVideoURL = j.optString("subventoryVRVideoURL");
			if (j.has("supportEmailAddress"))
				supportEmailAddress = j.optString("supportEmailAddress");
			if (j.has("appDisplayName"))
				appDisplayName = j.optString("appDisplayName");
			if (j.has("headerAppName"))
				headerAppName = j.optString("headerAppName");
			if (j.has("webPageDisplay"))
				webPageDisplay = j.optString("webPageDisplay");
			// The JSON key is "webPageURLString" while the field is webPageURL, so a brand file
			// must use the longer key.
			if (j.has("webPageURLString"))
				webPageURL = j.optString("webPageURLString");
			if (j.has("agentInstallerURL"))
				agentInstallerURL = j.optString("agentInstallerURL");
			if (j.has("eventDeepLinkHost"))
				eventDeepLinkHost = j.optString("eventDeepLinkHost");
			if (j.has("persistentStoreFolderName"))
				persistentStoreFolderName = j.optString("persistentStoreFolderName");
			if (j.has("persistentStoreFileName"))
				persistentStoreFileName = j.optString("persistentStoreFileName");
			// If the value cannot be read as a boolean, the fallback of true keeps registration
			// allowed, which matches the initial value.
			if (j.has("allowsRegistration"))
				allowsRegistration = j.optBoolean("allowsRegistration", true);
			// This runs whether or not the JSON has "isMultiBrand": true gives GOVENTORY and
			// false, including a missing key, gives SUBVENTORY.
			bridaBexService = isMultiBrand ? ZYServiceClient.BridaBexService.GOVENTORY : ZYServiceClient.BridaBexService.SUBVENTORY;
		}

		/**
		 * Returns the configured name when one was set. Otherwise it returns the app_name
		 * resource, so the result is never the null held in the field.
		 */
		public String appDisplayName(Context context) {
			return (appDisplayName != null) ? appDisplayName : context.getString(R.string.app_name);
		}

		/**
		 * Same fallback as appDisplayName(Context), applied to the header name.
		 */
		public String headerAppName(Context context) {
			return (headerAppName != null) ? headerAppName : context.getString(R.string.app_name);
		}
    }

    /**
     * Hex color strings that the defaults in Colors pass to Color.parseColor. Only
     * darkGreenBackground is public; the others are visible only inside this package.
     */
    public class RGB {
        final static String swatchDarkGreen = "#006230";
        final static String swatchMediumGreen = "#008a52";
        final static String headerValueGray = "#4c4c4c";
        final static String subwayDarkGreen = "#006633";
        final static String subwayOpaqueNavigationBarGreen = "#028940";
        final static String subwayTranslucentNavigationBarGreen = "#00751f";
        final static String swatchSVBrandNavigationBar = "#00751f";
        final static String swatchSVBrandMediumGreen = "#028940";
        final static String swatchExtremeLightGreen = "#e7f7c6";
        final static String swatchLightGreen = "#68bd49";
        final static String swatchVeryLightGreen = "#c4dc93";
        final static String swatchOrange = "#ff8200";
        final static String inventoryEntryPanelGreen = "#e7f7c6";
        final static String inventoryRowSelectionGreen = "#c4dc93";
        final static String BrightRed = "#ff1919";
        final static String gold = "#d3a838";
        final static String lightBlueBorder = "#0099cc";
        public final static String darkGreenBackground = "#008a52";
    }

}

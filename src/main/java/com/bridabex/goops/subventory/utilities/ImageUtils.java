/*
 * Static image helpers. The loaders use Picasso to fetch a network image whose URL comes from the
 * current service client, showing a bundled placeholder drawable while loading and falling back to
 * a bundled drawable on error. The bitmap helpers copy an image onto a transparent bitmap of the
 * same size, inside a rounded-rectangle or circular backing of a given colour, with an optional
 * alpha. The remaining helpers tint a view's background or build a rounded, stroked
 * GradientDrawable.
 */
package com.bridabex.goops.subventory.utilities;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.core.graphics.drawable.DrawableCompat;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.bridabex.goops.subventory.services.ZYServiceClient;
import com.bridabex.checklist.service.interfaces.CommonHeaderIdentifier;

public class ImageUtils {
	private enum ContourType {
		ContourTypeRoundedCorner,
		ContourTypeCircle
	}
	public static final String ANDROID_RESOURCE = "android.resource://";
	public static final String FORESLASH = "/";
	static Picasso picassolib;

	public static Uri resIdToUri(Context context, int resId) {
		return Uri.parse(ANDROID_RESOURCE + context.getPackageName() + FORESLASH + resId);
	}

	/**
	 * Turns a remote image name into a drawable resource name, for example "3-in Sub&Co" becomes
	 * "n3_in_sub_co". A null name yields altName. An empty name would fail at charAt(0), which is
	 * why both callers reject empty names first.
	 */
	private static String adjustNameConvention(String name, String altName) {
		if(name == null)
			return altName;
		if (Character.isDigit(name.charAt(0)))
			name = "n" + name;
		name = name.replace("-", "_");
		name = name.replace(" ", "_");
		name = name.replace("&", "_");
		name = name.toLowerCase();

		return name;
	}

	public static void loadImageOrPlaceholder(ImageView iv, Context ctx, String remoteName, String localPlaceholderName, Callback callback) {

		int placeholderResId = ctx.getResources().getIdentifier(localPlaceholderName, "drawable", ctx.getPackageName());
		if(TextUtils.isEmpty(remoteName)) {
			Picasso.get().load(placeholderResId).placeholder(placeholderResId).error(placeholderResId).into(iv);
			return;
		}

		String localName = adjustNameConvention(remoteName, localPlaceholderName);
		int resId = ctx.getResources().getIdentifier(localName, "drawable", ctx.getPackageName());

		final String networkImageName = ZYServiceClient.currentService(ctx, CommonHeaderIdentifier.HeaderType.LOGIN).imageUrlString(ctx, remoteName) +"@2x.png";

		if(resId > 0)
			Picasso.get().load(networkImageName).placeholder(placeholderResId).error(resId).into(iv, callback);
		else
			Picasso.get().load(networkImageName).placeholder(placeholderResId).error(placeholderResId).into(iv, callback);
	}

	/**
	 * Same flow as the overload above, without a callback.
	 */
	public static void loadImageOrPlaceholder(ImageView iv, Context ctx, String remoteName, String localPlaceholderName) {

		int placeholderResId = ctx.getResources().getIdentifier(localPlaceholderName, "drawable", ctx.getPackageName());
		if(TextUtils.isEmpty(remoteName)) {
			Picasso.get().load(placeholderResId).placeholder(placeholderResId).error(placeholderResId).into(iv);
			return;
		}

		String localName = adjustNameConvention(remoteName, localPlaceholderName);
		int resId = ctx.getResources().getIdentifier(localName, "drawable", ctx.getPackageName());

		final String networkImageName = ZYServiceClient.currentService(ctx, CommonHeaderIdentifier.HeaderType.LOGIN).imageUrlString(ctx, remoteName) +"@2x.png";

		if(resId > 0)
			Picasso.get().load(networkImageName).placeholder(placeholderResId).error(resId).into(iv);
		else
			Picasso.get().load(networkImageName).placeholder(placeholderResId).error(placeholderResId).into(iv);
	}

	public static Bitmap getRoundedCornerImage(Bitmap image, int color) {
		return getRoundedCornerImageWithScale(image, null, null, color);
	}

	public static Bitmap getCircleImage(Bitmap image) {
		// The circle helpers always use the same fixed backing colour; only the alpha differs
		// between the two overloads.
		return getImageWithScaleAndContour(image, null, null, ContourType.ContourTypeCircle,-16737844,null);
	}

	public static Bitmap getCircleImage(Bitmap image,double alphaValue) {
		return getImageWithScaleAndContour(image, null, null, ContourType.ContourTypeCircle,-16737844,alphaValue);
	}

	public static Bitmap getRoundedCornerImageWithScale(Bitmap image, Double xScale, Double yScale, int color) {
		return getImageWithScaleAndContour(image, xScale, yScale, ContourType.ContourTypeRoundedCorner, color, null);
	}

	/**
	 * Scaling happens only when both factors are non-null; for example, 100x80 with 0.5 and 0.5
	 * becomes 50x40. The returned bitmap always has the size of that possibly scaled image, even
	 * in the circle case, where the image is re-scaled again afterwards.
	 */
	public static Bitmap getImageWithScaleAndContour(Bitmap image, Double xScale, Double yScale, ContourType type, int color, Double alpha) {
		Bitmap bmpImage = image;
		if ((xScale != null) && (yScale != null))
			bmpImage = Bitmap.createScaledBitmap(image, (int) (image.getWidth() * xScale), (int) (image.getHeight() * yScale), false);
		Bitmap paddedBitmap = Bitmap.createBitmap(bmpImage.getWidth(), bmpImage.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas padCanvas = new Canvas(paddedBitmap);
		final Paint paint = new Paint();
		final Rect rect = new Rect(0, 0, bmpImage.getWidth(), bmpImage.getHeight());
		final Rect innerRect = new Rect(2, 2, bmpImage.getWidth() - 2, bmpImage.getHeight() - 2);

		paint.setAntiAlias(true);
		padCanvas.drawARGB(0, 0, 0, 0);

		//xfermode means the image will be drawn on top of background color not the other way round
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

		final Paint backPaint = new Paint();
		backPaint.setAntiAlias(true);
		backPaint.setColor(color);
		// Alpha applies only within [0, 1) and is scaled by 256, so 0.5 gives 128 and 0.999 gives
		// 255. A null alpha or an alpha of 1.0 leaves both paints opaque.
		if((alpha != null) && (alpha < 1.0) && (alpha >= 0.0)){
			int alphaForImage = (int)(alpha * 256);
			int alphaForbg = (int)(alpha * 256);
			paint.setAlpha(alphaForImage);
			backPaint.setAlpha(alphaForbg);
		}

		if(type == ContourType.ContourTypeRoundedCorner) {
			BitmapShader shader = new BitmapShader(bmpImage, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
			paint.setShader(shader);
			// The backing fills the full rectangle while the image fills innerRect, inset by 2
			// pixels, leaving a 2-pixel border of the backing colour.
			float roundPx = 6;
			padCanvas.drawRoundRect(new RectF(rect), roundPx, roundPx, backPaint);

			// for rounded corner
			padCanvas.drawRoundRect(new RectF(innerRect), roundPx, roundPx, paint);


		} else if(type == ContourType.ContourTypeCircle) {
			// The image is scaled to a square of side min(width, height), so non-square images are
			// stretched to fit.
			int diameter = (bmpImage.getWidth() < bmpImage.getHeight())? bmpImage.getWidth() : bmpImage.getHeight();
			bmpImage = Bitmap.createScaledBitmap(bmpImage, diameter, diameter, false);
			diameter -= 4; //accounts for white space border on background
			BitmapShader shader = new BitmapShader(bmpImage, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
			paint.setShader(shader);
			// For a 100x80 input, diameter is 80 and then 76, so the centre is (40,40), the
			// backing radius is 36 and the image radius is 34, leaving a 2-pixel ring of colour in
			// the top-left area of the 100x80 output.
			padCanvas.drawCircle(diameter/ 2 + 2, diameter / 2 + 2,
		                diameter / 2 + 2 - 4, backPaint);
			padCanvas.drawCircle(diameter/ 2 + 2, diameter / 2 + 2,
		                diameter / 2 - 4, paint);
		}
		return paddedBitmap;
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public static void tintBackground(View v, @ColorInt int color) {
		// mutate() in tintDrawable gives the view its own drawable state, so the tint does not
		// spread to other users of the same drawable.
		Drawable childBackground = tintDrawable(v.getBackground(), color);

		// setBackground exists only from API 16 (Jelly Bean), so older versions fall back to
		// setBackgroundDrawable.
		if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
			v.setBackgroundDrawable(childBackground);
		} else {
			v.setBackground(childBackground);
		}
	}

	public static Drawable tintDrawable(Drawable drawable, @ColorInt int color) {
		Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
		DrawableCompat.setTint(wrappedDrawable.mutate(), color);
		return wrappedDrawable;
	}

	public static Drawable makeRoundCornersDrawable(Context context, int fillColor, int strokeColor) {
		GradientDrawable shape = new GradientDrawable();
		float cornerRadius = Utilities.getInstance().dpToPx(4, context);
		// GradientDrawable takes an x and a y radius for each of the four corners, hence eight
		// equal 4dp values.
		shape.setCornerRadii(new float[] { cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius });
		shape.setColor(fillColor);
		shape.setStroke((int)Utilities.getInstance().dpToPx(1, context), strokeColor);
		return shape;
	}

}

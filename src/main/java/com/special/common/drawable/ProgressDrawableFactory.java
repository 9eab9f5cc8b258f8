package com.special.common.drawable;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * Draws ring icons: a ring in the given colour, and inside it, inset by the padding, the app's
 * drawable of the given name.
 */
public class ProgressDrawableFactory {

    /**
     * The ring alone when no drawable has the name. Throws on a colour Color.parseColor rejects.
     */
    public static BitmapDrawable createDrawable(Context context, String resName, String color, int width, int height, int left, int top) {
        return draw(context, findDrawable(context, resName), color, width, height, left, top);
    }

    /**
     * Null when no drawable has the name.
     */
    public static BitmapDrawable createValidDrawable(Context context, String resName, String color, int width, int height, int left, int top) {
        Drawable inner = findDrawable(context, resName);
        return inner == null ? null : draw(context, inner, color, width, height, left, top);
    }

    private static Drawable findDrawable(Context context, String resName) {
        int id = context.getResources().getIdentifier(resName, "drawable", context.getPackageName());
        return id == 0 ? null : ContextCompat.getDrawable(context, id);
    }

    private static BitmapDrawable draw(Context context, Drawable inner, String color, int width, int height, int left, int top) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.parseColor(color));
        paint.setStyle(Paint.Style.STROKE);
        float stroke = Math.max(1, Math.min(left, top) / 3f);
        paint.setStrokeWidth(stroke);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawOval(new RectF(stroke, stroke, width - stroke, height - stroke), paint);
        if (inner != null) {
            inner.setBounds(left, top, width - left, height - top);
            inner.draw(canvas);
        }
        return new BitmapDrawable(context.getResources(), bitmap);
    }
}

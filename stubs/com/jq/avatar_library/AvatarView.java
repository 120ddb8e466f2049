// Replacement for the avatar view (its library is served by no registry here): a round picture, or the
// person's initials on a coloured disc when there is no picture.
package com.jq.avatar_library;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

/**
 * Loads a photo URL that begins with "http" through Picasso. Otherwise it cancels any pending
 * Picasso load and draws up to two uppercase initials in white on a disc, coloured from the given
 * resource or grey for -1, textSizeDp×2 dp across.
 */
public class AvatarView extends ImageView {

    public AvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageUri(Uri uri) {
        try (java.io.InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            setImageBitmap(android.graphics.BitmapFactory.decodeStream(in));
        } catch (java.io.IOException e) {
            setImageBitmap(null);
        }
    }

    public void setImageWithText(String photoUrl, String name, String id, int textSizeDp, int colorRes) {
        if (!TextUtils.isEmpty(photoUrl) && photoUrl.startsWith("http")) {
            Picasso.get().load(photoUrl).into(this);
            return;
        }
        Picasso.get().cancelRequest(this); // a photo asked for earlier must not land on the initials
        float density = getResources().getDisplayMetrics().density;
        int size = (int) (textSizeDp * 2 * density);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(colorRes == -1 ? Color.GRAY : getResources().getColor(colorRes));
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        paint.setColor(Color.WHITE);
        paint.setTextSize(textSizeDp * density * 0.8f);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(initials(name), size / 2f, size / 2f - (paint.descent() + paint.ascent()) / 2, paint);
        setImageBitmap(bitmap);
    }

    private static String initials(String name) {
        StringBuilder sb = new StringBuilder();
        if (name != null) {
            for (String part : name.trim().split("\\s+")) {
                if (!part.isEmpty() && sb.length() < 2) sb.append(Character.toUpperCase(part.charAt(0)));
            }
        }
        return sb.toString();
    }
}

/*
 * Stand-in for HtmlTextView's HtmlHttpImageGetter (not served by any registry here): gives each <img> an
 * empty drawable, fetches the image over HTTP in the background, then shows it in the TextView.
 */
package org.sufficientlysecure.htmltextview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import java.io.InputStream;
import java.net.URL;

public class HtmlHttpImageGetter implements Html.ImageGetter {

    private final TextView container;
    private final String baseUrl;
    private final boolean matchParentWidth;

    public HtmlHttpImageGetter(TextView textView) {
        this(textView, null, false);
    }

    public HtmlHttpImageGetter(TextView textView, String baseUrl, boolean matchParentWidth) {
        this.container = textView;
        this.baseUrl = baseUrl;
        this.matchParentWidth = matchParentWidth;
    }

    @Override
    public Drawable getDrawable(String source) {
        UrlDrawable drawable = new UrlDrawable();
        new Thread(() -> {
            try (InputStream in = (baseUrl == null ? new URL(source) : new URL(new URL(baseUrl), source)).openStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap == null) {
                    return;
                }
                container.post(() -> {
                    BitmapDrawable image = new BitmapDrawable(container.getResources(), bitmap);
                    int width = image.getIntrinsicWidth();
                    int height = image.getIntrinsicHeight();
                    int max = container.getWidth() - container.getPaddingLeft() - container.getPaddingRight();
                    // Images wider than the text area shrink here even without matchParentWidth;
                    // the library's getter scales only when matchParentWidth is set, to the view's
                    // full width.
                    if (max > 0 && (matchParentWidth || width > max)) {
                        height = height * max / width;
                        width = max;
                    }
                    image.setBounds(0, 0, width, height);
                    drawable.image = image;
                    drawable.setBounds(0, 0, width, height);
                    container.setText(container.getText());
                });
            } catch (Exception e) {
                // the image stays empty
            }
        }).start();
        return drawable;
    }

    private static class UrlDrawable extends BitmapDrawable {
        Drawable image;

        @Override
        public void draw(Canvas canvas) {
            if (image != null) {
                image.draw(canvas);
            }
        }
    }
}

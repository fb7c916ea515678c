/*
 * Stand-in for the outside library com.youth.banner, written from the app's calls:
 * puts the image at path into a Banner page's ImageView (the app's GlideImageLoader does it).
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}

// Stand-in for the CarouselView library's ImageListener, which no registry serves: the callback
// that puts the image for a carousel position into its ImageView.
package com.synnapps.carouselview;

import android.widget.ImageView;

public interface ImageListener {
    void setImageForPosition(int position, ImageView imageView);
}

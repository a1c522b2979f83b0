// Stand-in for XPopup's XPopupImageLoader (library not served here): only the members this app calls.
package com.lxj.xpopup.interfaces;

import android.widget.ImageView;

/** Loads one image of the image viewer into its page. */
public interface XPopupImageLoader {
    void loadImage(int position, Object uri, ImageView imageView);
}

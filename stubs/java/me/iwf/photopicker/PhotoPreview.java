// Stand-in for me.iwf.photopicker.PhotoPreview (no registry serves it): opens PhotoPreviewActivity on
// the given photos (local paths or http URLs) at the current item.
package me.iwf.photopicker;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

public class PhotoPreview {
    static final String EXTRA_PHOTOS = "PHOTOS";
    static final String EXTRA_CURRENT_ITEM = "CURRENT_ITEM";

    public static PhotoPreviewBuilder builder() {
        return new PhotoPreviewBuilder();
    }

    public static class PhotoPreviewBuilder {
        private ArrayList<String> photos = new ArrayList<>();
        private int currentItem;

        public PhotoPreviewBuilder setPhotos(ArrayList<String> photos) {
            this.photos = photos;
            return this;
        }

        public PhotoPreviewBuilder setCurrentItem(int currentItem) {
            this.currentItem = currentItem;
            return this;
        }

        /** Accepted for the callers, which all pass false; the preview has no delete button. */
        public PhotoPreviewBuilder setShowDeleteButton(boolean showDeleteButton) {
            return this;
        }

        public void start(Activity activity) {
            activity.startActivity(new Intent(activity, PhotoPreviewActivity.class)
                    .putStringArrayListExtra(EXTRA_PHOTOS, photos)
                    .putExtra(EXTRA_CURRENT_ITEM, currentItem));
        }
    }
}

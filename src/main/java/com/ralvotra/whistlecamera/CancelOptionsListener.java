/*
 * Handles the cancel button of the Share/Delete options dialog built by
 * GalleryItemLongClickListener; a press only dismisses that dialog and does nothing to the
 * selected image.
 */
package com.ralvotra.whistlecamera;

import android.content.DialogInterface;

final class CancelOptionsListener implements DialogInterface.OnClickListener {
    final GalleryItemLongClickListener owner;

    CancelOptionsListener(GalleryItemLongClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}

/*
 * Handles "Yes" in the delete confirmation: it deletes the selected image's file from the
 * WhistleCamera folder on external storage, removes its name from the gallery list, and refreshes
 * the adapter.
 */
package com.ralvotra.whistlecamera;

import android.content.DialogInterface;
import android.os.Environment;

import java.io.File;

final class DeleteConfirmListener implements DialogInterface.OnClickListener {
  final OptionsClickListener owner;
  
  DeleteConfirmListener(OptionsClickListener optionsClickListener) {
    owner = optionsClickListener;
  }
  
  public final void onClick(DialogInterface dialogInterface, int which) {
    File file = new File(Environment.getExternalStorageDirectory() + "/WhistleCamera/" + owner.owner.activity.imageNames.get(owner.owner.activity.selectedIndex));
    file.delete();
    // The name is removed only after the path has been built from it; notifyDataSetChanged then
    // makes the gallery redraw without that entry.
    owner.owner.activity.imageNames.remove(owner.owner.activity.selectedIndex);
    owner.owner.activity.galleryAdapter.notifyDataSetChanged();
    dialogInterface.dismiss();
  }
}

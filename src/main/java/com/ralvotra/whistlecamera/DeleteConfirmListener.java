package com.ralvotra.whistlecamera;

import android.content.DialogInterface;
import android.os.Environment;

import java.io.File;

final class DeleteConfirmListener implements android.content.DialogInterface.OnClickListener {
  final OptionsClickListener owner;
  
  DeleteConfirmListener(OptionsClickListener temp) {
    owner = temp;
  }
  
  public final void onClick(DialogInterface dialogInterface, int i) {
    // The path is built before the list entry is removed, while selectedIndex still names this
    // file.
    File file = new File((new StringBuilder()).append(Environment.getExternalStorageDirectory()).append("/WhistleCamera/").append((String)owner.owner.activity.imageNames.get(owner.owner.activity.selectedIndex)).toString());
    file.delete();
    owner.owner.activity.imageNames.remove(owner.owner.activity.selectedIndex);
    // Refreshes the gallery after the name is gone, so the item disappears.
    owner.owner.activity.galleryAdapter.notifyDataSetChanged();
    dialogInterface.dismiss();
  }
}

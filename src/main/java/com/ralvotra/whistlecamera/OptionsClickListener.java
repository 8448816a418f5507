package com.ralvotra.whistlecamera;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

final class OptionsClickListener implements DialogInterface.OnClickListener {
  final GalleryItemLongClickListener owner;

  OptionsClickListener(GalleryItemLongClickListener longClickListener) {
    owner = longClickListener;
  }

  public final void onClick(DialogInterface dialogInterface, int which) {
    // which is the row index in the adapter built by GalleryItemLongClickListener: 0 is Share, and
    // 1, Delete, goes to the else branch.
    if(which == 0) {
      // Same path as GalleryAdapter and DeleteConfirmListener use: external storage, then
      // "/WhistleCamera/", then the file name, shared as a file: uri.
      Uri uri = Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/WhistleCamera/" + owner.activity.imageNames.get(owner.activity.selectedIndex)));
      Intent intent = new Intent();
      intent.setAction(Intent.ACTION_SEND);
      intent.putExtra(Intent.EXTRA_STREAM, uri);
      intent.setType("image/*");
      // The chooser lets the user pick the receiving app each time.
      owner.activity.startActivity(Intent.createChooser(intent, "share..."));
    } else {
      // No file is deleted here; only the Yes listener of this second dialog removes it.
      AlertDialog.Builder builder = new AlertDialog.Builder(owner.activity);
      builder.setTitle("Do you want to delete?");
      builder.setPositiveButton("Yes", new DeleteConfirmListener(this));
      builder.setNegativeButton("No", new DeleteCancelListener(this));
      builder.show();
    }
  }
}

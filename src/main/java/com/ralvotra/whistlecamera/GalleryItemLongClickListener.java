/*
 * On a long press in the gallery, stores the pressed position as the activity's selectedIndex and
 * shows a dialog that offers Share or Delete, plus a cancel button; OptionsClickListener then acts
 * on that index.
 */
package com.ralvotra.whistlecamera;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

final class GalleryItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final GalleryActivity activity;

    GalleryItemLongClickListener(GalleryActivity galleryActivity) {
        this.activity = galleryActivity;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
        try {
            // This is set before the dialog opens because the option and delete listeners find the
            // image only through selectedIndex.
            activity.selectedIndex = position;
            AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
            builder.setTitle("Choose your option...");
            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this.activity, android.R.layout.select_dialog_singlechoice);
            arrayAdapter.add("Share");
            arrayAdapter.add("Delete");
            builder.setNegativeButton("cancel", new CancelOptionsListener(this));
            builder.setAdapter(arrayAdapter, new OptionsClickListener(this));
            builder.show();
        } catch (Exception e) {
        }
        // Returning false reports the long press as not consumed.
        return false;
    }
}

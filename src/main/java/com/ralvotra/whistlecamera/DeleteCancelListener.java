/*
 * Handles the "No" button of the delete confirmation shown by OptionsClickListener: it dismisses
 * the dialog and leaves the selected image file and the name list as they were.
 */
package com.ralvotra.whistlecamera;

import android.content.DialogInterface;

final class DeleteCancelListener implements DialogInterface.OnClickListener
{
    final OptionsClickListener owner;

    DeleteCancelListener(OptionsClickListener optionsclicklistener)
    {
        owner = optionsclicklistener;
    }

    public final void onClick(DialogInterface dialogInterface, int which)
    {
        dialogInterface.dismiss();
    }
}

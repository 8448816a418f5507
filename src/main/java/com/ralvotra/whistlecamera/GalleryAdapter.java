/*
 * Supplies the gallery with one image view for each name in the activity's imageNames list,
 * decoding each file from the WhistleCamera folder on external storage. The item and the id are
 * both just the position, so the long-press and option listeners identify the image by its index
 * into imageNames.
 */
package com.ralvotra.whistlecamera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

public final class GalleryAdapter extends BaseAdapter {
    final GalleryActivity activity;
    private Context context;

    public GalleryAdapter(GalleryActivity galleryActivity, Context context) {
        activity = galleryActivity;
        this.context = context;
    }

    @Override
    public final int getCount() {
        return activity.imageNames.size();
    }

    @Override
    public final Object getItem(int position) {
        return position;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewGroup) {
        // A new ImageView is built on every call and the passed-in view is not reused, so each
        // bind decodes the full bitmap again.
        ImageView imageView = new ImageView(this.context);
        imageView.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
        imageView.setPadding(5, 5, 5, 5);
        Bitmap bitmap = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/WhistleCamera/" + this.activity.imageNames.get(position));
        imageView.setImageBitmap(bitmap);
        // Each cell is square with a side of two thirds of screenHeight, truncated to int; for
        // example, a height of 1200 gives 800 x 800.
        imageView.setLayoutParams(new Gallery.LayoutParams((int) (this.activity.screenHeight / 1.5), (int) (this.activity.screenHeight / 1.5)));
        // FIT_XY stretches the bitmap to fill that square, so a photo that is not square is
        // distorted.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }
}

/*
 * Orders strings in descending natural order by comparing the second argument to the first, so "b"
 * sorts before "a".
 */
package com.ralvotra.whistlecamera;

import java.util.Comparator;

final class ReverseStringComparator implements Comparator<String> {
    final GalleryActivity activity;

    ReverseStringComparator(GalleryActivity galleryActivity) {
        this.activity = galleryActivity;
    }

    @Override
    public final int compare(String str, String str2) {
        return str2.compareTo(str);
    }
}

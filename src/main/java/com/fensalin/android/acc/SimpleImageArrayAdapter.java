package com.fensalin.android.acc;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

/**
 * Shows each item, a mipmap resource id, as its image, in the spinner and in its drop-down.
 */
class SimpleImageArrayAdapter extends ArrayAdapter<Integer> {

    SimpleImageArrayAdapter(Context context, Integer[] images) {
        // No layout resource is inflated (0), so both getView and getDropDownView must stay
        // overridden.
        super(context, 0, images);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only when it is already an ImageView.
        ImageView imageView = convertView instanceof ImageView
                ? (ImageView) convertView : new ImageView(getContext());
        imageView.setImageResource(getItem(position));
        return imageView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // The drop-down shows the same image as the closed spinner.
        return getView(position, convertView, parent);
    }
}

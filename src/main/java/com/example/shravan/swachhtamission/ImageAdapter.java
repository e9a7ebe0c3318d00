/*
 * Backs a grid or list of complaint-category pictures. The adapter's size is the length of the
 * fixed drawable array, and getView turns each position into an ImageView showing that drawable,
 * reusing recycled views when the parent offers one. No per-item object or id is exposed.
 */
package com.example.shravan.swachhtamission;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

public class ImageAdapter extends BaseAdapter
{
    private Context mContext;

    public ImageAdapter(Context c) {
        mContext = c;
    }

    /**
     * The count comes only from mThumbIds, so adding or removing a drawable there changes the
     * number of cells shown.
     */
    public int getCount() {
        return mThumbIds.length;
    }

    /**
     * Every position yields null and id 0, so callers cannot look items up through these two
     * methods.
     */
    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    // create a new ImageView for each item referenced by the Adapter
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView;
        if (convertView == null) {
            // if it's not recycled, initialize some attributes
            imageView = new ImageView(mContext);
            // A new view is a fixed 256 by 256 pixel cell that crops its picture to fill.
            imageView.setLayoutParams(new ViewGroup.LayoutParams(256, 256));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

            imageView.setPadding(8, 8, 8, 8);
        } else {
            // A recycled view already has its size, scale type and padding, so only the picture is
            // replaced below; this cast assumes the parent only hands back views this method made.
            imageView = (ImageView) convertView;
        }

        // Position must lie in 0 to getCount() - 1, or the array lookup throws.
        imageView.setImageResource(mThumbIds[position]);
        return imageView;
    }

    // references to our images
    private Integer[] mThumbIds = {
            R.drawable.cat_dead_animal_1,
            R.drawable.cat_dust_bins_not_cleaned_2,
            R.drawable.cat_garbage_dump_3,
            R.drawable.cat_garbage_vehicle_not_arrived_4,
            R.drawable.cat_no_electricity_in_toilet_6,
            R.drawable.cat_no_water_supply_in_toilet_7,
            R.drawable.cat_sweeping_not_done_5,
            R.drawable.cat_toilet_blockage_8,
            R.drawable.cat_toilet_cleaning_9,

    };


}

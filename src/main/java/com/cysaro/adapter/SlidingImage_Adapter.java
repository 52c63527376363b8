/*
 * Pages a ViewPager through drawable resource ids. It builds a fresh ImageView for each page when
 * the pager asks for it and removes the view when the pager drops it. The page object is the view
 * itself, which is why isViewFromObject compares by identity.
 */
package com.cysaro.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

/** The home screen's image carousel: one page per drawable id. */
public class SlidingImage_Adapter extends PagerAdapter {
    private Context context;
    private ArrayList<Integer> images;

    public SlidingImage_Adapter(Context context, ArrayList<Integer> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        // FIT_XY stretches each image to fill the page and ignores its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setImageResource(images.get(position));
        // The pager expects instantiateItem to add the view to the container itself before
        // returning its key.
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}

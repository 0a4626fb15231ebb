/*
 * Supplies the ViewPager with one page per entry of the shared list. A page is built from
 * rhymes_detail_page when the pager asks for its position and removed again when the pager
 * discards it. The pager keys pages by the view itself, so instantiateItem returns the page and
 * isViewFromObject compares by identity.
 */
package com.cyleren.audiobanglachora;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.cyleren.audiobanglachora.model.Rhymes;

import java.util.ArrayList;

/**
 * The pages of the details screen, each the entry's picture and title.
 */
public class RhymesDetailAdapter extends PagerAdapter {
    private Context context;
    private ArrayList<Rhymes> rhymesList;

    public RhymesDetailAdapter(Context context, ArrayList<Rhymes> rhymesList) {
        this.context = context;
        this.rhymesList = rhymesList;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = LayoutInflater.from(context).inflate(R.layout.rhymes_detail_page, container, false);
        Rhymes rhymes = rhymesList.get(position);
        ((TextView) page.findViewById(R.id.title)).setText(rhymes.getTitle());
        ((ImageView) page.findViewById(R.id.image)).setImageResource(rhymes.getImage());
        // The page is inflated with attach set to false, and the PagerAdapter contract leaves
        // adding it to the container to instantiateItem.
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // The size is read from the list on every call, and the pager expects notifyDataSetChanged
        // after that list changes.
        return rhymesList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}

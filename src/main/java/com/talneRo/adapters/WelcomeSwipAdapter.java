/*
 * Supplies welcome pages to a ViewPager, one per title passed in, pairing each title with the text
 * at the same index in a resource string array.
 */
package com.talneRo.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.talneRo.R;

import java.util.Arrays;
import java.util.List;

public class WelcomeSwipAdapter extends PagerAdapter {

    private Context context;
    private LayoutInflater layoutInflater;

    private int numberOfPages;

    private List<String> titleList;
    private List<String> textList;

    public WelcomeSwipAdapter(Context context, List<String> titles) {
        this.context = context;
        this.titleList = titles;
        // The text array must hold at least as many entries as titleList, because the page count
        // comes from the titles.
        textList = Arrays.asList(context.getResources().getStringArray(R.array.welcome_text_array));

        numberOfPages = titleList.size();
    }

    @Override
    public int getCount() {
        return numberOfPages;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflated with attachToRoot false and then added to the container by hand. The page view
        // itself is returned as the key that isViewFromObject compares by identity.
        View view = layoutInflater.inflate(R.layout.item_welcome_view_pager, container, false);

        TextView title = view.findViewById(R.id.welcomeTitle);
        TextView text = view.findViewById(R.id.welcomeText);
        title.setText(titleList.get(position));
        text.setText(textList.get(position));


        container.addView(view);

        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The cast requires the page layout's root to be a RelativeLayout; any other root type
        // throws ClassCastException.
        container.removeView((RelativeLayout)object);
    }
}

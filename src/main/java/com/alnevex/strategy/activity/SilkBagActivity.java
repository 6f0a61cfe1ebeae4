/*
 * Hosts a two-page swiper with tab titles taken from titles. Each page is a SilkbagFragment built
 * with its page position, so position 0 pairs with the first title and position 1 with the second.
 */
package com.alnevex.strategy.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.alnevex.strategy.R;
import com.alnevex.strategy.base.BaseAct;
import com.alnevex.strategy.fragment.SilkbagFragment;

public class SilkBagActivity extends BaseAct {
    /**
     * Its length sets the page count, so adding a title adds a page.
     */
    private final String[] titles = {"游记", "攻略"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_silk_bag);
        ViewPager viewPager = findViewById(R.id.silk_bag_pager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter calls getItem only when the fragment manager holds no
                // fragment yet for that position.
                return new SilkbagFragment(SilkBagActivity.this, position);
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
    }
}

/*
 * Builds the home page: a ViewPager with three tab pages and a TabLayout tied to it, so swipes and
 * tab taps stay in step. The adapter creates each page's fragment from its position and reads
 * titles from string resources in the same order. tabsHandler is a main-looper Handler that keeps
 * a reference to this fragment, so tasks posted to it run on the UI thread and can reach
 * mViewPager to switch tabs.
 */
package com.braderia.scientificcalculator.function.homepage;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.braderia.scientificcalculator.R;
import com.braderia.scientificcalculator.function.calculator.CalculatorFragment;
import com.braderia.scientificcalculator.function.equation.EquationFragment;
import com.braderia.scientificcalculator.function.photo.PhotoFragment;
import com.google.android.material.tabs.TabLayout;

/**
 * The home page: a pager of the three tabs Calculator, Equation and Photo.
 */
public class HomePageFragment extends Fragment {
    /**
     * Public so tasks run through tabsHandler can change the page; it is null until onCreateView
     * runs.
     */
    public ViewPager mViewPager;
    public final HomePageTabsHandler tabsHandler = new HomePageTabsHandler(this);

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_page, container, false);
        mViewPager = view.findViewById(R.id.home_view_pager);
        // With three pages, a limit of two keeps every page's fragment alive, so switching tabs
        // never rebuilds a tab's view or loses its input.
        mViewPager.setOffscreenPageLimit(2);
        // The child fragment manager is used because the page fragments are nested inside this
        // fragment.
        mViewPager.setAdapter(new HomePagerAdapter(getChildFragmentManager()));
        ((TabLayout) view.findViewById(R.id.home_tabs)).setupWithViewPager(mViewPager);
        return view;
    }

    /**
     * Runs the ui/tabs Select*TabRunnable tasks that switch the pager to a tab.
     */
    public static class HomePageTabsHandler extends Handler {
        public final HomePageFragment homePageFragment;

        public HomePageTabsHandler(HomePageFragment homePageFragment) {
            // Bound to the main looper, so anything posted here runs on the UI thread whichever
            // thread posts it.
            super(Looper.getMainLooper());
            this.homePageFragment = homePageFragment;
        }
    }

    /**
     * One fragment per tab.
     */
    public class HomePagerAdapter extends FragmentPagerAdapter {
        /**
         * The order must match the positions in getItem, and the array length alone sets the page
         * count.
         */
        private final int[] titles = {R.string.tab_calculator, R.string.tab_equation, R.string.tab_photo};

        public HomePagerAdapter(FragmentManager fragmentManager) {
            // Only the visible page is resumed, so PhotoFragment.onResume, and its permission
            // check, runs only while the Photo tab is current.
            super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0: // calculator tab
                    return new CalculatorFragment();
                case 1: // equation tab
                    return new EquationFragment();
                // Position 2 falls through to default, as would any other position.
                default: // photo tab
                    return new PhotoFragment();
            }
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getString(titles[position]);
        }
    }
}

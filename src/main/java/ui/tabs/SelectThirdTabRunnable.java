package ui.tabs;

import com.braderia.scientificcalculator.function.homepage.HomePageFragment.HomePageTabsHandler;

/**
 * Switches the home pager to the third tab (index 2) when run, for example when posted.
 */
public class SelectThirdTabRunnable implements Runnable {
    public final HomePageTabsHandler fragment;

    public SelectThirdTabRunnable(HomePageTabsHandler homePageTabsHandler) {
        fragment = homePageTabsHandler;
    }

    @Override
    public void run() {
        fragment.homePageFragment.mViewPager.setCurrentItem(2);
    }
}

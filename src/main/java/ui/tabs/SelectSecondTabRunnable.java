/*
 * When run, switches the home page fragment's view pager to page 1. It reaches the pager through
 * the tabs handler at run time.
 */
package ui.tabs;

import com.braderia.scientificcalculator.function.homepage.HomePageFragment.HomePageTabsHandler;

public class SelectSecondTabRunnable implements Runnable {

    public final HomePageTabsHandler tabsHandler;

    public SelectSecondTabRunnable(HomePageTabsHandler homePageTabsHandler) {
        tabsHandler = homePageTabsHandler;
    }

    @Override
    public void run() {
        tabsHandler.homePageFragment.mViewPager.setCurrentItem(1);
    }
}

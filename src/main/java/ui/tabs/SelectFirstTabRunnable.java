/*
 * When run, switches the home page fragment's view pager to page 0. It reaches the pager through
 * the tabs handler at run time.
 */
package ui.tabs;

import com.braderia.scientificcalculator.function.homepage.HomePageFragment.HomePageTabsHandler;

public class SelectFirstTabRunnable implements Runnable {

    public final HomePageTabsHandler tabsHandler;

    public SelectFirstTabRunnable(HomePageTabsHandler homePageTabsHandler) {
        tabsHandler = homePageTabsHandler;
    }

    @Override
    public void run() {
        tabsHandler.homePageFragment.mViewPager.setCurrentItem(0);
    }
}

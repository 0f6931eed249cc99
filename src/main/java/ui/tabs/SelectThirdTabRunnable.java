/*
 * When run, switches the home page fragment's view pager to page 2. It reaches the pager through
 * the tabs handler at run time.
 */
package ui.tabs;

import com.braderia.scientificcalculator.function.homepage.HomePageFragment.HomePageTabsHandler;

public class SelectThirdTabRunnable implements Runnable {
    public final HomePageTabsHandler tabsHandler;

    public SelectThirdTabRunnable(HomePageTabsHandler homePageTabsHandler) {
        tabsHandler = homePageTabsHandler;
    }

    @Override
    public void run() {
        tabsHandler.homePageFragment.mViewPager.setCurrentItem(2);
    }
}

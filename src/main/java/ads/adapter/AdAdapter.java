/*
 * Minimal ad lifecycle: a loader attaches a listener, calls load, and destroys the ad when
 * replacing it.
 */
package ads.adapter;

import ads.core.AdListener2;

public interface AdAdapter {

    void setAdListener(AdListener2 listener);

    void load();

    void destroy();


}

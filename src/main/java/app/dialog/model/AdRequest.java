/*
 * Pairs an AdType with the units to try for it; both references are fixed once built.
 */
package app.dialog.model;

import ads.core.network.AdUnit;

import java.util.ArrayList;

public class AdRequest {

    public final AdType type;
    public final ArrayList<AdUnit> units;

    public AdRequest(AdType type, ArrayList<AdUnit> units) {
        this.type = type;
        this.units = units;
    }
}

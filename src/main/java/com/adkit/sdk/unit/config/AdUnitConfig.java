/*
 * Mutable settings of one ad unit: its ids, category, context, interaction listener and an
 * initialized flag that starts false.
 */
package com.adkit.sdk.unit.config;

import android.content.Context;

import ads.core2.AdInteractionListener;

/**
 * The configuration of one ad unit.
 */
public class AdUnitConfig {
    public boolean initialized;
    public String category;
    public String unitId;
    public String placementId;
    public Context context;
    public AdInteractionListener listener;
}

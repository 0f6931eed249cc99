package com.adkit.sdk.shared;

/**
 * An ad shared across the app.
 */
public class SharedAd {
}

package com.adkit.sdk.base.entity;

/**
 * The raw data of one returned ad.
 */
public class AdData {
}

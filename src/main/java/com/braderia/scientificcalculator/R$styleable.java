/*
 * Exposes two public static final int arrays, of ten and seven values, and declares no other
 * members.
 */
package com.braderia.scientificcalculator;

public final class R$styleable {

  public static final int[] attributeIds = { 2130968625, 2130968658, 2130968660, 2130968675, 2130968776, 2130968795, 2130969020, 2130969175, 2130969301, 2130969423 };

  public static final int[] secondaryAttributeIds = { 2130968871, 2130968872, 2130968873, 2130968874, 2130968875, 2130969256, 2130969284 };
}

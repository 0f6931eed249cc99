/*
 * Exposes one public static final int constant, mintegral, and nothing else.
 */
package com.braderia.scientificcalculator;

public final class R$id {

  public static final int mintegral = 2131362512;
}

/*
 * Declares an empty final class in this package, having no members.
 */
package com.braderia.scientificcalculator;

public final class R$attr {}

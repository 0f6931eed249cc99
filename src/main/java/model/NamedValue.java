/*
 * Mutable triple of a name, a unit and a numeric amount.
 */
package model;

public class NamedValue {

    public NamedValue(String name, String unit, double amount) {
        this.name = name;
        this.unit = unit;
        this.amount = amount;
    }

    public String name;
    public String unit;
    public double amount;
}

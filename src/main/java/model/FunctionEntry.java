/*
 * Mutable holder for a function expression with its label, title and description. Range, step,
 * selected and enabled keep Java defaults (0, false) until assigned. toString gives "title -
 * expression".
 */
package model;

public class FunctionEntry {

    public String expression;
    public String label;
    public String title;
    public String description;
    public double rangeStart;
    public double rangeEnd;
    public double stepSize;
    public boolean selected;
    public boolean enabled;



    public FunctionEntry(String expression, String label, String title, String description) {
        this.expression  = expression;
        this.label       = label;
        this.title       = title;
        this.description = description;
    }

    public String toString(){
        return title + " - " + expression;
    }

}

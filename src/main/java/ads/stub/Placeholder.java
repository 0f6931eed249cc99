/*
 * Empty class with no fields or methods.
 */
package ads.stub;

public class Placeholder {
}

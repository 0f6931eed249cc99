/*
 * Empty public class with no fields or methods, so it can only serve as a base type.
 */
package app.manager;

public class ResponseBase {
}

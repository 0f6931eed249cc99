package app.analytics.internal;

/**
 * A part of the measurement runtime that reaches the others through its services.
 */
public abstract class BaseComponent {
    public final ComponentContext services;

    public BaseComponent(ComponentContext services) {
        // Kept as given for the component's lifetime.
        this.services = services;
    }
}

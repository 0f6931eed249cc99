/*
 * The three ad kinds a dialog request can name, each with a string label.
 */
package app.dialog.model;

public enum AdType {
    INTERSTITIAL("interstitial"),
    NATIVE("native"),
    APP_WALL("appWall");

    public String label;

    AdType(String label) {
        this.label = label;
    }
}

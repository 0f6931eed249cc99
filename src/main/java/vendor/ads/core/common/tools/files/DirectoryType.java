package vendor.ads.core.common.tools.files;

/**
 * The SDK's folders under the app's files folder.
 */
public enum DirectoryType {
    MBRIDGE_OTHER("other");

    /**
     * Relative to the "ad_sdk" folder that FileUtils.getDir places under files.
     */
    public final String path;

    DirectoryType(String path) {
        this.path = path;
    }
}

/*
 * Kinds of downloaded resource; each carries an int value, here 0 through 4, equal to its
 * position.
 */
package download;

public enum ResourceType {
    /**
     * 视频
     */
    DOWNLOAD_RESOURCE_TYPE_VIDEO(0),
    /**
     * zip
     */
    DOWNLOAD_RESOURCE_TYPE_ZIP(1),

    DOWNLOAD_RESOURCE_TYPE_IMAGE(2),

    DOWNLOAD_RESOURCE_TYPE_HTML(3),

    DOWNLOAD_RESOURCE_TYPE_OTHER(4);

    public int value;

    /**
     * Constructor
     *
     * @param value The actual value
     */
    ResourceType(int value) {
        this.value = value;
    }
}

package sdk.ads.core.download.result;

/**
 * What a template preload produced: the local file of the template.
 */
public class PreloadResult {
    public String path;
}

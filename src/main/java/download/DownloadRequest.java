/*
 * Describes one download: payload, source url, target file name, weight and resource type, with
 * baseUrl derived from url.
 */
package download;

import java.net.MalformedURLException;
import java.net.URL;

public class DownloadRequest<T> {

    public T data;
    public String baseUrl;

    public String url;

    public String fileName;

    public String userData;

    public int weight = 100;

    public ResourceType listener;

    public DownloadRequest(T data, String url, String fileName, int weight, ResourceType mCallBack) {
        this.data = data;
        this.url = url;
        this.fileName = fileName;
        this.weight = weight;
        this.listener = mCallBack;

        try {
            URL tmpUrl = new URL(url);
            // Keeps protocol, host and path only, dropping port, query and fragment, so urls
            // differing only in their query share a baseUrl and thus one task key.
            baseUrl = tmpUrl.getProtocol() + "://" + tmpUrl.getHost() + tmpUrl.getPath();
        } catch (MalformedURLException e) {
            // A null or malformed url leaves baseUrl empty.
            baseUrl = "";
            return;
        }
    }

}

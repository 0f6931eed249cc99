package vendor.ads.core.common.tools.files;

import com.adkit.sdk.base.app.AdSdk;

import java.io.File;

/**
 * The SDK's folders.
 */
public final class FileUtils {

    /** The folder of the type, made when missing. */
    public static String getDir(DirectoryType type) {
        File dir = new File(AdSdk.getInstance().context.getFilesDir(), "ad_sdk/" + type.path);
        // mkdirs does nothing when the folder exists, so repeated calls are harmless.
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}

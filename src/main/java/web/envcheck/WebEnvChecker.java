/*
 * Holds a static instance slot and a Runnable that replaces web_check_env_js_file.txt, in the
 * directory for DirectoryType.MBRIDGE_OTHER, with new content.
 */
package web.envcheck;

import java.io.File;

import vendor.ads.core.common.tools.files.DirectoryType;
import vendor.ads.core.common.tools.files.FileUtils;
import h.f.a.network.ErrorMessages;

public final class WebEnvChecker {

    public static WebEnvChecker instance;

    /** Replaces the cached environment-check script on disk with the given content. */
    public static final class EnvJsWriter implements Runnable {
        public final String content;

        public EnvJsWriter(WebEnvChecker checker, String content) {
            this.content = content;
        }

        @Override
        public final void run() {
            try {
                String dirs = FileUtils.getDir(DirectoryType.MBRIDGE_OTHER);
                File file = new File(dirs, "web_check_env_js_file.txt");
                // Because the old file is deleted first, it is gone even if the write below fails.
                if (file.exists()) {
                    file.delete();
                }
                // getBytes() encodes with the platform default charset, which is UTF-8 on Android.
                ErrorMessages.writeBytes(this.content.getBytes(), file);
            } catch (Exception e) {
                // Failures are swallowed, so the thread ends without reporting any result.
                e.getMessage();
            }

        }
    }
}

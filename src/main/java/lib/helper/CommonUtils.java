/*
 * Looks up Android resource ids by name and reads whole files as UTF-8 text.
 */
package lib.helper;

import android.content.Context;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Resource and file helpers.
 */
public final class CommonUtils {
    public static int getResourceId(Context context, String name, String type) {
        // getIdentifier returns 0 when no resource of that name and type exists in the app's
        // package.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static String readFile(File file) throws Exception {
        // Reads the entire file into memory at once.
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }
}

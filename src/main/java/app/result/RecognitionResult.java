package app.result;

import android.graphics.Bitmap;
import android.graphics.Rect;

// Container class defining the result of recognition process.
public class RecognitionResult {
    public Bitmap bitmap;  // bitmap of the full preview
    public Rect region;
    public String latex;
}

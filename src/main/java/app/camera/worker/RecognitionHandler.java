/*
 * Runs one recognition request per message on a looper thread. A preview frame's YUV bytes are
 * rotated upright if needed and converted to ARGB pixels; the part under the crop view's rectangle
 * is then copied out, JPEG-encoded and posted as a base64 data URL in a JSON body. A reply holding
 * a "latex" string is delivered to the host along with the full-preview bitmap and region; other
 * outcomes after the request is sent recycle that bitmap and deliver null. A shutdown message
 * clears the running flag, so later messages are ignored, and quits the looper.
 */
package app.camera.worker;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Base64;

import app.ads.AppPreferences;
import app.camera.CameraPreviewHandler;
import app.camera.CameraTarget;
import app.camera.preview.PreviewFrame;
import app.result.RecognitionResult;

import com.lorretec.core.Math;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

// Handler running in background worker-thread, handling the recognition process.
//
public final class RecognitionHandler extends Handler {
    /**
     * Every use casts this to CameraPreviewHandler, so the host must be one or a request throws
     * ClassCastException.
     */
    public final CameraTarget host;
    /**
     * Cleared only by the shutdown message and checked before each message is handled.
     */
    public boolean running = true;

    public RecognitionHandler(CameraTarget host) {
        this.host = host;
    }

    @Override
    public final void handleMessage(Message message) {
        if (message == null || !running) {
            return;
        }
        switch (message.what) {
            // A message whose obj is not a PreviewFrame falls through to the break and produces no
            // delivery.
            case 500: { // recognition request
                if (message.obj instanceof PreviewFrame) {
                    PreviewFrame frame = (PreviewFrame) message.obj;
                    RecognitionResult result = new RecognitionResult();

                    /* Get a decoded bitmap of the full preview */
                    byte[] data;
                    // An unrotated frame's buffer is used in place, with no copy.
                    if (frame.rotation == 0) {
                        data = frame.data;
                    } else {
                        // rotate the YUV data by the frame's rotation
                        if ((frame.rotation % 90 != 0) || (frame.rotation < 0) || (frame.rotation > 270)) {
                            // Only 90, 180 and 270 pass here, since 0 took the branch above.
                            throw new IllegalArgumentException(
                                    "0 <= rotation < 360, rotation % 90 == 0");
                        }

                        byte[] yuv = new byte[frame.data.length];
                        // Size of the Y plane; the interleaved chroma bytes start at this offset
                        // in both the input and output buffers.
                        int inputOffset = frame.width * frame.height;

                        // Worked cases: 90 sets swap and flipX, 180 sets flipX and flipY, and 270
                        // sets swap and flipY, since 270 % 270 is 0.
                        boolean swap = frame.rotation % 180 != 0;
                        boolean flipX = frame.rotation % 270 != 0;
                        boolean flipY = frame.rotation >= 180;

                        for (int y = 0; y < frame.height; y++) {
                            for (int x = 0; x < frame.width; x++) {
                                int yIn = y * frame.width + x;
                                // Each chroma pair is shared by a 2x2 block of luma samples, so
                                // the row index is halved and x is rounded down to even.
                                int uIn = (y >> 1) * frame.width + inputOffset + (x & ~1);
                                int vIn = uIn + 1;

                                int outWidth = swap ? frame.height : frame.width;
                                int outHeight = swap ? frame.width : frame.height;
                                int ox = swap ? y : x;
                                int oy = swap ? x : y;
                                if (flipX) {
                                    ox = outWidth - ox - 1;
                                }
                                if (flipY) {
                                    oy = outHeight - oy - 1;
                                }

                                // Output chroma lands in the pair covering the output pixel's 2x2
                                // block, using the output width as the row stride.
                                int uOut = (oy >> 1) * outWidth + inputOffset + (ox & ~1);
                                int vOut = uOut + 1;
                                yuv[oy * outWidth + ox] = (byte) (frame.data[yIn] & 0xff);
                                yuv[uOut] = (byte) (frame.data[uIn] & 0xff);
                                yuv[vOut] = (byte) (frame.data[vIn] & 0xff);
                            }
                        }

                        data = yuv;
                    }

                    // For quarter turns the upright image is height wide and width tall, e.g. a
                    // 640x480 frame becomes 480x640.
                    int preWidth = frame.rotation == 90 || frame.rotation == 270 ? frame.height : frame.width;
                    int preHeight = frame.rotation == 90 || frame.rotation == 270 ? frame.width : frame.height;
                    int[] out = new int[frame.width * frame.height];
                    final int ALPHA_MASK = 0xff000000;
                    final int frameSize = preWidth * preHeight;

                    // Convert YUV to RGB
                    for (int j = 0, yp = 0; j < preHeight; j++) {
                        // Chroma row for this luma row: rows j and j+1 share one interleaved row,
                        // which is read V first, then U.
                        int uvp = frameSize + (j >> 1) * preWidth;
                        int u = 0;
                        int v = 0;

                        for (int i = 0; i < preWidth; i++, yp++) {
                            // Luma below 16 is clamped to 0 before scaling.
                            int y = (0xff & data[yp]) - 16;

                            if (y < 0) {
                                y = 0;
                            }
                            // One V/U pair is read per two pixels, on even columns, and reused for
                            // the following odd column.
                            if ((i & 1) == 0) {
                                v = (0xff & data[uvp++]) - 128;
                                u = (0xff & data[uvp++]) - 128;
                            }
                            // Fixed-point arithmetic with 10 fractional bits; each channel is
                            // clamped to 18 bits (0..262143), so dropping the low 10 bits leaves
                            // 0..255.
                            int y1192 = 1192 * y;
                            int r = (y1192 + 1634 * v);
                            int g = (y1192 - 833 * v - 400 * u);
                            int b = (y1192 + 2066 * u);

                            if (r < 0) {
                                r = 0;
                            } else if (r > 262143) {
                                r = 262143;
                            }

                            if (g < 0) {
                                g = 0;
                            } else if (g > 262143) {
                                g = 262143;
                            }

                            if (b < 0) {
                                b = 0;
                            } else if (b > 262143) {
                                b = 262143;
                            }
                            // The shifts move bits 10..17 of each channel into the red, green and
                            // blue bytes; e.g. Y 116 with no chroma gives 119200 per channel,
                            // 119200 >> 10 = 116, so the pixel is 0xff747474.
                            out[yp] = ALPHA_MASK | ((r << 6) & 0xff0000) | ((g >> 2) & 0xff00) | ((b >> 10) & 0xff);
                        }
                    }

                    // resolve region, unless the view is no longer reachable
                    if (((CameraPreviewHandler) this.host).viewRef.get() == null) {
                        // Leaves without delivering anything, so a request made while the view is
                        // gone gets no reply.
                        break;
                    }
                    Rect preRect = ((CameraPreviewHandler) this.host).viewRef.get().getWindowRect();
                    Rect winPreRect = ((CameraPreviewHandler) this.host).viewRef.get().getWindowPreviewRect();

                    RectF camRect = ((CameraPreviewHandler) this.host).viewRef.get().getCropRect();
                    // Crop coordinates are in view pixels, and the ratio scales them to the window
                    // preview rectangle; e.g. 1080/540 = 2 maps a crop left of 100 to 200, and the
                    // offset then adds the preview's left and top.
                    float scaleRatio = (float) winPreRect.width() / preRect.width();
                    Rect region = new Rect(
                            (int) (camRect.left * scaleRatio),
                            (int) (camRect.top * scaleRatio),
                            (int) (camRect.right * scaleRatio),
                            (int) (camRect.bottom * scaleRatio)
                    );
                    region.offset(winPreRect.left, winPreRect.top);

// cropped bitmap
                    int[] pixels = new int[region.width() * region.height()];
                    // The copy indexes out with preWidth as the row stride and expects the region
                    // to lie inside the preWidth by preHeight image; an index outside it throws.
                    int posX = 0;
                    int posY = 0;
                    for (int j = region.top; j < region.bottom; j++) {
                        posX = 0;
                        for (int i = region.left; i < region.right; i++) {
                            pixels[posX + posY * region.width()] = out[i + j * preWidth];
                            posX += 1;
                        }
                        posY += 1;
                    }

                    // The full-preview bitmap goes into the result, while the cropped one is only
                    // sent and then recycled in the finally block.
                    Bitmap bmp = Bitmap.createBitmap(preWidth, preHeight, Bitmap.Config.ARGB_8888);
                    bmp.setPixels(out, 0, preWidth, 0, 0, preWidth, preHeight);
                    result.bitmap = bmp;
                    result.region = region;

                    Bitmap thisBitmap = Bitmap.createBitmap(region.width(), region.height(), Bitmap.Config.ARGB_8888);
                    thisBitmap.setPixels(pixels, 0, region.width(), 0, 0, region.width(), region.height());

                    OkHttpClient client = new OkHttpClient();
                    final MediaType JSON = MediaType.parse("application/json");

                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    // Quality 100 is the highest JPEG quality the call accepts.
                    thisBitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);

                    // Base64.DEFAULT inserts line breaks into the encoded text.
                    String imageData = "data:image/jpeg;base64," + Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT);

                    JSONObject body = new JSONObject();

                    try {
                        // The request body is a JSON object with a single "url" field holding the
                        // data URL.
                        body.put("url", imageData);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    RequestBody requestBody = RequestBody.create(JSON, body.toString());

                    // The endpoint comes from the "recognition_url" preference, falling back to
                    // the built-in address; two extra headers are filled from Math.get1 and
                    // Math.get2 with the view's context.
                    Request recognizeImage = new Request.Builder()
                            .url(AppPreferences.INSTANCE.prefs.getString("recognition_url", "https://api.mathpix.com/v3/latex"))
                            .addHeader("content-type", "application/json")
                            .addHeader("app_id", Math.get1(((CameraPreviewHandler) host).viewRef.get().getContext()))
                            .addHeader("app_key", Math.get2(((CameraPreviewHandler) host).viewRef.get().getContext()))
                            .method("POST", requestBody)
                            .build();


                    try {
                        // A synchronous call that blocks this worker thread, not the UI thread,
                        // until a reply arrives or an IOException is thrown.
                        Response response = client.newCall(recognizeImage).execute();
                        ResponseBody responseBody = response.body();

                        if (responseBody != null) {
                            String responseString = responseBody.string();

                            if (responseString != null) {
                                JSONObject json = new JSONObject(responseString);

                                // Only a reply with a "latex" key counts as success; any other
                                // JSON, a missing body or a caught exception falls through to the
                                // null delivery below.
                                if (json.has("latex")) {
                                    result.latex = json.getString("latex");
                                    ((CameraPreviewHandler) this.host).deliverResult(result);
                                    // Leaves the switch after the finally block runs, so the full
                                    // bitmap stays alive in the delivered result.
                                    break;
                                }
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } finally {
                        // Runs on every exit from the try, including the success break, so the
                        // cropped bitmap is freed once the request has run.
                        if (thisBitmap != null && !thisBitmap.isRecycled()) {
                            thisBitmap.recycle();
                        }
                    }

                    // On the failure path the full bitmap is freed before null is delivered, so
                    // the host receives no recycled bitmap.
                    recycleBitmap(result.bitmap);
                    ((CameraPreviewHandler) this.host).deliverResult(null);
                }
                break;
            }
            case 501: { // shutdown request
                // Clearing the flag first makes any messages still queued return at once.
                this.running = false;
                // handleMessage runs on this handler's own looper thread, so myLooper() returns
                // the loop the worker thread started.
                Looper.myLooper().quit();
                break;
            }
        }
    }

    /**
     * Does nothing for a null or already-recycled bitmap, so repeated calls are harmless.
     */
    public static void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }
}

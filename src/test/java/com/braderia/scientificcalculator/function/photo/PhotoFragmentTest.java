/*
 * Runs the photo tab end to end under Robolectric. Before each test a local MockWebServer takes
 * the place of the recognition service, its URL is written to the app's preferences under
 * recognition_url, and a shadow back camera is registered. The shoot helper opens the tab, fakes
 * the preview surface, presses capture and feeds one preview frame. It then polls the main looper
 * until the DialogPhoto dialog shows something other than the solving text, or until a toast
 * appears. Tests queue a LaTeX reply and check the shown answer and the uploaded request; others
 * cover a stopped server and a missing camera permission.
 */
package com.braderia.scientificcalculator.function.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.braderia.scientificcalculator.R;
import com.braderia.scientificcalculator.activities.HomePageActivity;
import com.vincent.mathpix.lib.MathpixCameraView;

import app.ads.AppPreferences;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import java.net.InetAddress;
import java.time.Duration;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PhotoFragmentTest {
    private final MockWebServer server = new MockWebServer();
    private HomePageActivity activity;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, and the loopback address keeps the server on
        // this machine.
        server.start(InetAddress.getLoopbackAddress(), 0);
        // Written in setUp, so the value is in place before any test builds the activity.
        // server.url gives the full address, including the chosen port.
        AppPreferences.INSTANCE.prefs.edit().putString("recognition_url", server.url("/v3/latex").toString()).apply();
        // Registers camera 0 as a back-facing camera mounted at 90 degrees, so the camera view has
        // a device to open.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        back.orientation = 90;
        ShadowCamera.addCameraInfo(0, back);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private View openPhotoTab() {
        activity = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        ((ViewPager) activity.findViewById(R.id.home_view_pager)).setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        // The root view lets later lookups reach any view in the window, including the permission
        // panel.
        return activity.findViewById(R.id.camera_view).getRootView();
    }

    /** Opens the camera, presses the shutter and hands the camera a grey frame; returns the result dialog's text. */
    private String shoot() throws Exception {
        View root = openPhotoTab();
        MathpixCameraView cameraView = root.findViewById(R.id.camera_view);
        // There is no real texture, so the surface listener is called directly with null and the
        // view's own size, which lets the controller open the camera.
        cameraView.controller.surfaceListener.onSurfaceTextureAvailable(null, cameraView.getWidth(), cameraView.getHeight());
        root.findViewById(R.id.img_capture).performClick();
        // Advances the looper clock by one second, so work posted with a delay after the shutter
        // click gets to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Camera.Parameters parameters = cameraView.controller.camera.getParameters();
        // width*height*3/2 bytes is the size of an NV21 (YUV 4:2:0) preview frame, Android's
        // default preview format. A 640x480 preview, for example, gives 460800 bytes.
        byte[] frame = new byte[parameters.getPreviewSize().width * parameters.getPreviewSize().height * 3 / 2];
        // 128 in every byte gives a uniform mid-grey picture with neutral colour.
        java.util.Arrays.fill(frame, (byte) 128);
        shadowOf(cameraView.controller.camera).invokePreviewCallback(frame);
        // Up to 1000 rounds of 20 ms each, about 20 seconds plus idling time. A toast with no
        // dialog ends the loop with null, which the server-down test relies on.
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("DialogPhoto");
            if (dialog != null && dialog.getView() != null) {
                TextView result = dialog.getView().findViewById(R.id.txt_photo_result);
                // While recognition runs, the dialog shows the solving text, so only a different
                // text counts as the result.
                if (!result.getText().toString().equals(activity.getString(R.string.h5_solving))) {
                    return result.getText().toString();
                }
            } else if (ShadowToast.getLatestToast() != null) {
                return null;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no result");
    }

    @Test
    public void shotOfASumShowsItsValue() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        server.enqueue(new MockResponse().setBody("{\"latex\": \"2+3\"}"));
        // A sum with no variable is shown as the expression, then "=", then a space and its value.
        assertEquals("2+3= 5", shoot());
        RecordedRequest request = server.takeRequest(1, TimeUnit.SECONDS);
        // The upload is JSON whose url field holds a base64 JPEG data URI; the slash appears
        // escaped as \/.
        assertTrue(request.getBody().readUtf8().startsWith("{\"url\":\"data:image\\/jpeg;base64,"));
        // The app_id header must be present and must be empty.
        assertEquals("", request.getHeader("app_id"));
    }

    @Test
    public void shotOfAnEquationShowsItsSolution() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        server.enqueue(new MockResponse().setBody("{\"latex\": \"x+1=3\"}"));
        assertEquals("x=2", shoot().trim());
    }

    @Test
    public void shotOfASystemWithANestedRootShowsItsSolution() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The reply is a two-line system: x+y equals the square root of the square root of 16,
        // which is 2, and x-y=0. Solving gives x=1 and y=1.
        server.enqueue(new MockResponse().setBody("{\"latex\": \"\\\\left\\\\{\\\\begin{array}{l}{x+y=\\\\sqrt{\\\\sqrt{16}}} "
                + "\\\\\\\\ {x-y=0}\\\\end{array}\\\\right.\"}"));
        assertEquals("x=1\n\ny=1", shoot().trim());
    }

    @Test
    public void withTheServerDownTheTabSaysNothingWasRecognised() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // With the server stopped, the upload fails. No dialog shows, shoot returns null, and the
        // latest toast carries the recognition-failed text.
        server.shutdown();
        assertNull(shoot());
        assertEquals(activity.getString(R.string.h5_recognition_failed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutThePermissionTheTabShowsThePermissionViews() {
        // This test grants no CAMERA permission, so the tab shows the permission panel: the title
        // is visible and the description is invisible.
        View root = openPhotoTab();
        assertEquals(View.VISIBLE, root.findViewById(R.id.rl_permission).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.txt_title_permission).getVisibility());
        assertEquals(View.INVISIBLE, root.findViewById(R.id.txt_description_permission).getVisibility());
    }

    @Test
    public void tappingThePermissionViewsOffersTheAppSettings() {
        View root = openPhotoTab();
        root.findViewById(R.id.rl_permission).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Clicking the panel opens a dialog tagged ExitDialog, whose settings button opens the
        // app-details settings screen for this package.
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("ExitDialog");
        dialog.getView().findViewById(R.id.btn_permission_settings).performClick();
        Intent settings = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.braderia.scientificcalculator", settings.getData().toString());
    }
}

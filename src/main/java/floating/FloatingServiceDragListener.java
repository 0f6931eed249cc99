/*
 * Keeps a reference to the floating service and declares FloatingLayout.TurnOffCallback, with no
 * methods of its own.
 */
package floating;

import com.braderia.scientificcalculator.service.FloatingViewService2;
import com.braderia.scientificcalculator.ui.floating.FloatingLayout;

public class FloatingServiceDragListener implements FloatingLayout.TurnOffCallback {
    public final FloatingViewService2 service;

    public FloatingServiceDragListener(FloatingViewService2 service) {
        this.service = service;
    }
}

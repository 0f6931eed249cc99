/*
 * Keeps a reference to the floating service and declares FloatingLayout.HideKeyboardCallback, with
 * no methods of its own.
 */
package floating;

import com.braderia.scientificcalculator.service.FloatingViewService2;
import com.braderia.scientificcalculator.ui.floating.FloatingLayout;

public class FloatingServiceActionListener implements FloatingLayout.HideKeyboardCallback {
    public final FloatingViewService2 service;

    public FloatingServiceActionListener(FloatingViewService2 service) {
        this.service = service;
    }
}

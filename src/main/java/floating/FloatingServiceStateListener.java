/*
 * Keeps a reference to the floating service and declares FloatingLayout.ShowBigCalculatorCallback,
 * with no methods of its own.
 */
package floating;

import com.braderia.scientificcalculator.service.FloatingViewService2;
import com.braderia.scientificcalculator.ui.floating.FloatingLayout;

public class FloatingServiceStateListener implements FloatingLayout.ShowBigCalculatorCallback {
    public final FloatingViewService2 service;

    public FloatingServiceStateListener(FloatingViewService2 service) {
        this.service = service;
    }
}

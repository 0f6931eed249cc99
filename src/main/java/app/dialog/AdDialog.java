/*
 * A themed dialog that spans the screen width, can be cancelled by a touch outside, and closes
 * from its close button. Callers put ad views into adContainer and may set adUnits and listener;
 * DialogAdListener forwards events to that listener.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import ads.core.AdListener2;
import com.braderia.scientificcalculator.R;
import ads.core.network.AdUnit;

import java.util.List;

public class AdDialog extends Dialog {

    public final Context context;
    public final FrameLayout adContainer;

    public List<AdUnit> adUnits;
    public AdListener2 listener;

    public AdDialog(@NonNull Context context) {
        super(context, R.style.AdDialogStyle);

        this.context = context;

        setContentView(R.layout.dialog_ads);

        setCanceledOnTouchOutside(true);

        Window window = getWindow();
        if (window != null) {
            // Width matches the screen and height wraps the content; this is skipped when the
            // dialog has no window.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        findViewById(R.id.button_btnClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });


        adContainer = findViewById(R.id.button_btnContainer);
    }
}

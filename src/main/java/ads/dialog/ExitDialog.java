/*
 * Exit confirmation dialog with an ad container. Clicks are resolved by view id: cancel dismisses
 * the host's exit dialog, and confirm dismisses it and finishes the activity. Both paths cast the
 * listener to HomePageActivity.ExitCallback to reach the activity. A listener of another type
 * throws ClassCastException, and a null listener makes both buttons do nothing.
 */
package ads.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.braderia.scientificcalculator.R;
import com.braderia.scientificcalculator.activities.HomePageActivity;

import ads.core.network.AdUnit;

import java.util.List;

public class ExitDialog extends Dialog implements View.OnClickListener {
    public final TextView cancelButton;
    public final TextView confirmButton;
    public final Context context;
    public ExitDialogListener listener;
    public final FrameLayout adContainer;
    public List<AdUnit> adUnits;

    public ExitDialog(@NonNull Context context) {
        super(context, R.style.Dialog_Custom);
        this.context = context;
        setContentView(R.layout.dialog_exit_matrix);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if(window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        TextView contentView = findViewById(R.id.tvContent);
        cancelButton = findViewById(R.id.tvCancel);
        cancelButton.setOnClickListener(this);
        confirmButton = findViewById(R.id.tvConfirm);
        confirmButton.setOnClickListener(this);
        // ExitListenerBridge shows or hides this container depending on whether an ad loads.
        adContainer = findViewById(R.id.adViewContainer);

    }

    @Override
    public void onClick(View v) {
        // The constructor registers this listener only on the cancel and confirm buttons. The
        // close branch runs only if a caller also attaches it to the close view.
        if(v.getId() == R.id.ivClose) {
            dismiss();
        }
        else if(v.getId() == R.id.tvCancel) {

            // Read once so that the null check and the cast apply to the same value.
            ExitDialogListener listener = this.listener;
            if(listener != null) {
                ((HomePageActivity.ExitCallback) listener).activity.mDialogExitWithAdMatrix.dismiss();
            }
        }
        else if(v.getId() == R.id.tvConfirm) {

            ExitDialogListener listener = this.listener;
            if(listener != null) {
                HomePageActivity.ExitCallback host = ((HomePageActivity.ExitCallback) listener);

                // Dismisses the dialog held in the activity's field, which need not be this
                // instance. The dismissal comes before finishing the activity.
                host.activity.mDialogExitWithAdMatrix.dismiss();
                host.activity.finish();
            }
        }

    }


    /**
     * Has no methods; the click handler uses it only as a type to cast to the host callback.
     */
    public interface ExitDialogListener {
    }
}

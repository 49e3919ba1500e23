/*
 * Click handler for the no-network dialog: it dismisses the dialog, sets the static
 * connectionRestored flag shared by all dialogs, and logs a click event.
 */
package com.transsion.gamead.proguard;

import android.view.View;

import com.transsion.gamead.view.NoNetworkDialog;

public final class NoNetDialogClickListener implements View.OnClickListener {
    public final NoNetworkDialog dialog;

    public NoNetDialogClickListener(NoNetworkDialog dialog) {
        this.dialog = dialog;
    }

    public final void onClick(View view) {
        this.dialog.dismiss();
        NoNetworkDialog.connectionRestored = true;
        // Sent with no extra values.
        AdAnalytics.trackEvent("NoNetDialog", "click", null, null);
    }

}

/*
 * Shows the policy layout in a dialog the user must accept to stay in the host activity. Accepting
 * writes "dialogShown" = true to the "Nombre" preferences with commit, which writes synchronously
 * before dismissing. Declining, pressing back or tapping outside finishes the host activity.
 */
package com.mivorio.dev759850.app918708;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

public class PolicyDialog extends DialogFragment {
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(requireActivity().getLayoutInflater().inflate(R.layout.policy_layout, null))
                .setPositiveButton(R.string.dialog_yes, new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int id) {
                        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("Nombre", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putBoolean("dialogShown", true);
                        editor.commit();
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(R.string.dialog_no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        getActivity().finish();
                    }
                });
        // Create the AlertDialog object and return it
        return builder.create();

    }

    /**
     * A cancel comes from back or an outside tap; it leaves "dialogShown" unset and is treated
     * like declining.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        getActivity().finish();
    }

}

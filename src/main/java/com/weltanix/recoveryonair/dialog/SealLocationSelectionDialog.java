/*
 * Dialog fragment that lists seal locations given in its arguments and reports the tapped one to
 * its target fragment. onCreateDialog builds an AlertDialog around an inflated ListView.
 * onActivityCreated later fills that list from the SEALS_LOCATIONS string list. onItemClick then
 * forwards the chosen string to the target fragment and dismisses.
 */
package com.weltanix.recoveryonair.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.weltanix.recoveryonair.R;
import com.weltanix.recoveryonair.constant.BundleKey;

import java.util.List;

public class SealLocationSelectionDialog extends AppCompatDialogFragment implements AdapterView.OnItemClickListener {

    private Activity activity;

    private ListView sealLocationsList;
    private List<String> sealsLocations;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        activity = getActivity();

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.add_seal);
        // The inflated layout's root is cast directly, so it must be a ListView.
        sealLocationsList = (ListView) LayoutInflater.from(activity).inflate(R.layout.seal_location_selection, null);
        builder.setView(sealLocationsList);


        return builder.create();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Arguments must carry a String ArrayList under SEALS_LOCATIONS before the dialog is
        // shown. The list is kept so onItemClick can turn a position back into its string.
        sealsLocations = getArguments().getStringArrayList(BundleKey.SEALS_LOCATIONS);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, sealsLocations);
        sealLocationsList.setAdapter(adapter);
        sealLocationsList.setOnItemClickListener(this);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The target fragment must be set with setTargetFragment and implement
        // OnSealLocationSelectedListener, otherwise the cast on the next line fails.
        String sealLocationSelected = sealsLocations.get(position);
        ((OnSealLocationSelectedListener)getTargetFragment()).onSealLocationSelected(sealLocationSelected);
        dismiss();
    }

    public interface OnSealLocationSelectedListener{
        public void onSealLocationSelected(String location);
    }
}

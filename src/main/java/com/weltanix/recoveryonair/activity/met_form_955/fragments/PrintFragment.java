/*
 * Runs the print step of the form. onViewCreated reads the auth token, driver id and job id from
 * the arguments and wires three controls. The send button queues a print request for the server
 * and shows the time it was queued. Exit and back both notify the host through the listener: exit
 * passes false and back passes true.
 */
package com.weltanix.recoveryonair.activity.met_form_955.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.weltanix.recoveryonair.R;
import com.weltanix.recoveryonair.activity.common.vars.UserAuthVars;
import com.weltanix.recoveryonair.app.comm.staleRequestQueue.main.task.TaskPackage;
import com.weltanix.recoveryonair.app.comm.staleRequestQueue.usage.AddRequestToQueueAndExecute;
import com.weltanix.recoveryonair.framework.web.url.urlHelper.UrlHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Activities containing this fragment must implement the
 * {@link PrintFragment.OnPrintFragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link PrintFragment#newInstance} factory method to
 * create an instance of this fragment.
 */

public class PrintFragment extends Fragment {
    /**
     * Set in onAttach and cleared in onDetach, so the click handlers check it for null.
     */
    private OnPrintFragmentInteractionListener mListener;
    /**
     * These stay null until onViewCreated reads the arguments; sendPrintTaskToServer sends
     * whatever they hold then.
     */
    private String authtoken, driveid, job_id;

    public PrintFragment() {
        // Required empty public constructor
    }

    public static PrintFragment newInstance(UserAuthVars userAuthVars, String job_id) {
        PrintFragment fragment = new PrintFragment();
        Bundle bundle = new Bundle();
        // The auth values are written by UserAuthVars; onViewCreated reads them back under
        // "authToken" and "driveId", so those keys must match.
        userAuthVars.outer.putInto_FragmentArguments(bundle);
        bundle.putString("job_id", job_id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.mf955_f_fragment_print, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getArguments() != null) {
            authtoken = getArguments().getString("authToken");
            driveid = getArguments().getString("driveId");
            job_id = getArguments().getString("job_id");
        }

        final TextView tvPrintStatus = view.findViewById(R.id.tvPrintStatus);

        Button btnSendToPrinter = view.findViewById(R.id.btnSendToPrinter);
        btnSendToPrinter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendPrintTaskToServer();
                // The status shows the device's time when the request was queued, not when it
                // printed, as day-month-year and 24-hour hours:minutes.
                tvPrintStatus.setText("Sent to printing queue on " + (new SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.UK)).format(Calendar.getInstance().getTime()));
                tvPrintStatus.setVisibility(View.VISIBLE);
            }
        });

        Button btnExit = view.findViewById(R.id.btnExit);
        btnExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtonPressed();
            }
        });

        FrameLayout flBack = view.findViewById(R.id.flBack);
        flBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // Back passes true, while exit passes false through onButtonPressed, so the
                    // host tells the two apart by this flag.
                    mListener.onPrintFragmentInteraction(true);
                }
            }
        });
    }

    /**
     * Builds the request URL from the service path plus authToken, mechanic_ref (the driver id)
     * and job_id. It wraps the URL in a TaskPackage and hands it to the request queue, which adds
     * and runs it.
     */
    private void sendPrintTaskToServer() {
        UrlHelper urlHelper = new UrlHelper();

        String srvcPath = "job/form/met_form_955/form955_do_print.php";
        urlHelper.setUrl(srvcPath);
        urlHelper.addArg("authToken", authtoken);
        urlHelper.addArg("mechanic_ref", driveid);
        urlHelper.addArg("job_id", job_id);

        TaskPackage tp = new TaskPackage();
        tp.request = urlHelper;

        AddRequestToQueueAndExecute.addRequestToQueueAndExecute(getActivity(), tp);
    }

    /**
     * Tells the host to leave the print step by passing false; it does nothing when no listener is
     * attached.
     */
    public void onButtonPressed() {
        if (mListener != null) {
            mListener.onPrintFragmentInteraction(false);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the listener fails at attach time with a
        // RuntimeException.
        if (context instanceof OnPrintFragmentInteractionListener) {
            mListener = (OnPrintFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnPrintFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public interface OnPrintFragmentInteractionListener {

        void onPrintFragmentInteraction(boolean showForm);
    }
}

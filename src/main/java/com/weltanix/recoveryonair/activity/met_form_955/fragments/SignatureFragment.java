/*
 * Lets a person draw a signature and saves it to a file. onCreateView wires Clear to wipe the pad
 * and OK to saveAndReport. saveAndReport writes the pad's bitmap as a PNG to the
 * BundleKey.FILE_PATH argument, then passes the absolute path and the optional origin screen to
 * the host activity. The host must implement OnFragmentSignatureInteractionListener: onAttach
 * enforces this and onDetach drops the reference. SignaturePadView keeps finished strokes on an
 * offscreen bitmap and draws the stroke in progress on top of it.
 */
package com.weltanix.recoveryonair.activity.met_form_955.fragments;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.weltanix.recoveryonair.BundleKey;
import com.weltanix.recoveryonair.R;
import com.weltanix.recoveryonair.activity.met_form_955.control.fragment.Form955FragmentIdEnum;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Drawing pad for a signature. OK saves it as a PNG at the absolute path of argument "f_p" and
 * tells the host; the host decides whether to leave the screen (it is not popped here).
 */
public class SignatureFragment extends Fragment {

    private static final String TAG = SignatureFragment.class.getSimpleName();

    public static final String FILE_EXTENSION = ".png";

    /**
     * Optional argument: the Form955FragmentIdEnum text of the screen that asked for the signature.
     */
    public static final String ARG_SIGNATURE_FROM = "signature_from";

    private OnFragmentSignatureInteractionListener mListener;

    public SignatureFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_signature, container, false);
        // The pad is inflated from fragment_signature through its two-argument constructor.
        final SignaturePadView pad = view.findViewById(R.id.signaturePad);

        view.findViewById(R.id.btnSignatureClear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pad.clear();
            }
        });

        view.findViewById(R.id.btnSignatureOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveAndReport(pad);
            }
        });
        return view;
    }

    private void saveAndReport(SignaturePadView pad) {
        // Each missing piece ends the save silently, with nothing written and the host not told:
        // no arguments, a pad not yet laid out (null bitmap), or a detached host.
        if (getArguments() == null || pad.getBitmap() == null || mListener == null) return;

        // If the FILE_PATH argument is absent, getString gives null and new File(null) throws
        // NullPointerException.
        File file = new File(getArguments().getString(BundleKey.FILE_PATH));
        // Parent directories are made first so the stream can open. The mkdirs result is not
        // checked, so a failure surfaces as the IOException below.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value has no effect. The white fill from
            // onSizeChanged is written with the strokes, so the image is opaque.
            pad.getBitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Log.e(TAG, "Cannot save the signature to " + file, e);
            Toast.makeText(getContext(), "The signature could not be saved", Toast.LENGTH_LONG).show();
            // On failure the host is not called, so the screen stays open with the drawing intact
            // for another try.
            return;
        }

        // An absent origin is passed on as null instead of calling fromString with null.
        String from = getArguments().getString(ARG_SIGNATURE_FROM);
        mListener.onFragmentSignatureInteraction(file.getAbsolutePath(),
                from == null ? null : Form955FragmentIdEnum.fromString(from));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Checked at attach, so a host without the listener fails at once instead of on the first
        // OK.
        if (context instanceof OnFragmentSignatureInteractionListener) {
            mListener = (OnFragmentSignatureInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentSignatureInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * signatureFrom is null when the fragment was opened without ARG_SIGNATURE_FROM.
     */
    public interface OnFragmentSignatureInteractionListener {
        void onFragmentSignatureInteraction(String signatureFilePath, Form955FragmentIdEnum signatureFrom);
    }

    /**
     * Draws the finger's strokes in black onto a white bitmap of the view's size.
     */
    public static class SignaturePadView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();
        private Bitmap bitmap;
        private Canvas canvas;

        public SignaturePadView(Context context, AttributeSet attrs) {
            super(context, attrs);
            paint.setColor(Color.BLACK);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeCap(Paint.Cap.ROUND);
            // The width is three density-independent pixels, scaled by screen density so the line
            // keeps the same physical width across screens.
            paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            // A resize starts a blank pad.
            if (w > 0 && h > 0) {
                // ARGB_8888 filled white, so the saved image has a white background, not a
                // transparent one.
                bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                canvas = new Canvas(bitmap);
                canvas.drawColor(Color.WHITE);
            }
        }

        @Override
        protected void onDraw(Canvas c) {
            super.onDraw(c);
            // The bitmap holds committed strokes; the live path is drawn over it each frame until
            // ACTION_UP commits it.
            if (bitmap != null) c.drawBitmap(bitmap, 0, 0, null);
            c.drawPath(path, paint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    path.moveTo(event.getX(), event.getY());
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Points that Android batched into one MOVE event are added in order, so a
                    // fast stroke follows the finger instead of jumping straight between events.
                    for (int i = 0; i < event.getHistorySize(); i++)
                        path.lineTo(event.getHistoricalX(i), event.getHistoricalY(i));
                    path.lineTo(event.getX(), event.getY());
                    break;
                case MotionEvent.ACTION_UP:
                    path.lineTo(event.getX(), event.getY());
                    // The finished stroke goes onto the bitmap.
                    if (canvas != null) canvas.drawPath(path, paint);
                    // Reset after the commit so the next stroke starts a fresh path and the
                    // committed one is not drawn twice.
                    path.reset();
                    break;
                default:
                    // Other actions, such as ACTION_CANCEL, are not consumed. They leave the path
                    // as it is, so its segments are committed with the next finished stroke.
                    return false;
            }
            invalidate();
            return true;
        }

        /**
         * Wipes both the live stroke and the committed bitmap. Before the first layout there is no
         * bitmap, and only the path is reset.
         */
        public void clear() {
            path.reset();
            if (canvas != null) canvas.drawColor(Color.WHITE);
            invalidate();
        }

        /**
         * The drawn signature, or null before the view has a size.
         */
        public Bitmap getBitmap() {
            // Returns the view's own bitmap, which the pad keeps drawing into.
            return bitmap;
        }
    }
}

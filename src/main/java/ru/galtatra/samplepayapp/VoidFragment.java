package ru.galtatra.samplepayapp;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

/**
 * Main void page: takes the voucher number and reports the button tap to the listener set through
 * newInstance.
 */
public class VoidFragment extends OperationFragment {
    EditText voucherNo;
    Button button;
    private OnVoidListener mListener;

    /**
     * The listener is held in a field and not restored. After the system recreates this fragment
     * it is null, and the button does nothing.
     */
    public static VoidFragment newInstance(OnVoidListener listener) {
        VoidFragment fragment = new VoidFragment();
        fragment.setListener(listener);
        return fragment;
    }

    public VoidFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void setListener(OnVoidListener listener) {
        mListener = listener;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_void, container, false);
        voucherNo = view.findViewById(R.id.void_voucherNo);
        button = view.findViewById(R.id.void_button);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onComplete();
                }
            }
        });
        return view;
    }

    @Override
    String getOperationName(Resources res) {
        return res.getString(R.string.operation_void);
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     * <p>
     */
    public interface OnVoidListener {
        void onComplete();
    }

    /**
     * Valid only after onCreateView. Empty input gives -1. Non-digits or values outside the int
     * range throw NumberFormatException.
     */
    public int getVoucherNumber() {
        String str = voucherNo.getText().toString();
        return str.length() > 0 ? Integer.parseInt(str) : -1;
    }
}

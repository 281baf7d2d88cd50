package ru.galtatra.samplepayapp;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

/**
 * Settlement screen: a single button that forwards the tap to the host activity.
 */
public class SettlementFragment extends OperationFragment {
    OnSettlementInteractionListener mListener;

    public SettlementFragment() {
        // Required empty public constructor
    }

    public static SettlementFragment newInstance() {
        return new SettlementFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settlement, container, false);
        Button button = view.findViewById(R.id.settlement_button);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onSettlementInteraction();
            }
        });
        return view;
    }

    @Override
    String getOperationName(Resources res) {
        return res.getString(R.string.operation_settlement);
    }

    /**
     * Fails fast at attach time if the host cannot receive the settlement callback. This ensures
     * mListener is non-null when the button is tapped.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnSettlementInteractionListener) {
            mListener = (OnSettlementInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnSettlementInteractionListener");
        }
    }


    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnSettlementInteractionListener {
        void onSettlementInteraction();
    }
}

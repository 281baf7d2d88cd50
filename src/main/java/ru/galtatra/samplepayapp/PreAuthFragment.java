/*
 * Reuses the purchase form for pre-authorization: the button hands the form's amount, and its
 * currency parsed as an int, to the hosting activity, which must implement
 * OnPreAuthInteractionListener.
 */
package ru.galtatra.samplepayapp;

import android.content.Context;
import android.content.res.Resources;

public class PreAuthFragment extends PurchaseFragment {

    private OnPreAuthInteractionListener mListener;

    public static PreAuthFragment newInstance() {
        return new PreAuthFragment();
    }

    @Override
    public void onButtonPressed() {
        if (mListener != null) {
            // Integer.parseInt throws NumberFormatException when getCurrency returns text that is
            // not a plain integer.
            mListener.onPreAuthInteraction(getAmount(), Integer.parseInt(getCurrency()));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context becomes the listener; a host without the interface fails at attach time
        // with a RuntimeException.
        if (context instanceof OnPreAuthInteractionListener) {
            mListener = (OnPreAuthInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnPreAuthInteractionListener");
        }
    }

    public interface OnPreAuthInteractionListener {
        void onPreAuthInteraction(long amount, int currencyCode);
    }

    /**
     * Gives the toolbar title that MainActivity.setFragment shows for this screen.
     */
    @Override
    String getOperationName(Resources rsrc) {
        return rsrc.getString(R.string.operation_preauth);
    }

}

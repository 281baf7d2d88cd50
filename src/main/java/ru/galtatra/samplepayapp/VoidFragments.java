/*
 * Hosts the void screen as two tabs: VoidFragment for the voucher number and VoidFragmentExt for
 * the extra parameters. It registers itself as VoidFragment's listener. When that page's button
 * fires onComplete, it reads both pages and passes everything in one call to the hosting activity.
 * onAttach must run before onCreateView, since the view uses the stored context and fragment
 * manager.
 */
package ru.galtatra.samplepayapp;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class VoidFragments extends OperationFragment implements VoidFragment.OnVoidListener {

    private OnVoidInteractionListener mListener;
    private VoidFragment voidFragment;
    private VoidFragmentExt voidFragmentExt;
    private Context context;
    private FragmentManager fragmentManager;

    public static VoidFragments newInstance() {
        return new VoidFragments();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fresh child pages are made on each onCreate, and this fragment is passed to VoidFragment
        // as its click listener.
        voidFragment = VoidFragment.newInstance(this);
        voidFragmentExt = VoidFragmentExt.newInstance();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View voidView = inflater.inflate(R.layout.fragment_pages, container, false);
        ViewPager viewPager = voidView.findViewById(R.id.viewpager);
        OperationFragmentPagerAdapter adapter = new OperationFragmentPagerAdapter(fragmentManager);
        adapter.addFragment(voidFragment, context.getString(R.string.main_param));
        adapter.addFragment(voidFragmentExt, context.getString(R.string.ext_param));
        viewPager.setAdapter(adapter);

        TabLayout tabLayout = voidView.findViewById(R.id.sliding_tabs);
        tabLayout.setupWithViewPager(viewPager);

        return voidView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        fragmentManager = getActivity().getSupportFragmentManager();
        if (context instanceof OnVoidInteractionListener) {
            mListener = (OnVoidInteractionListener) context;
        } else {
            // The host activity must implement the listener; attaching to any other context fails
            // at once.
            throw new RuntimeException(context.toString() + " must implement OnVoidInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        // Unless the activity is already destroyed, both pages are removed from the activity's
        // fragment manager before the base detach. The listener is then cleared, so a later
        // onComplete does nothing.
        if (!getActivity().isDestroyed()) {
            FragmentTransaction fragTrans = fragmentManager.beginTransaction();
            fragTrans.remove(voidFragment);
            fragTrans.remove(voidFragmentExt);
            fragTrans.commit();
        }
        super.onDetach();
        mListener = null;
    }

    @Override
    String getOperationName(Resources res) {
        return res.getString(R.string.operation_void);
    }

    @Override
    public void onComplete() {
        if (mListener != null) {
            // The argument order must match onVoidInteraction. The voucher number is -1 when its
            // field is empty, and the operation type is -1 when no type is selected.
            mListener.onVoidInteraction(voidFragment.getVoucherNumber(), voidFragmentExt.getAmount(),
                    voidFragmentExt.getOriginalAmount(), voidFragmentExt.getCurrency(), voidFragmentExt.getOperType(),
                    voidFragmentExt.getRefNo(), voidFragmentExt.getAuthCode(), voidFragmentExt.getPhoneNumber(),
                    voidFragmentExt.getMailAddress());
        }
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     * <p>
     */
    public interface OnVoidInteractionListener {
        void onVoidInteraction(int voucherNo, long amount, long originalAmount, String currency, int operationType, String refNo, String authCode, String notificationPhone, String notificationMail);
    }
}

/*
 * Hosts the refund screen as two tabbed pages in a ViewPager: the main RefundFragment and the
 * extra RefundFragmentExt. onAttach stores the context and the activity's fragment manager and
 * requires the activity to implement OnRefundInteractionListener. onCreate creates both pages and
 * makes this fragment the main page's listener, and onCreateView builds the pager from them. When
 * the main page's button is pressed, onComplete collects eight values from the two pages and
 * passes them to the activity in one call.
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

public class RefundFragments extends OperationFragment
        implements RefundFragment.OnRefundListener {

    private OnRefundInteractionListener mListener;

    /**
     * The activity's support fragment manager, not a child manager; the pager adapter gets it, and
     * onDetach removes the pages from it.
     */
    private FragmentManager fragmentManager;
    private Context context;
    private RefundFragment refundFragment;
    private RefundFragmentExt refundFragmentExt;

    public static RefundFragments newInstance() {
        return new RefundFragments();
    }

    public RefundFragments() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Passing this as the listener routes the main page's button press to onComplete.
        refundFragment = RefundFragment.newInstance(this);
        refundFragmentExt = RefundFragmentExt.newInstance();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_pages, container, false);
        ViewPager viewPager = view.findViewById(R.id.viewpager);
        // fragmentManager and context are set in onAttach, which the fragment lifecycle runs
        // before onCreateView.
        OperationFragmentPagerAdapter adapter = new OperationFragmentPagerAdapter(fragmentManager);
        adapter.addFragment(refundFragment, context.getString(R.string.main_param));
        adapter.addFragment(refundFragmentExt, context.getString(R.string.ext_param));
        viewPager.setAdapter(adapter);

        TabLayout tabLayout = view.findViewById(R.id.sliding_tabs);
        tabLayout.setupWithViewPager(viewPager);

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        fragmentManager = getActivity().getSupportFragmentManager();
        if (context instanceof OnRefundInteractionListener) {
            mListener = (OnRefundInteractionListener) context;
        } else {
            // Fails at once when attached to an activity that cannot receive the result.
            throw new RuntimeException(context.toString()
                    + " must implement OnRefundInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        // If the activity is being destroyed, the transaction is skipped; otherwise both pages are
        // removed from the activity's manager that the adapter was given.
        if (!getActivity().isDestroyed()) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.remove(refundFragment);
            ft.remove(refundFragmentExt);
            ft.commit();
        }
        super.onDetach();
        // Cleared after detaching, so a later onComplete forwards nothing.
        mListener = null;
    }

    @Override
    String getOperationName(Resources resources) {
        return resources.getString(R.string.operation_refund);
    }

    @Override
    public void onComplete() {
        if (mListener != null) {
            // The first five values come from the main page and the last three from the extra
            // page. Every getter reads a view field, so both pages must have had their views
            // created; the values are not validated.
            mListener.onRefundInteraction(refundFragment.getAmount(),
                    refundFragment.getOriginalAmount(),
                    refundFragment.getCurrency(),
                    refundFragment.getRefNo(),
                    refundFragment.getAuthCode(),
                    refundFragmentExt.getTransactionId(),
                    refundFragmentExt.getPhoneNumber(),
                    refundFragmentExt.getMailAddress());
        }
    }

    /**
     * Интерфейс обраотчика событий.
     */
    public interface OnRefundInteractionListener {

        /**
         * Событие ввода данных.
         */
        void onRefundInteraction(long amount, long originalAmount, String currency,
                                 String refNo, String authCode,
                                 String transactionId,
                                 String phoneNumber,
                                 String mailAddress);
    }


}

/*
 * Hosts the purchase screen as two tabbed pages in a ViewPager: the main PurchaseFragment and the
 * extra PurchaseFragmentExt. onAttach stores the context and the activity's fragment manager and
 * requires the activity to implement OnPurchaseInteractionListener. onCreate creates both pages
 * and makes this fragment the main page's listener, and onCreateView builds the pager from them.
 * When the main page's button is pressed, onComplete gathers amount, currency, phone and e-mail
 * from both pages and passes them to the activity.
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

/**
 * A simple {@link OperationFragment} subclass.
 * Use the {@link PurchaseFragments#newInstance} factory method to
 * create an instance of this fragment.
 */
public class PurchaseFragments extends OperationFragment
        implements PurchaseFragment.OnPurchaseListener {

    private OnPurchaseInteractionListener mListener;

    /**
     * The activity's support fragment manager, not a child manager; it is handed to the pager
     * adapter and used again in onDetach to remove the pages.
     */
    private FragmentManager fragmentManager;
    private Context context;
    private PurchaseFragment purchaseFragment;
    private PurchaseFragmentExt purchaseFragmentExt;

    public static PurchaseFragments newInstance() {
        return new PurchaseFragments();
    }

    public PurchaseFragments() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Passing this as the listener routes the main page's button press to onComplete.
        purchaseFragment = PurchaseFragment.newInstance(this);
        purchaseFragmentExt = PurchaseFragmentExt.newInstance();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_pages, container, false);
        ViewPager viewPager = view.findViewById(R.id.viewpager);
        // fragmentManager and context come from onAttach, which the fragment lifecycle runs before
        // onCreateView.
        OperationFragmentPagerAdapter adapter = new OperationFragmentPagerAdapter(fragmentManager);
        adapter.addFragment(purchaseFragment, context.getString(R.string.main_param));
        adapter.addFragment(purchaseFragmentExt, context.getString(R.string.ext_param));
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
        if (context instanceof OnPurchaseInteractionListener) {
            mListener = (OnPurchaseInteractionListener) context;
        } else {
            // Fails at once when attached to an activity that cannot receive the result.
            throw new RuntimeException(context.toString()
                    + " must implement OnPurchaseInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        // If the activity is being destroyed, the transaction is skipped; otherwise both pages are
        // removed from the activity's manager that the adapter was given.
        if (!getActivity().isDestroyed()) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.remove(purchaseFragment);
            ft.remove(purchaseFragmentExt);
            ft.commit();
        }
        super.onDetach();
        // Cleared after detaching, so a later onComplete forwards nothing.
        mListener = null;
    }

    @Override
    String getOperationName(Resources resources) {
        return resources.getString(R.string.operation_purchase);
    }

    @Override
    public void onComplete() {
        if (mListener != null) {
            // Reads view fields of both pages, so both pages must have had their views created;
            // the values are passed on without validation.
            mListener.onPurchaseInteraction(purchaseFragment.getAmount(),
                    purchaseFragment.getCurrency(),
                    purchaseFragmentExt.getPhoneNumber(),
                    purchaseFragmentExt.getMailAddress());
        }
    }

    /**
     * Интерфейс обраотчика событий.
     */
    public interface OnPurchaseInteractionListener {

        /**
         * Событие ввода данных.
         */
        void onPurchaseInteraction(long amount, String currency,
                                   String phoneNumber,
                                   String mailAddress);
    }


}

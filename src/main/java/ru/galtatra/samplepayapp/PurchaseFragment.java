/*
 * Shows the main purchase page: an amount field, a currency picker and a button labelled with the
 * operation name. onCreateView binds the views, resets the currency to its default and schedules
 * focus and the soft keyboard for the amount field. The button calls onButtonPressed, which
 * notifies the OnPurchaseListener given to newInstance or setListener. The owner then pulls the
 * entries through getAmount and getCurrency, which read state set up in onCreateView and so work
 * only after the view exists.
 */
package ru.galtatra.samplepayapp;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.PopupMenu;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A simple {@link OperationFragment} subclass.
 * Use the {@link PurchaseFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class PurchaseFragment extends OperationFragment {
    private static final Logger LOGGER = LoggerFactory.getLogger(PurchaseFragment.class);

    /**
     * Receives the button press; while it is null, presses are ignored.
     */
    private OnPurchaseListener mListener;
    /**
     * Currency code string, written only in onCreateView and in the menu handler, so it is null
     * until the view has been created.
     */
    private String currency;
    protected AmountView editText;

    /**
     * Creates the page and stores the listener in the field; passing null leaves the button
     * without effect.
     */
    public static PurchaseFragment newInstance(OnPurchaseListener listener) {
        PurchaseFragment purchaseFragment = new PurchaseFragment();
        purchaseFragment.setListener(listener);
        return purchaseFragment;
    }

    /**
     * Устанавливает слушатель событий {@link OnPurchaseListener}.
     *
     * @param listener - слушатель событий {@link OnPurchaseListener}.
     */
    public void setListener(OnPurchaseListener listener) {
        mListener = listener;
    }

    public PurchaseFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_purchase, container, false);

        // Reset on every view creation, so a currency chosen before the view was rebuilt is lost;
        // it is the same code the currency_rub menu item sets.
        currency = "643";

        editText = view.findViewById(R.id.editText);
        // Runs 300 ms later, when the fragment may already be detached; the focus request always
        // runs, but the checks below skip the keyboard if the activity or the input service is
        // missing.
        editText.postDelayed(new Runnable() {
            @Override
            public void run() {
                editText.requestFocus();

                FragmentActivity activity = getActivity();
                if (activity == null) {
                    return;
                }
                InputMethodManager imgr = (InputMethodManager) activity.getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                if (imgr == null) {
                    return;
                }
                imgr.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            }
        }, 300);
        Button button = view.findViewById(R.id.button4);
        // The label comes from getOperationName, i.e. the purchase operation string from
        // resources.
        button.setText(getOperationName(getResources()));
        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onButtonPressed();
            }
        });
        final Button currencyButton = view.findViewById(R.id.purchace_currency);
        currencyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh popup is built from currency_menu on every click, anchored to the
                // clicked button.
                PopupMenu popupMenu = new PopupMenu(getContext(), v);
                popupMenu.inflate(R.menu.currency_menu);
                popupMenu.setOnMenuItemClickListener(
                        new PopupMenu.OnMenuItemClickListener() {
                            @Override
                            public boolean onMenuItemClick(MenuItem item) {
                                // Maps the chosen item to its code string. Any id not listed falls
                                // back to the default code, and the button then shows the item's
                                // title.
                                switch (item.getItemId()) {
                                    case R.id.currency_rub:
                                        currency = "643";
                                        break;
                                    case R.id.currency_dollar:
                                        currency = "840";
                                        break;
                                    case R.id.currency_euro:
                                        currency = "978";
                                        break;
                                    case R.id.currency_tenge:
                                        currency = "398";
                                        break;
                                    default:
                                        currency = "643";
                                        break;
                                }
                                currencyButton.setText(item.getTitle());
                                // Returning true marks the menu click as handled.
                                return true;
                            }
                        });
                popupMenu.show();
            }
        });
        return view;
    }

    /**
     * Вызывает обработчик события {@link OnPurchaseListener#onComplete()}.
     */
    public void onButtonPressed() {
        if (mListener != null) {
            mListener.onComplete();
        }
    }

    @Override
    String getOperationName(Resources resources) {
        return resources.getString(R.string.operation_purchase);
    }

    /**
     * Возвращает сумму оплаты.
     *
     * @return сумма оплаты.
     */
    public long getAmount() {
        // Delegates to the AmountView bound in onCreateView; calling this before the view exists
        // throws NullPointerException.
        return editText.getAmount();
    }

    public String getCurrency() {
        return currency;
    }

    /**
     * Интерфейс обраотчика событий (из {@link PurchaseFragments})
     */
    public interface OnPurchaseListener {

        /**
         * Событие ввода данных.
         */
        void onComplete();
    }
}

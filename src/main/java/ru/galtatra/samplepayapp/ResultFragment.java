/*
 * Shows the outcome of a payment-terminal transaction: a success or rejected header with an icon,
 * and a list of labelled response fields. The shared Translator list drives both directions.
 * ResultFragments.newInstance has each translator copy one TransResponse field into the arguments
 * Bundle, and onCreate walks the same list to read the values back as display strings with their
 * descriptions. A success flag set before onCreate is kept; otherwise it is derived from the
 * stored response code. Detaching empties the activity's back stack.
 */
package ru.galtatra.samplepayapp;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.galtatra.opensdk.TransResponse;
import ru.galtatra.opensdk.TransResult;

public class ResultFragment extends OperationFragment {
    /**
     * Bundle keys; ARG_RESPCODE is also the key onCreate reads to decide success.
     */
    public static final String ARG_RESPCODE = "RESPCODE";
    public static final String ARG_RESPMSG = "RESPMSG";

    /**
     * Three states. Null means not decided yet, so onCreate may derive it, and onCreateView then
     * leaves the header as the layout has it. A value set from outside before onCreate is kept.
     */
    Boolean success = null;

    private RecyclerView mRecyclerView;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    private ImageView receiptView;
    private List<ResultDataAdapter.AdapterValue> adapterValues;
    private ArrayList<String> receiptPath;

    public ResultFragment() {
        // Required empty public constructor
    }

    /**
     * Built once per process, so the descriptions come from the application of the first Context
     * passed in, and later calls ignore their argument.
     */
    private static List<Translator> translators = null;
    public static List<Translator> getTranslators(Context context) {
        if (translators != null)
            return translators;
        final Context appContext = context.getApplicationContext();
        // The order of the additions is the order of the rows in the list. Double-brace
        // initialisation builds an anonymous ArrayList subclass, which is then wrapped read-only,
        // so add or remove on the returned list throws UnsupportedOperationException.
        translators = Collections.unmodifiableList(new ArrayList<Translator>() {{
            add(new Translator(ARG_RESPCODE, appContext.getString(R.string.result_response_code)) {
                @Override
                public void toBundle(Bundle args, TransResponse response) {
                    put(args, response.getRspCode());
                }
            });
            add(new Translator(ARG_RESPMSG, appContext.getString(R.string.result_message)) {
                @Override
                public void toBundle(Bundle args, TransResponse response) {
                    put(args, response.getRspMsg());
                }
            });
            add(new Translator("AUTHCODE", appContext.getString(R.string.result_auth_code)) {
                @Override
                public void toBundle(Bundle args, TransResponse response) {
                    put(args, response.getAuthCode());
                }
            });
            add(new Translator("RRN", appContext.getString(R.string.result_rrn)) {
                @Override
                public void toBundle(Bundle args, TransResponse response) {
                    put(args, response.getRefNo());
                }
            });
            add(new Translator("TRANSTIME", appContext.getString(R.string.result_tran_time)) {
                @Override
                public void toBundle(Bundle args, TransResponse response) {
                    put(args, response.getTransTime());
                }
            });
            add(new Translator("VOUCHERNO", appContext.getString(R.string.result_voucher)) {
                @Override
                public void toBundle(Bundle args, TransResponse response) {
                    put(args, response.getVoucherNo());
                }
            });
        }});
        return translators;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            Bundle args = getArguments();
            // An empty Bundle means no response was given, so success stays null or keeps a preset
            // false. getInt yields 0 when the key is absent.
            if (!args.isEmpty() && success == null) {
                int rc = args.getInt(ARG_RESPCODE);
                success = (rc == TransResult.SUCC);
            }
            // The Bundle size only sets the initial capacity. A row is added only when the
            // translator returns a non-null value, so a String field that the response left null,
            // stored through putString, gives no row.
            adapterValues = new ArrayList<>(args.size());
            for (Translator translator : getTranslators(getContext())) {
                String value = translator.getValue(args);
                if (value != null) {
                    adapterValues.add(new ResultDataAdapter.AdapterValue(value, translator.getDesc()));
                }
            }
            receiptPath = args.getStringArrayList("response_report_img_path");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_result, container, false);
        mRecyclerView = rootView.findViewById(R.id.recyclerView);
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(inflater.getContext());
        mRecyclerView.setLayoutManager(mLayoutManager);
        // Without arguments adapterValues was never built, so an empty array gives an empty list
        // instead of dereferencing null.
        mAdapter = new ResultDataAdapter(adapterValues == null ? new ResultDataAdapter.AdapterValue[0] : adapterValues.toArray(new ResultDataAdapter.AdapterValue[0]));
        mRecyclerView.setAdapter(mAdapter);
        if (success != null) {
            TextView messageView = rootView.findViewById(R.id.result_message);
            messageView.setText(getString(success ? R.string.result_success : R.string.result_rejected));
            ImageView icon = rootView.findViewById(R.id.result_icon);
            // Platform presence icons mark the two outcomes: online for success, busy for
            // rejection.
            icon.setImageBitmap(BitmapFactory.decodeResource(getResources(), success ? android.R.drawable.presence_online : android.R.drawable.presence_busy));
        }
        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        FragmentActivity activity = getActivity();
        if (activity != null) {
            FragmentManager fm = activity.getSupportFragmentManager();
            // popBackStack only enqueues the pop, so the count does not shrink inside the loop.
            // One pop is queued per entry present at detach, which empties the back stack.
            for (int entry = 0; entry < fm.getBackStackEntryCount(); entry++)
                fm.popBackStack();
        }
    }

    /**
     * Maps one TransResponse field to a Bundle entry under argName and back to a display string,
     * with desc as the row label. A toBundle implementation must call one of the put overloads so
     * that getValue knows which getter to use.
     */
    abstract static class Translator {
        private final String argName, desc;
        /**
         * Set by the last put on this shared instance. It stays null until some put has run, and
         * until then getValue shows the value as the Bundle holds it.
         */
        private Class<?> valueType;
        Translator(String argName, String desc) {
            this.argName = argName;
            this.desc = desc;
        }

        void put(Bundle to, String value) {
            to.putString(argName, value);
            valueType = String.class;
        }
        void put(Bundle to, int value) {
            to.putInt(argName, value);
            valueType = Integer.class;
        }
        void put(Bundle to, long value) {
            to.putLong(argName, value);
            valueType = Long.class;
        }
        /**
         * Picks the getter that matches the last put. With a numeric type, a missing key still
         * reads as "0" because getInt and getLong default to zero. Only the String path and the
         * untyped path can return null and so hide the row.
         */
        String getValue(Bundle from) {
            if (valueType == String.class)
                return from.getString(argName);
            if (valueType == Integer.class)
                return Integer.toString(from.getInt(argName));
            if (valueType == Long.class)
                return Long.toString(from.getLong(argName));
            Object value = from.get(argName);
            return value == null ? null : value.toString();
        }

        String getDesc() {
            return desc;
        }

        public abstract void toBundle(Bundle to, TransResponse response);
    }

    @Override
    String getOperationName(Resources res) {
        return res.getString(R.string.result);
    }
}

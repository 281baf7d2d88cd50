/*
 * Shows either the app version line or a warning text passed in at creation. The warning travels
 * through the fragment arguments: newInstance stores it, onCreate copies it into the field, and
 * onCreateView shows it if it is set, or else formats the version string with the build time.
 */
package ru.galtatra.samplepayapp;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Locale;

public class AboutFragment extends OperationFragment {
    public static final String ARG_WARN = "ARG_WARN";


    private String warning = null;

    public AboutFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment AboutFragment.
     */
    public static AboutFragment newInstance(String warning) {
        AboutFragment fragment = new AboutFragment();
        Bundle args = new Bundle();
        args.putString(ARG_WARN, warning);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Arguments are null when the fragment is built with the bare constructor instead of
        // newInstance; the warning then stays null and the version line is shown.
        if ((args != null) && (!args.isEmpty())) {
            warning = args.getString(ARG_WARN);
        }
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_about, container, false);
        TextView version = v.findViewById(R.id.about_version);
        // A null warning, including one from newInstance(null), selects the version line, which
        // fills the format string with the literal version and BuildConfig.BUILD_TIME.
        if (null == warning) {
            version.setText(String.format(Locale.getDefault(), getString(R.string.nav_version), "1.0.5", BuildConfig.BUILD_TIME));
        } else {
            version.setText(warning);
        }

        return v;
    }



    /**
     * Gives the toolbar title that MainActivity.setFragment shows for this screen.
     */
    @Override
    String getOperationName(Resources rsrc) {
        return rsrc.getString(R.string.operation_about);
    }
}

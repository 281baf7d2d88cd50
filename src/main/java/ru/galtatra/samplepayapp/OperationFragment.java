package ru.galtatra.samplepayapp;

import android.content.res.Resources;
import android.support.v4.app.Fragment;

/**
 * A screen of the app; MainActivity puts its operation name in the toolbar.
 */
public abstract class OperationFragment extends Fragment {

    abstract String getOperationName(Resources resources);
}

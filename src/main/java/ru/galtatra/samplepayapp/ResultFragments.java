/*
 * Wraps a transaction result in a tabbed pager: the ResultFragment page comes first, then one page
 * per receipt image path, one for the report text and one per report list entry. newInstance fills
 * a single arguments Bundle through the shared translators and gives it to both the wrapper and
 * its ResultFragment. If no receipt page is produced, it returns the bare ResultFragment instead
 * of the pager. The pages are added through the activity's fragment manager, and onDetach removes
 * them.
 */
package ru.galtatra.samplepayapp;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import ru.galtatra.opensdk.TransResponse;

public class ResultFragments extends OperationFragment {

    private Context context;
    private FragmentManager fragmentManager;

    /**
     * Receipt pages in tab order. newInstance fills this list, and whether it is empty decides
     * which fragment newInstance returns.
     */
    List<Fragment> fragmentList = new ArrayList<>();
    ResultFragment resultFragment;

    public static OperationFragment newInstance(Context activity, TransResponse response, boolean proactivelyCancelled) {
        ResultFragments receiptStateFragment = new ResultFragments();
        ResultFragment rf = new ResultFragment();

        Bundle args = new Bundle();
        // A null response leaves args empty, so the ResultFragment shows no rows and, unless
        // cancelled, no success header.
        if (response != null) {
            for (ResultFragment.Translator translator : ResultFragment.getTranslators(activity))
                translator.toBundle(args, response);

            ArrayList<String> receiptImages = response.getReportImagePath();
            if (receiptImages != null && !receiptImages.isEmpty()) {
                for (String filename : receiptImages) {
                    BitmapReceiptResult fragmentItem = new BitmapReceiptResult();
                    fragmentItem.setImagePath(filename);
                    receiptStateFragment.fragmentList.add(fragmentItem);
                }
            }

            if (response.getReportTextData() != null) {
                TextReceiptResult textResult = new TextReceiptResult();
                textResult.setText(response.getReportTextData());
                receiptStateFragment.fragmentList.add(textResult);
            }

            ArrayList<String> receiptTexts = response.getReportListData();
            if (receiptTexts != null && !receiptTexts.isEmpty()) {
                for (String data : receiptTexts) {
                    TextReceiptResult textResult = new TextReceiptResult();
                    textResult.setText(data);
                    receiptStateFragment.fragmentList.add(textResult);
                }
            }
        }
        // Set before the ResultFragment's onCreate runs, so the value derived from the response
        // code never replaces it.
        if (proactivelyCancelled) {
            rf.success = false; // принудительно
        }
        rf.setArguments(args);
        receiptStateFragment.setArguments(args);
        receiptStateFragment.resultFragment = rf;

        // Example: a response with no image paths, null report text and an empty report list
        // yields no pages, so the caller gets the ResultFragment alone.
        return receiptStateFragment.fragmentList.isEmpty() ? rf : receiptStateFragment;
    }

    public ResultFragments() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recreated by the system through the empty constructor: the result page is built again
        // from the arguments that newInstance kept.
        if (resultFragment == null) {
            resultFragment = new ResultFragment();
            resultFragment.setArguments(getArguments());
        }
    }

    @Override
    String getOperationName(Resources res) {
        return "Result";
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // This manager is handed to the pager adapter in onCreateView, so attaching must come
        // before the view is built.
        fragmentManager = getActivity().getSupportFragmentManager();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View resultView = inflater.inflate(R.layout.fragment_pages, container, false);
        ViewPager viewPager = resultView.findViewById(R.id.viewpager);
        OperationFragmentPagerAdapter adapter = new OperationFragmentPagerAdapter(fragmentManager);
        String resultCap = "Ответ", receiptCap = "Чек";
        adapter.addFragment(resultFragment, resultCap);

        // Every receipt page shares one caption; only their position tells them apart.
        for (Fragment fragment: fragmentList)
            adapter.addFragment(fragment, receiptCap);
        viewPager.setAdapter(adapter);

        TabLayout tabLayout = resultView.findViewById(R.id.sliding_tabs);
        tabLayout.setupWithViewPager(viewPager);

        return resultView;
    }

    @Override
    public void onDetach() {
        // Skipped once the activity is destroyed. Otherwise the result page and every receipt page
        // leave in one transaction before the base detach.
        if (!getActivity().isDestroyed()) {
            FragmentTransaction fragTrans = fragmentManager.beginTransaction();
            fragTrans.remove(resultFragment);
            for (Fragment fragment : fragmentList)
                fragTrans.remove(fragment);
            fragTrans.commit();
        }
        super.onDetach();
    }
}

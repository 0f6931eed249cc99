/*
 * Lets the user solve one or two typed equations and lists the answers. The HomePageViewModel is
 * scoped to the activity, so it is the same instance the other tabs get. Pressing the solve key
 * does several things in order: it cancels any run still going, shows progress on the key, starts
 * a new run with both edit fields, and observes that run's results. Each result replaces the list
 * and hides the progress. Destroying the view cancels the run, so it does not continue after its
 * list is gone.
 */
package com.braderia.scientificcalculator.function.equation;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.braderia.scientificcalculator.R;
import com.braderia.scientificcalculator.activities.HomePageViewModel;

import java.util.List;

import h.f.a.g.keyevent.KeyView;
import h.f.a.g.keyevent.KeyboardKey;

/**
 * Equation tab: one equation in x (or y), or two equations in x and y, solved on the solve key.
 * The numeric answer is listed first, then the symbolic one.
 */
public class EquationFragment extends Fragment implements View.OnClickListener {
    private EditText edtFirst;
    private EditText edtSecond;
    private KeyView keySolve;
    private ArrayAdapter<CharSequence> resultAdapter;
    private HomePageViewModel viewModel;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_equation, container, false);
        viewModel = new ViewModelProvider(requireActivity()).get(HomePageViewModel.class);
        edtFirst = view.findViewById(R.id.edt_equation_first);
        edtSecond = view.findViewById(R.id.edt_equation_second);
        keySolve = view.findViewById(R.id.key_solve);
        keySolve.setKey(KeyboardKey.solve);
        keySolve.setOnClickListener(this);
        // The adapter starts empty, so the list shows nothing until the first run posts its
        // results.
        resultAdapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1);
        ((ListView) view.findViewById(R.id.lv_equation_result)).setAdapter(resultAdapter);
        return view;
    }

    @Override
    public void onClick(View v) {
        viewModel.setUpSoundAndVibrate((AppCompatActivity) requireActivity());
        // Stopping the previous run first keeps an older, slower run from posting into the list
        // after the new one has started.
        viewModel.cancelCalculatorEquation();
        // The key shows progress until onChanged hides it, so if a run posts nothing the progress
        // stays visible.
        keySolve.showProgess();
        viewModel.calculatorEquationResult(edtFirst, edtSecond, requireContext());
        // each run has its own LiveData, so it is observed after the call
        viewModel.getListResultOb().observe(getViewLifecycleOwner(), new Observer<List<String>>() {
            @Override
            public void onChanged(List<String> results) {
                keySolve.hideProgress();
                // Clearing first means the list holds only the latest run's answers, in the order
                // given; an empty result list leaves it empty.
                resultAdapter.clear();
                for (String result : results) {
                    resultAdapter.add(Html.fromHtml(result));
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        // The running calculation is cancelled while the view still exists, before the fragment's
        // own teardown.
        viewModel.cancelCalculatorEquation();
        super.onDestroyView();
    }
}

/*
 * Fragment that inflates fragment_one and fills its RecyclerView with an ImageAdapter built for
 * "Home". onViewCreated looks up the list, then calls setupRecyclerView and showRecyclerView in
 * that order, so the list has its layout manager and adapter before it is made visible.
 */
package com.bellelin.zombie.cropcontrol;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bellelin.zombie.R;
import com.bellelin.zombie.adapter.ImageAdapter;

public class HomeFragment extends Fragment {

    String title;

    private RecyclerView recyclerView;

    private void showRecyclerView() {
        recyclerView.setVisibility(View.VISIBLE);

    }

    /**
     * A GridLayoutManager with span count 1 lays items out as a single column; the adapter gets
     * the application context rather than the activity. Call only after recyclerView has been
     * assigned.
     */
    public void setupRecyclerView() {

        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 1);

        recyclerView.setLayoutManager(layoutManager);
        ImageAdapter imageAdapter = new ImageAdapter(getActivity().getApplicationContext(), "Home");
        recyclerView.setAdapter(imageAdapter);

    }


    public void setTitle(String title) {
        this.title=title;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
            return inflater.inflate(R.layout.fragment_one, container, false);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);


        recyclerView = (RecyclerView) view.findViewById(R.id.ll_main);
        setupRecyclerView();

        showRecyclerView();
    }

}

package com.bellelin.zombie.cropcontrol;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bellelin.zombie.R;
import com.bellelin.zombie.adapter.ImageAdapter;
import com.bellelin.zombie.dialog.ExitDialogHelper;

/**
 * Hosts a single-column list of images for the category name passed in the arguments.
 */
public class ItemListFragment extends Fragment {

    private RecyclerView recyclerView;
    private String title;
    public String categoryName;

    private void initViews(View view){
        recyclerView = (RecyclerView) view.findViewById(R.id.ll_main);
    }

    private void setupLayout(){
    }

    public void setupRecycler(){
        // A span count of 1 makes the grid a plain one-column list.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 1);
        recyclerView.setLayoutManager(layoutManager);
        // Needs categoryName and recyclerView to be set first, so it must run after the argument read
        // and initViews in onCreateView.
        ImageAdapter listAdapter = new ImageAdapter(getActivity().getApplicationContext(), categoryName);
        recyclerView.setAdapter(listAdapter);
    }

    public void setTitle(String title){
        this.title = title;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("id","id" + ExitDialogHelper.currentScreen);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_one, container, false);
        Bundle bundle = getArguments();
        // getArguments() must be non-null and carry key "id"; a missing key leaves categoryName null.
        categoryName = bundle.getString("id");
        initViews(view);
        setupLayout();
        setupRecycler();
        return view;
    }
}

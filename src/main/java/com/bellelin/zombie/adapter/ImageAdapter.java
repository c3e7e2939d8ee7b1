/*
 * Builds a flat list of apps for one app-center page when the adapter is constructed, and only
 * reads it afterwards. For the title "Home" the constructor takes the apps of every featured
 * category in ExitDialogHelper. For any other title it scans the full category list and takes the
 * apps of each category whose name matches. onBindViewHolder fills each row with the app's name
 * and loads its icon with Glide, and a tap on a row opens that app's link.
 */
package com.bellelin.zombie.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bellelin.zombie.R;
import com.bellelin.zombie.dialog.ExitDialogHelper;
import com.bellelin.zombie.model.CategoryModel;
import com.bellelin.zombie.model.SubCategoryModel;

import java.util.ArrayList;

/**
 * Lists one app-center page: for "Home" the apps of every featured category, otherwise the apps of
 * the category with that name. A tap opens the app's link.
 */
public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.AppViewHolder> {
    Context context;
    /**
     * Copied in once by the constructor, so later additions to ExitDialogHelper's category lists
     * do not reach an adapter that already exists.
     */
    ArrayList<SubCategoryModel> apps = new ArrayList<>();

    public ImageAdapter(Context context, String title) {
        this.context = context;
        boolean home = "Home".equals(title);
        // For the title "Shop", only categoryModels is scanned, and each category named "Shop"
        // adds its apps in list order; a title that matches no category leaves the page empty.
        for (CategoryModel category : home ? ExitDialogHelper.featuredCategories : ExitDialogHelper.categoryModels) {
            // The home flag short-circuits the name test, so featured categories are taken
            // whatever their names are.
            if (home || category.getName().equals(title)) {
                apps.addAll(category.getSubCategories());
            }
        }
    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AppViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_app_center, parent, false));
    }

    @Override
    public void onBindViewHolder(AppViewHolder holder, int position) {
        holder.name.setText(apps.get(position).getName());
        Glide.with(context).load(apps.get(position).getIcon()).into(holder.icon);
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    class AppViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView icon;
        TextView name;

        AppViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.iv_icon);
            name = (TextView) itemView.findViewById(R.id.app_name);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The adapter holds the application context, so the view intent starts a new task.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(apps.get(getAdapterPosition()).getAppLink()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}

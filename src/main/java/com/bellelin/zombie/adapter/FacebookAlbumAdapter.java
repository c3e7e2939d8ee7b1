/*
 * Lists Facebook albums given as Graph API JSON objects, each row showing the album name and a
 * cover picture fetched with a separate Graph request. bindHolder sizes the cover, sets the name
 * and starts a GraphRequest whose FacebookPhotoCallback later sets the image. It also wires both
 * the image and the name to open FacebookAlbumPhotoActivity, with the name forwarding its tap
 * through ProxyClickListener.
 */
package com.bellelin.zombie.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bellelin.zombie.R;
import com.bellelin.zombie.dialog.ExitDialogHelper;
import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.HttpMethod;

import java.util.List;

import org.json.JSONObject;

public class FacebookAlbumAdapter extends RecyclerView.Adapter {
    private List<JSONObject> albums;
    Context context;
    static final String TAG = FacebookAlbumAdapter.class.getSimpleName();
    public FacebookAlbumAdapter(Context c, List<JSONObject> albums) {
        this.context = c;
        this.albums = albums;

    }
    @Override
    public FacebookAlbumViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater
                .from(parent.getContext())
                .inflate(
                        R.layout.item_facebook_album,
                        parent, false);

        return new FacebookAlbumViewHolder(this, v);
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((FacebookAlbumViewHolder) holder, position);

    }
    /**
     * Each album object must hold id, name and picture.data.url. Any JSON error jumps to the catch
     * and leaves the row with whatever was set before the failing step.
     */
    public void bindHolder(FacebookAlbumViewHolder holder, int position) {
        try {
            holder.setIsRecyclable(false);
            JSONObject folder = albums.get(position);
            // Integer division to a third of ExitDialogHelper.screenWidth, e.g. 900 gives 300 px.
            holder.albumImage.getLayoutParams().height = ExitDialogHelper.screenWidth / 3;
            // The result is unused, but the call throws when the picture, data or url key is
            // missing, and that skips the name, the request and the click listeners.
            folder.getJSONObject("picture").getJSONObject("data").getString("url");
            holder.albumName.setText("" + folder.getString("name"));
            new GraphRequest(AccessToken.getCurrentAccessToken(), "/" + folder.getString("id") + "/picture?redirect=false", null, HttpMethod.GET, new FacebookPhotoCallback(this, holder)).executeAsync();
            holder.albumImage.setOnClickListener(new FacebookAlbumClickListener(this, folder));
            holder.albumName.setOnClickListener(new ProxyClickListener(this, holder));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public int getItemCount() {
        // A null album list shows as an empty list.
        return albums != null ? albums.size() : 0;
    }
}

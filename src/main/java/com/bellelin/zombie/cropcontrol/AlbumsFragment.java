/*
 * Builds a phone-gallery album list by querying the MediaStore for each external image's bucket
 * name, file path and id, then grouping the rows into Album objects by bucket name. onCreateView
 * inflates the layout, and initViews wires a two-column grid to a PhoneAlbumAdapter built over the
 * albums vector. Only after that does loadAlbums fill the vector and notify the adapter. The query
 * runs synchronously inside onCreateView, so the grid is already filled when the view is returned.
 */
package com.bellelin.zombie.cropcontrol;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bellelin.zombie.R;
import com.bellelin.zombie.adapter.PhoneAlbumAdapter;
import com.bellelin.zombie.model.Album;
import com.bellelin.zombie.model.Photo;

import java.util.Vector;

public class AlbumsFragment extends Fragment {

    private static final String TAG = AlbumsFragment.class.getSimpleName();
    private RecyclerView albumList;
    private GridLayoutManager layoutManager;
    private PhoneAlbumAdapter albumAdapter;
    /**
     * Albums in the order their bucket first appears in the cursor; each one collects every photo
     * row from that bucket.
     */
    Vector<Album> albums = new Vector<>();
    /**
     * Bucket names that already have an album, used to choose between creating an album and
     * appending to one; entries match albums index for index.
     */
    Vector<String> albumNames = new Vector<>();

    public AlbumsFragment() {
    }

    public static AlbumsFragment newInstance() {
        Bundle args = new Bundle();
        AlbumsFragment fragment = new AlbumsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void initViews(View view) {
        albumList = (RecyclerView) view.findViewById(R.id.rcv_album);
        layoutManager = new GridLayoutManager(getActivity(), 2);
        albumList.setLayoutManager(layoutManager);
        // The adapter is built over the albums vector, so loadAlbums must run after this line or
        // its notifyDataSetChanged calls would find no adapter.
        albumAdapter = new PhoneAlbumAdapter(getActivity(), albums);
        albumList.setAdapter(albumAdapter);
    }

    private void loadAlbums() {
        try {
            String[] projection = {MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
                    MediaStore.Images.ImageColumns.DATA,
                    MediaStore.Images.ImageColumns._ID,
            };

            final Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

            // With no selection and no sort order, every external image comes back in the
            // provider's default order, and that order fixes the album order.
            Cursor cur = getActivity().getContentResolver().query(images, projection, null, null, null);

            if (cur != null) {
                if (cur.getCount() > 0) {
                    Log.i("DeviceImageManager", " query count=" + cur.getCount());

                    if (cur.moveToFirst()) {
                        String bucketName;
                        String data;
                        String imageId;
                        // Column indexes are resolved once from the projection names rather than
                        // per row.
                        int bucketNameColumn = cur.getColumnIndex(projection[0]);
                        int imagePathColumn = cur.getColumnIndex(projection[1]);
                        int idColumn = cur.getColumnIndex(projection[2]);
                        do {
                            // Get the field values
                            bucketName = cur.getString(bucketNameColumn);
                            data = cur.getString(imagePathColumn);
                            imageId = cur.getString(idColumn);

                            Photo photo = new Photo();
                            photo.setAlbumName(bucketName);
                            photo.setPath(data);
                            // The id column is read as text and parsed; a value that does not
                            // parse throws NumberFormatException, which the catch logs, keeping
                            // only the albums built up to that row.
                            int photoId = Integer.valueOf(imageId);
                            photo.setId(photoId);

                            // The first photo seen in a bucket gives the album its id and cover
                            // path; rows A1, B1, A2 yield album A (id and cover from A1, photos A1
                            // and A2) and album B (from B1).
                            if (!albumNames.contains(bucketName)) {
                                Album album = new Album();
                                Log.i("DeviceImageManager", "A new album was created => " + bucketName);
                                album.setId(photo.getId());
                                album.setName(bucketName);
                                album.setCoverPath(photo.getPath());
                                album.getPhotos().add(photo);
                                Log.i("DeviceImageManager", "A photo was added to album => " + bucketName);
                                albums.add(album);
                                albumNames.add(bucketName);
                            } else {
                                // Linear search by name, stopping at the first album whose name
                                // matches.
                                for (Album album : albums) {
                                    if (album.getName().equals(bucketName)) {
                                        album.getPhotos().add(photo);
                                        Log.i("DeviceImageManager", "A photo was added to album => " + bucketName);
                                        break;
                                    }
                                }
                            }
                            albumAdapter.notifyDataSetChanged();

                        } while (cur.moveToNext());

                    }
                }
                cur.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_photo, container, false);
        initViews(view);
        loadAlbums();
        return view;
    }
}

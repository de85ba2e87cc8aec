package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for ImagePicker's ImageGridActivity (the library is not served): shows the device's
 * images, newest first, in a grid; a tap picks one and returns its path in
 * ImagePicker.EXTRA_RESULT_ITEMS (and its content uri as the result data).
 */
public class ImageGridActivity extends Activity {

    private final List<Uri> uris = new ArrayList<>();
    private final List<String> paths = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadImages();
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        grid.setAdapter(new GridAdapter());
        grid.setOnItemClickListener((parent, view, position, id) -> {
            ArrayList<String> picked = new ArrayList<>();
            picked.add(paths.get(position));
            Intent data = new Intent();
            data.setData(uris.get(position));
            data.putStringArrayListExtra(ImagePicker.EXTRA_RESULT_ITEMS, picked);
            setResult(RESULT_OK, data);
            finish();
        });
        setContentView(grid);
    }

    private void loadImages() {
        String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor == null) {
            return;
        }
        try {
            while (cursor.moveToNext()) {
                long id = cursor.getLong(0);
                uris.add(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id)));
                paths.add(cursor.getString(1));
            }
        } finally {
            cursor.close();
        }
    }

    private final class GridAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return uris.size();
        }

        @Override
        public Object getItem(int position) {
            return paths.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(ImageGridActivity.this);
            int size = parent.getWidth() / 3;
            imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(size, 1)));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoader loader = ImagePicker.getInstance().getImageLoader();
            if (loader != null && paths.get(position) != null) {
                loader.displayImage(ImageGridActivity.this, paths.get(position), imageView, size, size);
            } else {
                imageView.setImageURI(uris.get(position));
            }
            return imageView;
        }
    }
}

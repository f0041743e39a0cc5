/*
 * Builds one ImageView page per item when the pager asks for it, and removes that page when the
 * pager drops it. The page view itself is the key returned from instantiateItem, and
 * isViewFromObject matches it by identity. The list is used as given, not copied.
 */
package com.taltalia.eye.file.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.taltalia.eye.file.entity.MediaGridItem;

import java.io.File;
import java.util.List;

/**
 * One page per local file. Pictures are shown whole; a video shows its first frame and a tap
 * opens it in a player app.
 */
public class PhotoPagerAdapter extends PagerAdapter {

    private final Context context;
    private final List<MediaGridItem> list;

    public PhotoPagerAdapter(Context context, List<MediaGridItem> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as no pages.
        return list == null ? 0 : list.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        MediaGridItem item = list.get(position);
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Glide.with(context).load(new File(item.getPath())).into(imageView);
        // Only videos (type 1) get a tap handler; picture pages do nothing when tapped.
        if (item.getType() == 1) {
            imageView.setOnClickListener(v -> playVideo(item.getPath()));
        }
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    private void playVideo(String path) {
        // The authority is the package name plus ".file_provider". FileProvider.getUriForFile
        // throws if no provider with that authority covers the path.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".file_provider", new File(path));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The read grant lets the player app open the content URI without storage access of its
        // own.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri, "video/*");
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes exactly the view returned by instantiateItem for this position.
        container.removeView((View) object);
    }
}

/*
 * Shows each MediaFile as a square photo tile. When the file already exists under external
 * storage, a ThumbnailTask fills the tile's ImageView. Otherwise an ImageDownloader is started for
 * the same ImageView and the miss is logged. Every bind starts new work for the holder it is
 * given, so a recycled tile gets a fresh task each time it is bound.
 */
package cn.telvefen.thirdapp.adapter;

import android.content.Context;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.telvefen.thirdapp.R;
import cn.telvefen.thirdapp.image.ImageDownloader;
import cn.telvefen.thirdapp.image.ThumbnailTask;
import cn.telvefen.thirdapp.model.MediaFile;

import java.io.File;
import java.util.List;

public class PhotoAdapter extends RecyclerView.Adapter {
    private List<MediaFile> items;
    private LayoutInflater inflater;
    private Context context;

    public PhotoAdapter(List<MediaFile> items, Context context) {
        this.items = items;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((PhotoViewHolder)holder,position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public PhotoViewHolder createHolder(ViewGroup parent,int viewtype){
        View view = inflater.inflate(R.layout.item_square_photo,parent,false);
        return new PhotoViewHolder(view);
    }

    public void bindHolder(PhotoViewHolder viewHolder,int position){
        MediaFile mediaFile = items.get(position);
        // The path joins the external storage root with directory + fileName concatenated
        // directly, so directory must end with a separator. "photos/" and "a.jpg" give
        // <root>/photos/a.jpg, while "photos" would give <root>/photosa.jpg.
        File reqFile = new File(Environment.getExternalStorageDirectory(), mediaFile.getDirectory() + mediaFile.getFileName());
        if (reqFile.exists()) {
            new ThumbnailTask(reqFile, viewHolder.imageView).execute();
        } else {
            ImageDownloader downloader = new ImageDownloader(mediaFile, viewHolder.imageView, context);
            downloader.startDownload();
            // Logged at error level, with the row position, each time the file is missing.
            Log.e("photolist", position + " no image found");
        }
    }

    public class PhotoViewHolder extends RecyclerView.ViewHolder{
        ImageView imageView;

        public PhotoViewHolder(View view){
            super(view);

            imageView = (ImageView)view.findViewById(R.id.iv_photo);
        }
    }
}

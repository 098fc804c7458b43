/*
 * Decodes an image file off the main thread and shows a copy of it, longer side 250 px, in the
 * given ImageView. A placeholder is set before decoding starts, and a failed decode leaves that
 * placeholder in place.
 */
package cn.telvefen.thirdapp.image;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.widget.ImageView;

import cn.telvefen.thirdapp.R;
import cn.telvefen.thirdapp.inspection.ProblemChangeDetailActivity;

import java.io.File;

public class ThumbnailTask extends AsyncTask {


    private File file;
    private ImageView imageView;
    private ProblemChangeDetailActivity activity;
    public ThumbnailTask(File file, ImageView thumbnail) {

        this.file=file;
        this.imageView=thumbnail;


    }
    /**
     * If the activity is not a ProblemChangeDetailActivity, the cast throws, the exception is
     * printed and the activity field stays null.
     */
    public ThumbnailTask(File file, ImageView thumbnail,Activity activity) {

        this.file=file;
        this.imageView=thumbnail;
        try {
            this.activity = (ProblemChangeDetailActivity) activity;
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    protected Object doInBackground(Object[] objects) {
        Bitmap originalBh=BitmapFactory.decodeFile(file.getAbsolutePath());

        if (originalBh==null){
            return null;
        }
        Matrix matrix=new Matrix();
        matrix.setScale(0.12f,0.12f);
        int width;
        int height;

        // The longer side is scaled to 250 px, keeping the aspect ratio
        if ((originalBh.getWidth()-originalBh.getHeight())>=0){
            width=250;
            height=250*originalBh.getHeight()/originalBh.getWidth();
        }else {
            height=250;
            width=250*originalBh.getWidth()/originalBh.getHeight();
        }

        Bitmap thumbnailBh=null;
        if (originalBh != null) {
            thumbnailBh = Bitmap.createScaledBitmap(originalBh,width,height,true);
        }
        return thumbnailBh;
    }



    @Override
    protected void onPostExecute(Object o) {
        super.onPostExecute(o);

        Bitmap thumbnail=(Bitmap)o;
        // A null result, from a file BitmapFactory could not decode, keeps the placeholder set in
        // onPreExecute.
        if (thumbnail!=null){
            imageView.setImageBitmap(thumbnail);
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        imageView.setImageResource(R.drawable.icon_add_photo_waite);

    }
}

/*
 * Resolves a media record to a file under external storage, and copies one file into another in
 * 1024-byte chunks, closing both streams whether or not the copy fails.
 */
package cn.telvefen.thirdapp.util.file;

import android.os.Environment;

import cn.telvefen.thirdapp.model.MediaFile;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtil {

    public static File getMediaFile(MediaFile mediaFile){
        // The directory and the file name are joined with no separator added, so the directory
        // must end with one: "photos/" plus "a.jpg" gives "photos/a.jpg", but "photos" gives
        // "photosa.jpg".
        File file = new File(Environment.getExternalStorageDirectory(), mediaFile.getDirectory() + mediaFile.getFileName());
        return file;
    }

    public static void copyFile(File source, File target) throws IOException {
        FileInputStream fis = new FileInputStream(source); //将传递进来的文件赋值给一个输入流对象
        try {
            FileOutputStream fos = new FileOutputStream(target); //拿到输出流对象，将数据内容输出到新的文件
            try {
                byte[] buf = new byte[1024]; //设置一个缓冲区大小
                int len;
                while((len = fis.read(buf)) != -1){ //按缓冲区大小读取源文件，读到结尾返回 -1 ，跳出循环
                    fos.write(buf, 0, len); //写入到新的文件
                }
            } finally {
                fos.close(); //释放输出流
            }
        } finally {
            fis.close(); //释放输入流
        }
        System.out.println("copy success");
    }

}

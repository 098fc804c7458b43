/*
 * Callback that receives a list of files once they are ready.
 */
package cn.telvefen.thirdapp.util.image;

import java.io.File;
import java.util.List;

public interface FilesReadyListener {
    void onFilesReady(List<File> files);
}

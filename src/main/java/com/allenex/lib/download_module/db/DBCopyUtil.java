/*
 * Each public method copies one source into a backup directory beside the download directory.
 * copyFiles copies the whole internal files tree, keeping its folder layout. copyDBFile and
 * copyDownloadDBFile each copy one database file by name. Both fields are set when the object is
 * created, from the application context.
 */
package com.allenex.lib.download_module.db;

import android.content.Context;

import com.allenex.app.core.util.FileUtil;
import com.allenex.lib.arouter_module.BaseApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 把数据库和应用文件复制到下载目录旁的backup目录，供排查问题
 */
public class DBCopyUtil {

    private final Context context = BaseApplication.getContext();
    /**
     * The ../ step makes backup a sibling of the download directory: /x/download/../backup
     * resolves to /x/backup.
     */
    private final File backup = new File(FileUtil.getDownloadPath(context), "../backup");

    public void copyFiles() {
        copyDir(context.getFilesDir(), new File(backup, "files"));
    }

    public void copyDBFile() throws FileNotFoundException {
        copy(context.getDatabasePath("exam.db"), new File(backup, "exam.db"));
    }

    public void copyDownloadDBFile() throws FileNotFoundException {
        copy(context.getDatabasePath("Download"), new File(backup, "Download"));
    }

    private void copyDir(File from, File to) {
        File[] files = from.listFiles();
        // listFiles returns null when the source is missing or is not a directory, so a missing
        // tree copies nothing.
        if (files == null) {
            return;
        }
        for (File file : files) {
            try {
                if (file.isDirectory()) {
                    copyDir(file, new File(to, file.getName()));
                } else {
                    copy(file, new File(to, file.getName()));
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    private static void copy(File from, File to) throws FileNotFoundException {
        // Creates any missing parent folders first, because FileOutputStream cannot create a file
        // in a directory that does not exist.
        to.getParentFile().mkdirs();
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (FileNotFoundException e) {
            throw e;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}

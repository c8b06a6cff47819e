/*
 * Small helpers that create, write and read text files as UTF-8. Existence checks and deletion are
 * passed on to FileUtil.
 */
package com.allenex.app.dongaoacc.newVersion.utils;

import com.allenex.app.core.util.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * 读写本地缓存文件（离线首页数据等）
 */
public class FileUtils {

    public static boolean isFileExist(String path) {
        return FileUtil.isFileExist(path);
    }

    public static void createFile(String dir, String name) {
        File folder = new File(dir);
        // The result of mkdirs is ignored. If the folder cannot be made, createNewFile throws and
        // the error is only printed.
        folder.mkdirs();
        try {
            new File(folder, name).createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void writeFile(String content, String path, boolean append) {
        // With append false the file's content is replaced. IO errors are printed rather than
        // thrown, so callers cannot tell that a write failed.
        try (FileOutputStream out = new FileOutputStream(path, append)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static String readExternal(String path) throws IOException {
        // Unlike writeFile, this method throws read errors to the caller.
        return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
    }

    public static void deleteDirection(File dir) {
        FileUtil.deleteFile(dir.getAbsolutePath());
    }
}

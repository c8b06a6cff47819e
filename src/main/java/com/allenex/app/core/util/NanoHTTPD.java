/*
 * Serves files from one directory over HTTP on the loopback address, and starts the server in the
 * constructor. serve resolves each request URI against the canonical root. It returns 404 when the
 * resolved path does not start with the root path or is not a regular file. A match is streamed
 * with a MIME type taken from its file name. An IOException becomes a 500 response carrying the
 * exception message.
 */
package com.allenex.app.core.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * 本地文件服务：在本机端口上提供下载目录中的文件（离线课件与讲义），创建即启动
 */
public class NanoHTTPD extends fi.iki.elonen.NanoHTTPD {

    private final File root;

    public NanoHTTPD(int port, File root) throws IOException {
        super("127.0.0.1", port);
        // The root is canonicalised once so that the prefix test in serve compares two canonical
        // paths.
        this.root = root.getCanonicalFile();
        // The true argument makes the server threads daemons, so they do not keep the process
        // alive.
        start(SOCKET_READ_TIMEOUT, true);
    }

    @Override
    public Response serve(IHTTPSession session) {
        try {
            // Canonicalising collapses ".." segments before the prefix check.
            File file = new File(root, session.getUri()).getCanonicalFile();
            if (!file.getPath().startsWith(root.getPath()) || !file.isFile()) {
                return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "Not Found");
            }
            // Content-Length is set from file.length(); the library reads the stream to send the
            // body.
            return newFixedLengthResponse(Response.Status.OK, getMimeTypeForFile(file.getName()), new FileInputStream(file), file.length());
        } catch (IOException e) {
            return newFixedLengthResponse(Response.Status.INTERNAL_ERROR, MIME_PLAINTEXT, e.getMessage());
        }
    }
}

/*
 * Provides file and stream helpers for the log module: copying a file with progress callbacks,
 * closing streams without throwing, reading a file or stream into a string, writing a string to a
 * file, and reading the trailing lines of a file. During a copy, the listener hears start, then
 * repeated progress, then at most one failure, and finally one finish. Failures are logged through
 * LogUtils or printed, and reported by return value rather than thrown.
 */
package com.ixroria.log.utils;

import com.ixroria.log.LogUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.io.Reader;
import java.io.Writer;

/**
 * IO操作相关工具类
 */
public class IOUtils {

    /**
     * Tag passed to LogUtils for every error this class logs.
     */
    private static final String TAG = IOUtils.class.getSimpleName();

    /**
     * 拷贝文件接口
     */
    public interface CopyListener {
        /**
         * 文件拷贝开始
         *
         * @param name 文件名
         */
        void OnCopyStart(String name);

        /**
         * 拷贝周期返回
         *
         * @param total 文件总大小
         * @param cur   已拷贝大小
         */
        void OnCopying(long total, long cur);

        /**
         * 文件拷贝失败
         *
         * @param name  文件名
         * @param error 错误信息
         */
        void OnCopyFailure(String name, String error);

        /**
         * 文件拷贝结束
         *
         * @param name 文件名
         */
        void OnCopyFinish(String name);

    }

    /**
     * 复制文件
     *
     * @param src  源文件
     * @param dest 目标文件
     */
    public static void copyFile(File src, File dest) {
        // A null listener means the copy runs with no callbacks at all.
        copyFile(src, dest, null);
    }

    /**
     * 拷贝文件
     *
     * @param src      源文件
     * @param dest     目标文件
     * @param listener 拷贝监听器
     */
    public static void copyFile(File src, File dest, CopyListener listener) {

        // The source must be an existing, readable regular file; when it is rejected, the listener
        // gets failure and then finish, but never start.
        if (!src.exists() || !src.isFile() || !src.canRead()) {
            if (listener != null) {
                listener.OnCopyFailure(src == null ? "" : src.getAbsolutePath(), "源文件非法, 不能拷贝");
                listener.OnCopyFinish(src == null ? "" : src.getAbsolutePath());
            }
            return;
        }

        // Any existing destination is removed first so that createNewFile below makes a fresh,
        // empty file.
        if (dest.exists()) {
            dest.delete();
        }

        // The parent directory is taken by cutting the absolute path at its last '/', so
        // "/data/log/a.txt" gives "/data/log"; it is created with any missing ancestors.
        String path = dest.getAbsolutePath().substring(0, dest.getAbsolutePath().lastIndexOf("/"));
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        try {
            // If the destination cannot be created, the listener gets failure and finish without
            // ever getting start.
            dest.createNewFile();
        } catch (IOException e) {
            LogUtils.e(TAG, e.getMessage(), e);
            if (listener != null) {
                listener.OnCopyFailure(src == null ? "" : src.getAbsolutePath(), e.getMessage());
                listener.OnCopyFinish(src == null ? "" : src.getAbsolutePath());
            }
            return;
        }

        if (listener != null) {
            // Start gets only the bare file name, while failure and finish get the absolute path.
            listener.OnCopyStart(src.getName());
        }

        FileOutputStream out = null;
        FileInputStream in = null;
        try {
            long cur_size = 0;
            // The total is fixed before copying; for a 10000-byte file and this 4 KB buffer,
            // progress is reported as 4096, 8192 and then 10000 against 10000.
            long size = src.length();

            out = new FileOutputStream(dest);
            in = new FileInputStream(src);
            byte[] buf = new byte[4 * 1024];
            int n;
            // read returns -1 at end of stream, which ends the loop.
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
                cur_size += n;
                if (listener != null) {
                    listener.OnCopying(size, cur_size);
                }
            }

        } catch (Exception e) {
            // A failure partway through leaves whatever was already written in the destination;
            // finish is still sent from the finally block.
            LogUtils.e(TAG, e.getMessage(), e);
            if (listener != null) {
                listener.OnCopyFailure(src == null ? "" : src.getAbsolutePath(), e.getMessage());
            }
        } finally {
            // Both streams are closed and finish is sent whether the loop completed or threw, so
            // each copy that reached start ends with one finish.
            closeQuiet(out);
            closeQuiet(in);
            if (listener != null) {
                listener.OnCopyFinish(src == null ? "" : src.getAbsolutePath());
            }
        }
    }

    /**
     * Closes a stream if it is not null; an IOException from close is printed and not rethrown.
     * The three overloads below do the same for the other stream types.
     */
    public static void closeQuiet(InputStream in) {
        if (null != in) {
            try {
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static void closeQuiet(OutputStream out) {
        if (null != out) {
            try {
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static void closeQuiet(Reader reader) {
        if (null != reader) {
            try {
                reader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static void closeQuiet(Writer out) {
        if (null != out) {
            try {
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 将文件流转换成字符串
     *
     * @param file 读取指定文件
     * @return 返回文件流的内容
     */
    public static String file2String(File file) {
        FileInputStream in = null;

        // If the file cannot be opened (missing, a directory, or no permission), an empty string
        // is returned.
        try {
            in = new FileInputStream(file);
        } catch (Throwable throwable) {
            return "";
        }

        try {
            // inputStream2String closes the stream itself; the close in the finally block is a
            // second, harmless close.
            return inputStream2String(in);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    LogUtils.e(TAG, "", e);
                }
            }
        }
    }

    /**
     * Creates the file if it is missing, then replaces its content with the string. Exceptions are
     * swallowed, and the method returns true whether or not the write succeeded.
     */
    public static boolean string2File(String string, File file) {
        /* Write the string to the file */
        PrintWriter p;
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
            p = new PrintWriter(file);
            p.print(string);
            p.close();
        } catch (Throwable e) {
        }
        return true;
    }

    /**
     * Returns up to n lines from the end of the file, newest first, each followed by "\n". It
     * returns null for a missing, directory or unreadable file.
     */
    public static String readLastNLine(File file, long n) {
        if (!file.exists() || file.isDirectory()) {
            return null;
        }

        StringBuilder buffers = new StringBuilder();
        RandomAccessFile rf = null;
        try {
            if (!file.canRead()) {
                return null;
            }

            long len;
            long nlines;        //设置要读取的行数
            nlines = n;
            try {
                rf = new RandomAccessFile(file, "r");
            } catch (IOException e) {
                rf = null;
            }
            len = rf.length();
            if (len == 0L) {
                return buffers.toString();
            } else {
                // The scan begins one byte before the last byte, so a trailing newline is not
                // treated as the start of a line. At each '\n', readLine reads the line after it.
                // For "a\nb\nc\n" with n = 2, the result is "c\nb\n".
                long pos = len - 1;
                long sum = 0;
                while (pos > 0) {
                    pos--;
                    rf.seek(pos);
                    if (rf.readByte() == '\n') {
                        String line = rf.readLine();
                        buffers.append(line + "\n");
                        System.out.println(line);
                        sum++;
                        // With n <= 0, sum never equals n, so the whole file is read backwards.
                        if (sum == nlines) {
                            break;
                        }
                    }
                }
                // If the scan reaches the start of the file, the first line has no preceding '\n'
                // and is read here; for the file above with n = 5, the result is "c\nb\na\n".
                if (pos == 0) {
                    rf.seek(0);
                    buffers.append(rf.readLine() + "\n");
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            // On an I/O error, the lines gathered so far are returned; any other throwable gives
            // null.
            return buffers.toString();
        } catch (Throwable e) {
            return null;
        } finally {
            if (rf != null) {
                try {
                    rf.close();
                } catch (Exception e) {
                }
            }
        }
        return buffers.toString();
    }

    /**
     * Reads the stream one byte at a time and decodes the bytes with the platform default charset.
     * The stream is always closed. An empty string is returned if reading fails.
     */
    public static String inputStream2String(InputStream in) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        int i = -1;
        try {
            while ((i = in.read()) != -1) {
                baos.write(i);
            }
            return baos.toString();
        } catch (IOException e) {
            e.printStackTrace();
            LogUtils.e(TAG, "", e);
        } finally {
            try {
                baos.close();
            } catch (IOException e) {
                e.printStackTrace();
                LogUtils.e(TAG, "", e);
            }

            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    LogUtils.e(TAG, "", e);
                }
            }
        }
        return "";
    }

    private static void sync(File f) {
        String orgString = file2String(f);

        FileOutputStream output = null;
        try {
            output = new FileOutputStream(f);
        } catch (Throwable ignored) {
        }

        try {
            output.write(orgString.getBytes());
            output.flush();
            output.getFD().sync();
            output.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (output != null) {
                try {
                    output.close();

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}

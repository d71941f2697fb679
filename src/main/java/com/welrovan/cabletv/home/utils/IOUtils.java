/*
 * File and stream helpers: reading a file or bundled asset into a String, writing a String or a
 * PNG of a Bitmap to a path after creating missing parent directories, recursively deleting a
 * tree, and locating the app's data and temporary directories. Stream reads catch and log their
 * errors and return an empty string. file2String and string2File let file-opening errors reach the
 * caller through their throws Throwable clause.
 */
package com.welrovan.cabletv.home.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.ixroria.log.LogUtils;
import com.welrovan.cabletv.home.MyApplication;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;

public class IOUtils {

    /**
     * 输入
     */
    private static String inputStream2String(InputStream inputStream) {
        String result="";
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        int i;
        try {
            while((i = inputStream.read())!=-1){
                outStream.write(i);
            }
            result=outStream.toString();
        }catch(IOException e){
            e.printStackTrace();
            LogUtils.e(TAG,"",e);
        } finally {
            try {
                outStream.close();
            } catch (IOException e) {
                e.printStackTrace();
                LogUtils.e(TAG,"",e);
            }
            try {
                if(inputStream!=null){
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                LogUtils.e(TAG,"",e);
            }
        }
        return result;
    }

    public static String file2String(File file) throws Throwable {
        // A missing file returns the same empty string as an empty file.
        if(!file.exists()){
            return "";
        }
        InputStream inputStream=null;
        try {
            inputStream = new FileInputStream(file);
            // The stream is already closed inside inputStream2String, so closing it again in
            // finally has no further effect.
            return inputStream2String(inputStream);
        }finally {
            try {
                if(inputStream!=null){
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                LogUtils.e(TAG,"",e);
            }
        }
    }

    /**
     *
     * @param content String内容
     * @param file 文件
     * @return boolean成功或失败
     */
    public static boolean string2File(String content,File file) throws Throwable {
        LogUtils.d(TAG, "save content to " + file.getPath());
        PrintWriter printWriter = null;
        try {
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
                file.getParentFile().setReadable(true);
                file.getParentFile().setWritable(true);
            }
            // A missing path, or a directory at the path, is deleted and recreated as an empty
            // file; delete fails on a non-empty directory, and opening the writer below then
            // throws.
            if (!file.exists() || (file.exists() && file.isDirectory())) {
                file.delete();
                file.createNewFile();
                file.setWritable(true);
                file.setReadable(true);
            }
            // PrintWriter reports write errors only through checkError, so true here means the
            // file opened and no exception was thrown.
            printWriter = new PrintWriter(file);
            printWriter.write(content);
            printWriter.flush();
            printWriter.close();
            return true;
        } finally {
            if (null != printWriter) {
                printWriter.close();
            }
        }
    }

    /**
     *
     * @param bitmap bitmap
     * @param file 文件
     * @return boolean成功或失败
     */

    public static boolean bitmap2File(Bitmap bitmap, File file) throws Throwable {
        LogUtils.i(TAG, "byte2File ,save bytes to " + file.getPath());
        FileOutputStream outPutStream = null;
        if (bitmap == null) {
            return false;
        }
        try {
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            if (!file.exists() || (file.exists() && file.isDirectory())) {
                file.delete();
                file.createNewFile();
            }
            outPutStream = new FileOutputStream(file);
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG,100, outPutStream);
            outPutStream.flush();
        } catch (IOException e) {
            LogUtils.e(TAG, "" + e);
            if (outPutStream != null) {
                try {
                    outPutStream.close();
                } catch (IOException e1) {
                    LogUtils.e(TAG, "" + e1);
                }
            }
            return false;
        } finally {
            if (outPutStream != null) {
                try {
                    outPutStream.close();
                } catch (IOException e1) {
                    LogUtils.e(TAG, "" + e1);
                }
            }
        }
        return true;
    }



    public static boolean copyFile(File src,File dest){
        return false;
    }





    public static File getAppDataDir(){
        // Relies on the application instance already being set; the result is the app-private
        // files directory.
        Context context = MyApplication.getApplication();
        return context.getFilesDir();
    }



    public static File getTmpDir(){
        // Uses /tmp when it already exists; otherwise it falls back to /mnt/launcher, creating it
        // if needed.
        File tmp = new File("/tmp");
        if(tmp.exists()){
            return tmp;
        }
        tmp = new File("/mnt/launcher");
        if(!tmp.exists()){
            tmp.mkdirs();
        }
        return tmp;
    }



    /**
     * 递归删除一个文件或文件夹
     * 
     * @param fileName
     *            要删除的文件或文件夹
     */
    public static void deleteDir(File fileName) {
        if (fileName.exists()) {
            if (fileName.isFile()) {
                fileName.delete();
                return;
            }

            // Children are removed first because File.delete fails on a non-empty directory;
            // listFiles returns null on an I/O error, which would throw in the loop.
            File[] subs = fileName.listFiles();
            for (File sub : subs) {
                deleteDir(sub);
            }
            fileName.delete();
        }
    }




    public static boolean copyDirRmOld(File fromDir,File toDir){
        return false;
    }

    private static boolean copyDirectory(File sourceDir,File targetDir) {
        return false;
    }

    public static String loadDefaultDataFromAsserts(Context context, String jsonFileName) {
        String jsonString = "";
        InputStream is = null;
        try {
            is = context.getAssets().open(jsonFileName);
            StringBuilder sb = new StringBuilder();
            BufferedReader br = new BufferedReader(
                    new InputStreamReader(is));
            String line = null;
            // readLine drops line terminators, so the lines are joined with no newlines; any
            // failure leaves the result empty.
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
            jsonString = sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    LogUtils.e(TAG, "", e);
                }
            }
        }
        return jsonString;
    }

    /**
     * A static final constant, so the methods above can use it despite its position.
     */
    private static final String TAG = "IOUtilsx";

}

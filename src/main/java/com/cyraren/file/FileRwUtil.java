/*
 * Collects file and storage helpers: reading a file into a String, splitting path strings,
 * checking, sizing, renaming and deleting files, checking external storage state, and copying a
 * local or downloaded file to a target path. All methods except ReadResult and saveResult are
 * static and share no state, so they can be called in any order. writeNetWorkFileToDir gets its
 * data through getNetworkInputStream, and getFileSize formats its result through FormetFileSize.
 * The copy and download paths catch their failures and report false or null instead of throwing.
 */
package com.cyraren.file;

import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import com.cyraren.dialog.ToastView;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FileRwUtil

{

    private BufferedReader file;

    private String        path;

    // 读文件

    public String ReadResult(String Path) throws IOException

    {

        // A missing path makes FileInputStream throw FileNotFoundException, which leaves through
        // the throws clause before any reader is opened.
        InputStream is = new FileInputStream(new File(Path));

        InputStreamReader fr = new InputStreamReader(is);

        int ch;

        String result = "";

        do
        {
            // Reads one char at a time with the platform default charset and appends it, so an
            // empty file hits -1 on the first read and returns an empty String.
            ch = fr.read();

            if (ch == -1)
            {
                fr.close();
                return result;
            }

            result = result + (char) ch;

        }
        while (true);

    }

    // 写文件 路径，信息

    public void saveResult(String path, String infor) throws IOException

    {

        File tofile = new File(path);

        FileWriter fw = new FileWriter(tofile);

        BufferedWriter buffw = new BufferedWriter(fw);

        PrintWriter pw = new PrintWriter(buffw);

        String str = "hellow world";

        pw.println(str);

        pw.close();

        buffw.close();

        fw.close();

    }

    /**
     * 功能：获取SD卡上剩余空间的大小
     * 
     * @return 返回值（字节），如果未装SD卡，
     *         则返回值为“0”
     */

    public static long getFreeSpaceOnSd()
    {
        long sd_FreeMB = 0;

        // 判断是否装有SD卡

        boolean sdCardExist = !Environment.getExternalStorageState().equals(Environment.MEDIA_UNMOUNTED);

        if (sdCardExist)
        {
            // 取得sdcard文件路径

            StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());

            // 获取Block的可用数量

            long availableBlocks = statFs.getAvailableBlocks();

            // 获取Block的Size

            long blockSize = statFs.getBlockSize();

            // 计算SD卡剩余空间大小

            sd_FreeMB = availableBlocks * blockSize;

        }

        // The value is in bytes: for example, 1000 available blocks of 4096 bytes give 4096000.
        return sd_FreeMB;
    }

    /***
     * 新建SD卡文件夹，返回其中的文件
     */
    public static File createFile(String fileName, String filePath)
    {
        File sdFile;
        File sdParentFile = new File(filePath);
        if (!sdParentFile.exists())
        {
            // mkdir creates only the last directory level, so nothing is created when the parent
            // of filePath is also missing, and its result is ignored.
            sdParentFile.mkdir();
        }
        // filePath and fileName are joined by plain concatenation, so filePath must end with a
        // separator: "/a/b/" plus "c.txt" gives "/a/b/c.txt", while "/a/b" would give "/a/bc.txt".
        // Only a File object is returned; nothing is created on disk for it.
        sdFile = new File(filePath + fileName);
        return sdFile;
    }

    public static boolean hasFile(String FullFileName)
    {

        if (!TextUtils.isEmpty(FullFileName))
        {
            File file = new File(FullFileName);

            // An existing file of zero length still yields false.
            if (file.exists() && file.length() > 0)
            {
                return true;
            }
        }

        return false;
    }

    public static String getFileName(String FullFileName)
    {

        String fileName = "";
        if (!TextUtils.isEmpty(FullFileName))
        {
            // With no separator, lastIndexOf gives -1, so substring(0) returns the whole input;
            // "/a/b.txt" gives "b.txt".
            int start = FullFileName.lastIndexOf(File.separator);
            fileName = FullFileName.substring(start + 1);
        }

        return fileName;
    }

    /**
     * The result keeps the dot, so "a.tar.gz" gives ".gz". A name with no dot gives "".
     */
    public static String getFileSuffix(String fullFileName)
    {

        String suffix = "";
        if (!TextUtils.isEmpty(fullFileName) && fullFileName.contains("."))
        {
            // The contains check above guarantees an index of at least 0 here, so substring never
            // receives -1.
            int start = fullFileName.lastIndexOf(".");
            suffix = fullFileName.substring(start);
        }
        return suffix;
    }

    public static String getFileDir(String FullFileName)
    {
        String fileDir = null;
        if (FullFileName != null)
        {
            // For "/a/b.txt" the last separator is at index 2, so the result is "/a", with no
            // trailing separator.
            int end = FullFileName.lastIndexOf(File.separator);

            fileDir = FullFileName.substring(0, end);
        }
        return fileDir;
    }

    public static boolean fileRename(String oldName, String newName)
    {

        boolean isRename = false;

        if (oldName != null && newName != null)
        {
            File oldFile = new File(oldName);
            File newFile = new File(newName);
            // renameTo reports failure as false rather than throwing, and a null name on either
            // side also gives false without touching the disk.
            isRename = oldFile.renameTo(newFile);
        }

        return isRename;
    }

    public static String getCurrentDate()
    {

        // The result has minute precision only, so two calls within the same minute return equal
        // Strings, and hour and minute are separated by a hyphen.
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd hh-mm");

        String date = sDateFormat.format(new Date()).toString();

        return date;
    }

    /****
     * 删除文件夹下的文件
     * 
     * @param FullDirName
     */

    public static void removeFileByDir(String FullDirName)
    {

        if (!TextUtils.isEmpty(FullDirName))
        {

            File dir = new File(FullDirName);
            if (dir != null && dir.exists())
            {
                // listFiles returns null for a path that is not a directory or cannot be read,
                // hence the null check below.
                File[] files = dir.listFiles();

                if (files != null)
                {
                    int length = files.length;

                    for (int i = 0; i < length; i++)
                    {

                        // Only direct children are deleted and each result is ignored, so a
                        // subdirectory that still holds files stays in place, as does the
                        // directory itself.
                        files[i].delete();

                    }
                }
            }
        }

    }

    /****
     * 删除文件或文件夹
     * 
     * @param FullFileName
     */

    public static boolean removeFile(String FullFileName)
    {

        boolean isRemoved = false;

        if (!TextUtils.isEmpty(FullFileName))
        {

            File file = new File(FullFileName);
            if (file.exists())
            {
                // File.delete removes a file or an empty directory; for a directory that still has
                // contents, it leaves it and returns false.
                isRemoved = file.delete();
            }
        }

        return isRemoved;

    }

    /***
     * 获取文件大小
     * 
     * @param FullFileName
     */
    public static String getFileSize(String FullFileName)

    {
        // Unlike most helpers here there is no empty-name check, and a missing file gives the
        // fixed "0k" without calling FormetFileSize.
        File file = new File(FullFileName);

        if (file.exists())
        {

            return FormetFileSize(file.length());

        }

        return "0k";

    }

    private static String FormetFileSize(long fileS)// 转换文件大小

    {

        // The "#.00" pattern always prints two decimals, so 1536 bytes becomes 1.5 in the K branch
        // and prints as "1.50K".
        DecimalFormat df = new DecimalFormat("#.00");

        String fileSizeString = "";

        // The thresholds are 1024, 1048576 (1024 squared) and 1073741824 (1024 cubed), each with
        // an exclusive upper bound, so exactly 1024 bytes already reports as "1.00K".
        if (fileS < 1024)
        {

            fileSizeString = df.format((double) fileS) + "B";

        }

        else if (fileS < 1048576)
        {

            fileSizeString = df.format((double) fileS / 1024) + "K";

        }

        else if (fileS < 1073741824)
        {

            fileSizeString = df.format((double) fileS / 1048576) + "M";

        }

        else
        {

            fileSizeString = df.format((double) fileS / 1073741824) + "G";

        }

        return fileSizeString;

    }

    /*
     * 获取网络文件
     */

    public static InputStream getNetworkInputStream(String url)
    {

        InputStream is = null;

        try
        {
            URL imageUrl = new URL(url);

            HttpURLConnection conn = (HttpURLConnection) imageUrl.openConnection();

            // The connect step waits up to 2000 ms and each read waits up to 5000 ms before the
            // call fails.
            conn.setConnectTimeout(2000);

            conn.setReadTimeout(5000);

            conn.setInstanceFollowRedirects(true);

            is = conn.getInputStream();

        }
        catch (Throwable e)
        {}

        // Any failure, including a bad URL, a timeout or an HTTP error status, is swallowed and
        // yields null, so callers must check for null; a non-null stream is the caller's to close.
        return is;
    }

    /***
     * 创建文件，若存在，则清空
     * 
     * @param fullFileName
     *            文件的目录
     */
    public static boolean emptyFile(String fullFileName)
    {

        try
        {
            // An empty or null name skips all work and still returns true.
            if (!TextUtils.isEmpty(fullFileName))
            {
                File file = new File(fullFileName);

                if (!file.exists())
                {
                    file.createNewFile();
                }
                else
                {
                    // Deleting and recreating leaves a zero-length file. createNewFile throws
                    // IOException when the parent directory is missing; that exception is caught
                    // below and gives false.
                    file.delete();
                    file.createNewFile();
                }

            }

            return true;

        }
        catch (Exception e)
        {

            return false;

        }

    }

    /***
     * 将网络文件写入指定目录
     */

    public static boolean writeNetWorkFileToDir(String fileUrl, String targetFileUrl)
    {

        boolean isWrite = false;

        InputStream fileInputStream = null;

        FileOutputStream fileOutputStream = null;

        int len = 0;

        try
        {
            if (!TextUtils.isEmpty(fileUrl) && !TextUtils.isEmpty(targetFileUrl))
            {

                // Keeps everything up to and including the last "/", so "/a/b/c.jpg" gives
                // "/a/b/"; mkdirs then creates every missing level.
                String dirPath = targetFileUrl.substring(0, targetFileUrl.lastIndexOf("/") + 1);

                File dirFile = new File(dirPath);

                if (!dirFile.exists())
                {
                    dirFile.mkdirs();
                }
                File file = new File(targetFileUrl);

                // The target is recreated empty before the download starts, so a failed connection
                // still leaves a zero-length file while the method returns false.
                if (!file.exists())
                {
                    file.createNewFile();
                }
                else
                {
                    file.delete();
                    file.createNewFile();
                }

                fileInputStream = getNetworkInputStream(fileUrl);

                if (fileInputStream != null)
                {

                    fileOutputStream = new FileOutputStream(targetFileUrl);

                    byte[] buf = new byte[4096];

                    // Chunks of up to 4096 bytes are written as they arrive, and read returns -1
                    // at end of stream, which ends the loop.
                    while ((len = fileInputStream.read(buf)) > 0)
                    {
                        fileOutputStream.write(buf, 0, len);
                        fileOutputStream.flush();
                    }

                    isWrite = true;

                }

            }

        }
        catch (Exception e)
        {

        }
        finally
        {

            try
            {
                if (fileOutputStream != null)
                {

                    fileOutputStream.close();

                }
                if (fileInputStream != null)
                {
                    fileInputStream.close();
                }
            }
            catch (IOException e)
            {

            }

        }
        return isWrite;
    }

    /***
     * 将本地文件复制到指定目录
     */

    public static boolean writeFileToDir(String fileUrl, String targetFileUrl)
    {

        boolean isWrite = false;

        FileInputStream fileInputStream = null;

        FileOutputStream fileOutputStream = null;

        int len = 0;

        try
        {
            if (!TextUtils.isEmpty(fileUrl) && !TextUtils.isEmpty(targetFileUrl))
            {

                String dirPath = targetFileUrl.substring(0, targetFileUrl.lastIndexOf("/") + 1);

                File dirFile = new File(dirPath);

                if (!dirFile.exists())
                {
                    dirFile.mkdirs();
                }
                File file = new File(targetFileUrl);

                if (file.exists())
                {
                    file.delete();
                }
                file.createNewFile();

                // A missing source makes this constructor throw, which is caught below; by then
                // the target has already been recreated empty.
                fileInputStream = new FileInputStream(fileUrl);

                if (fileInputStream != null)
                {

                    fileOutputStream = new FileOutputStream(targetFileUrl);

                    // The buffer is sized from available(), so an empty source gives a zero-length
                    // buffer: read returns 0, the loop stops at once, and the empty copy is
                    // reported as success.
                    byte[] buf = new byte[fileInputStream.available()];

                    while ((len = fileInputStream.read(buf)) > 0)
                    {
                        fileOutputStream.write(buf, 0, len);
                        fileOutputStream.flush();
                    }

                    isWrite = true;

                }

            }

        }
        catch (Exception e)
        {

        }
        finally
        {

            try
            {
                if (fileOutputStream != null)
                {

                    fileOutputStream.close();

                }
                if (fileInputStream != null)
                {
                    fileInputStream.close();
                }
            }
            catch (IOException e)
            {

            }

        }
        return isWrite;
    }

    public static long getFileLen(String FullFileName)
    {

        // Returns 0 both for an empty name and for a missing file, so a 0 result does not tell
        // these apart from an existing empty file.
        long size = 0;

        if (!TextUtils.isEmpty(FullFileName))
        {

            File file = new File(FullFileName);

            if (file.exists())
            {
                size = file.length();

            }
        }
        return size;

    }

    /**
     * 检查SDcard存在与否
     */
    public static boolean checkSdcard()
    {
        boolean state = false;
        String sdstatus = Environment.getExternalStorageState();
        // When storage is not mounted, this shows a message through ToastView and returns false;
        // sdcardState below performs the same test without the message.
        if (!sdstatus.equals(android.os.Environment.MEDIA_MOUNTED))
        {

            ToastView.showToast("请检查存储卡是否存在");
        }
        else
        {
            state = true;
        }
        return state;
    }

    
    public static boolean sdcardState(){
    	return Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
    }
}

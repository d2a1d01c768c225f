package com.bea.al.sam.util;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Helper class to perform common operations on files.
 * <p>
 */
public class FileUtil
{
  /**
   * <p>
   * Copy the file or folder from src to dest.
   * <p>
   * On success, this method leaves the files src untouched.
   * <p>
   * On success, if the dest file exists, it gets overwritten.
   * <p>
   * On success, if the dest folder exists, it will be merged with the folder
   * src, where folder src will overwrite files with same name in folder dest.
   * <p>
   * If src is a file, dest is the destination file itself, not the folder to
   * copy it into. Missing parent folders of dest are created.
   * <p>
   * 
   * @param src source file or folder. Must exist.
   * @param dest destination file or folder. Care should be taken to make sure
   *          the source and destination points to different paths (non-over
   *          lapping source and destination) or unexpected results, including
   *          possible data loss, can occur.
   * @exception IOException thrown when file can't be copied.
   */
  public static void copyFiles(File src, File dest) throws IOException
  {
    // Each directory entry is copied to the same name under dest. Same-named files in dest are
    // overwritten and all other dest content is kept, which gives the merge described above.
    if (src.isDirectory())
    {
      //make sure the dest dir exists
      if (!dest.exists() && !dest.mkdirs())
        throw new IOException("cannot create directory " + dest);

      String list[] = src.list();
      for (int i = 0; i < list.length; i++)
        copyFiles(new File(src, list[i]), new File(dest, list[i]));
    }
    else
    {
      // A read-only dest is rejected before any stream is opened, so nothing is truncated and the
      // error names the cause.
      if (dest.exists() && !dest.canWrite())
        throw new IOException("destination is read only " + dest);

      //try map to a directory path.
      File destDir = dest.getParentFile();

      //If the destination dir does not exist, then make it.
      if (destDir != null && !destDir.exists() && !destDir.mkdirs())
        throw new IOException("cannot create directory " + dest);

      // The streams are declared outside the try so that the finally block can close whichever of
      // them were actually opened.
      FileInputStream fin = null;
      FileOutputStream fout = null;
      BufferedInputStream bfin = null;
      BufferedOutputStream bfout = null;
      boolean failed = false;
      boolean deleteFile = false;

      try
      {

        // Create the streams
        fin = new FileInputStream(src);
        bfin = new BufferedInputStream(fin, 8192);
        fout = new FileOutputStream(dest);
        // This is set only once FileOutputStream has created or truncated dest. If src cannot be
        // opened, an existing dest is left as it was and is never deleted.
        deleteFile = true; //just created, so delete if failed
        bfout = new BufferedOutputStream(fout, 8192);

        // copy the contents from the input stream to the output stream
        int c;
        // Bytes are copied one at a time through the 8192-byte buffers. read() returns -1 at end
        // of stream.
        while ((c = bfin.read()) >= 0)
          bfout.write(c);
      }
      catch (IOException ex)
      {
        // Marking the failure lets the finally block remove the partial dest. The original
        // exception is rethrown unchanged.
        failed = true;
        throw ex;

      }
      finally
      {
        // close the streams, no matter what
        try
        {
          // The input is closed first. The output streams are flushed before close so that bytes
          // still in bfout reach fout.
          if (bfin != null)
            bfin.close();
          if (fin != null)
            fin.close();

          if (bfout != null)
          {
            bfout.flush();
            bfout.close();
          }
          if (fout != null)
          {
            fout.flush();
            fout.close();
          }
        }
        catch (IOException ex2)
        {
          // A failure while flushing or closing also counts as a failed copy, so the incomplete
          // dest is deleted.
          failed = true;
          throw ex2;
        }
        finally
        {
          //delete the file if we couldn't complete the save
          if (failed && deleteFile)
            dest.delete();
        }

        //delete the file if we couldn't complete the save
        if (failed && deleteFile)
          dest.delete();
      }
    }
  }

  // DELETION

  /**
   * <p>
   * Deletes a folder, and all the files and folders under it.
   * <p>
   * 
   * @param folder The folder to be deleted. Must not be null.
   * @throws IOException thrown if one of the files under the folder couldn't be
   *           deleted.
   */
  public static void deleteFolder(File folder) throws IOException
  {
    // listFiles returns null when folder is not a directory. Then only folder itself is deleted,
    // so a plain file passed here is removed too.
    File files[] = folder.listFiles();
    if (files != null)
    {
      for (int i = 0; i < files.length; i++)
      {
        File f = files[i];
        if (f.isDirectory())
        {
          // Children go before their parent, because File.delete fails on a non-empty directory.
          deleteFolder(f);
        }
        else
        {
          deletePath(f);
        }
      }
    }
    // Throws if folder itself cannot be removed, for example when a child could not be deleted.
    deletePath(folder);
  }

  /**
   * <p>
   * Deletes a file or folder, if it's empty.
   * <p>
   * 
   * @throws IOException thrown if file or folder couldn't be deleted.
   */
  public static void deletePath(File f) throws IOException
  {
    // File.delete reports failure by returning false. That is turned into an IOException here.
    if (!f.delete())
      throw new IOException("cannot delete " + f.getPath());
  }

  /**
   * <p>
   * Deletes all the files under a folder. Folder is left intact.
   * <p>
   */
  public static void deleteFiles(File folder) throws IOException
  {
    // Only files are deleted. Every subdirectory is emptied recursively but kept, so the folder
    // tree remains in place.
    File files[] = folder.listFiles();
    if (files != null)
    {
      for (int i = 0; i < files.length; i++)
      {
        File f = files[i];
        if (f.isDirectory())
        {
          deleteFiles(f);
        }
        else
        {
          deletePath(f);
        }
      }
    }
  }

  /**
   * <p>
   * Reads in the content of a text file and returns it as a string.
   * <p>
   */
  public static String readTextFile(File file) throws IOException
  {
    String lineSep = System.getProperty("line.separator");
    return readTextFile(file, lineSep);
  }

  /**
   * <p>
   * Reads in the content of a text File and returns it as a string. Each line
   * of the file will be separated with the passed in line separator.
   * <p>
   * 
   * @param lineSep The line separator to use.
   */
  public static String readTextFile(File file, String lineSep) throws IOException
  {
    // FileReader uses the platform default charset.
    FileReader fr = new FileReader(file);
    try
    {
      return readTextFile(fr, lineSep);
    }
    finally
    {
      // The nested call already closes fr through its BufferedReader. Closing an already closed
      // reader has no effect.
      fr.close();
    }
  }

  /**
   * <p>
   * Reads in the content of a text file and returns it as a string.
   * <p>
   */
  public static String readTextFile(Reader reader) throws IOException
  {
    String lineSep = System.getProperty("line.separator");
    return readTextFile(reader, lineSep);
  }

  /**
   * <p>
   * Reads in the content of a text File and returns it as a string. Each line
   * of the file will be separated with the passed in line separator.
   * <p>
   * 
   * @param lineSep The line separator to use.
   */
  public static String readTextFile(Reader reader, String lineSep) throws IOException
  {
    // readLine drops the \n, \r or \r\n terminators. lineSep is added before every line but the
    // first, so the result never ends with a separator. For example, "a\nb\n" gives
    // "a" + lineSep + "b".
    BufferedReader br = new BufferedReader(reader);
    StringBuffer buffer = new StringBuffer();
    try
    {
      String temp;
      boolean first = true;
      while ((temp = br.readLine()) != null)
      {
        if (!first)
          buffer.append(lineSep);
        first = false;
        buffer.append(temp);
      }
    }
    finally
    {
      // Closing br also closes the passed reader, so the caller's reader is unusable afterwards.
      br.close();
    }
    return buffer.toString();
  }

  /**
   * <p>
   * Reads in the content of a text file and returns it as a string.
   * <p>
   */
  public static String readTextFile(InputStream is) throws IOException
  {
    String lineSep = System.getProperty("line.separator");
    return readTextFile(is, lineSep);
  }

  /**
   * <p>
   * Reads in the content of a text File and returns it as a string. Each line
   * of the file will be separated with the passed in line separator.
   * <p>
   * 
   * @param lineSep The line separator to use.
   */
  public static String readTextFile(InputStream is, String lineSep) throws IOException
  {
    // Decodes with the platform default charset. The stream is closed when this returns.
    InputStreamReader isr = new InputStreamReader(is);
    try
    {
      return readTextFile(isr, lineSep);
    }
    finally
    {
      isr.close();
    }
  }

  /**
   * <p>
   * Writes the specified String to the passed file replacing the file's
   * contents. If the file doesn't exist, it will be created. If the file
   * exists, it will be truncated before being written to. The specified String
   * will be converted to bytes using the VM's default charset.
   * <p>
   * 
   * @param file the file to be written
   * @param data a String to write to the file
   */
  public static void writeTextFile(File file, String data) throws IOException
  {
    writeFile(file, data.getBytes());
  }

  /**
   * <p>
   * Reads the given input stream and returns the contents as a String.
   * <p>
   */
  public static String readFile(InputStream input) throws IOException
  {
    // Unlike readTextFile, this keeps line terminators exactly as read. It decodes with the
    // default charset and closes input.
    InputStreamReader reader = new InputStreamReader(input);
    BufferedReader bufferedReader = new BufferedReader(reader);

    // Reads in chunks of up to 32768 chars. Only the count actually read is appended.
    char buffer[] = new char[32768];
    StringBuffer result = new StringBuffer();
    int count;
    try
    {
      while ((count = bufferedReader.read(buffer)) != -1)
      {
        result.append(buffer, 0, count);
      }
    }
    finally
    {
      buffer = null;
      bufferedReader.close();
      reader.close();
    }

    return result.toString();
  }

  /**
   * <p>
   * Reads the given file and returns the contents as a byte array.
   * <p>
   */
  public static byte[] readFile(File src) throws IOException
  {
    FileInputStream fin = new FileInputStream(src);
    try
    {
      // The length is checked before allocating, because a Java array is indexed by int. Anything
      // over Integer.MAX_VALUE bytes is rejected.
      long fileLen = src.length();
      if (fileLen > Integer.MAX_VALUE)
        throw new IOException("file length too big to be read by com.m7.util.FileUtil.readFile: " + fileLen);
      byte bytes[] = new byte[(int) fileLen];
      new DataInputStream(fin).readFully(bytes);
      return bytes;
    }
    finally
    {
      fin.close();
    }
  }

  /**
   * <p>
   * Writes the specified byte to the passed file replacing the file's contents.
   * If the file doesn't exist, it will be created. If the file exists, it will
   * be truncated before being written to.
   * <p>
   * 
   * @param dest The file the given bytes should be written to. Can not be
   *          null.
   * @param bytes The bytes that should be written to the file.
   */
  public static void writeFile(File dest, byte bytes[]) throws IOException
  {
    if (dest.exists() && !dest.canWrite())
      throw new IOException(dest + " is read only");
    // append=false truncates an existing file before writing.
    FileOutputStream fout = new FileOutputStream(dest.getPath(), false);
    try
    {
      fout.write(bytes);
    }
    finally
    {
      // Flush and close run even when write fails, so the file handle is always released.
      fout.flush();
      fout.close();
    }
  }

  /**
   * <p>
   * Removes the file extension from a filename. Note, that this doesn't do any
   * kind of file system lookup.
   * <p>
   * 
   * @param fileName Filename to look for filename extension. Must not be null.
   * @return File name without a filename extension.
   */
  public static String removeFileExtension(String fileName)
  {
    // Only the text after the last dot is removed. "a.tar.gz" gives "a.tar", and ".profile" gives
    // "".
    int dotIndex = fileName.lastIndexOf('.');
    if (dotIndex < 0)
      return fileName;
    return fileName.substring(0, dotIndex);
  }

  /**
   * <p>
   * Returns the file extension from a filename. Doesn't do any file system
   * lookup. Returns null if the filename doesn't contain a an extension.
   * <p>
   * 
   * @param fileName Filename. This can be null (in which case null will be
   *          returned).
   * @return File extension for this filename.
   */
  public static String getFileExtension(String fileName)
  {
    if (fileName == null)
      return null;
    int dotIndex = fileName.lastIndexOf('.');
    if (dotIndex < 0)
      return null;
    // "a.tar.gz" gives "gz". A trailing dot, as in "name.", gives "" rather than null.
    return fileName.substring(dotIndex + 1);
  }

  // URL METHODS

  /**
   * <p>
   * Returns a file's URL if possible. Like File.toURL, method ignores the
   * question whether the file exists or not.
   * <p>
   * 
   * @param file The file to be converted to a URL.
   * @return A URL pointing to the passed file. Returns null if the file couldn't
   *         be properly converted to a file URL.
   */
  public static URL getFileUrl(File file)
  {
    try
    {
      return file.toURL();
    }
    catch (MalformedURLException e)
    {
      // A conversion failure is reported as null instead of an exception.
      return null;
    }
  }

  // FILE METHODS

  /**
   * Returns all the files (not folders) under a folder. Does not include this
   * folder or any of its sub-folders. Returns an empty list if no files could
   * be found.
   * <p>
   * 
   * @param directory The folder in which to look for files.
   * @param extension Optional extension of the file names to be returned. If
   *          this param is given, the resulting list will only contain those
   *          files with that extension. If this parameter is not given, the
   *          parameter is to be ignored.
   * @param deep Flag indicating whether to look deep into the tree structure
   *          under directory.
   * @return List of all the (found) files under the directory.
   */
  public static List getFiles(File directory, String extension, boolean deep)
  {
    List result = new ArrayList();
    File files[] = directory.listFiles();
    if (files == null)
      return result;
    // Lowercased once here and passed down unchanged, so matching is case-insensitive. This is a
    // plain suffix test: "xml" also matches "fooxml" unless the caller includes the dot.
    if (extension != null)
      extension = extension.toLowerCase();

    for (int i = 0; i < files.length; i++)
    {
      File file = files[i];
      if (file.isDirectory())
      {
        // Subdirectories are walked only when deep is set. The directories themselves are never
        // added.
        if (deep)
          result.addAll(getFiles(file, extension, true));
      }
      else
      {
        if (extension != null)
        {
          if (file.getName().toLowerCase().endsWith(extension))
          {
            result.add(file);
          }
        }
        else
        {
          result.add(file);
        }
      }
    }

    return result;
  }

  /**
   * Returns all the files (not folders) under a folder. Includes subfolder
   * files. Does not include this folder or any of its sub-folders. Method is
   * equivalent to calling <code>FileUtil.getFiles(file, extension, true)</code>
   * . Returns an empty list if no files could be found.
   * <p>
   * 
   * @param directory The folder in which to look for files.
   * @param extension Optional extension of the file names to be returned. If
   *          this param is given, the resulting list will only contain those
   *          files with that extension. If this parameter is not given, the
   *          parameter is to be ignored.
   * @return List of all the (found) files under the directory.
   */
  public static List getDeepFiles(File directory, String extension)
  {
    return getFiles(directory, extension, true);
  }

  /**
   * Returns all the directories under a folder. Does not include this folder or
   * any of its sub-folders. Returns an empty list if no directories could be
   * found.
   * <p>
   * 
   * @param directory The folder in which to look for directories.
   * @param deep Boolean indicating whether to look deep into the tree structure
   *          or not.
   * @return List of all the (found) directories under the directory passed in.
   */
  public static List getDirectories(File directory, boolean deep)
  {
    List result = new ArrayList();
    File files[] = directory.listFiles();

    if (files == null)
      return result;

    for (int i = 0; i < files.length; i++)
    {
      File file = files[i];
      if (file.isDirectory())
      {
        // Each directory is added before its own subdirectories, so parents precede children in
        // the list.
        result.add(file);
        if (deep)
          result.addAll(getDirectories(file, true));
      }
    }

    return result;
  }

  /**
   * Checks whether any entries with names ending in the given extension exist
   * directly under this folder. No deeper level of the directory tree is
   * checked. Returns false if no files could be found. Returns false if
   * directory is not a directory.
   * <p>
   * 
   * @param directory The directory to look for files.
   * @param extension The extension of files to look for. If given, method will
   *          skip all files not having this extension. If null, it will be
   *          ignored.
   * @return Flag indicating if any files could be found.
   */
  public static boolean hasFiles(File directory, String extension)
  {
    // list() returns null for a non-directory, which yields false.
    String files[] = directory.list();
    if (files == null)
      return false;
    // With no extension, any entry counts, including subfolders.
    if (extension == null)
      return files.length != 0;

    extension = extension.toLowerCase();
    for (int i = 0; i < files.length; i++)
    {
      // Case-insensitive suffix test on entry names, applied to files and folders alike.
      if (files[i].toLowerCase().endsWith(extension))
      {
        return true;
      }
    }

    return false;
  }

  /**
   * <p>
   * Checks whether the second file is a child of the first, by comparing the
   * file URLs of both.
   * <p>
   * 
   * @param parent the parent file.
   * @param child the child file.
   * @return indicates whether or not parent is a parent of child. False if
   *         either file couldn't be converted to a URL.
   */
  public static boolean isParentFile(File parent, File child)
  {
    URL parentUrl, childUrl;
    try
    {
      parentUrl = parent.toURL();
      childUrl = child.toURL();
    }
    catch (MalformedURLException e)
    {
      // A path that cannot be converted to a URL is treated as not being a child.
      return false;
    }
    return UrlUtil.isParentUrl(parentUrl, childUrl);
  }

  /**
   * <p>
   * Get the number of files beneath a folder. This does not include the
   * <code>folder</code> itself, therefore passing an empty folder will
   * result in 0 files being counted.
   * </p>
   * 
   * @param folder a Folder object that must be an existing directory.
   * @return number of files beneath the directory, or 0 if the folder provided
   *         is not an existsing directory.
   */
  public static int getCountFiles(File folder)
  {
    // Both files and folders are counted. A folder holding a.txt and sub/ with b.txt in it gives
    // 3.
    if (folder.exists() && folder.isDirectory())
    {
      File files[] = folder.listFiles();
      int count = files.length;
      for (int i = 0; i < files.length; i++)
      {
        if (files[i].isDirectory())
          count += getCountFiles(files[i]);
      }
      return count;
    }
    else
    {
      return 0;
    }
  }

  /**
   * Returns a string indicating <code>file</code>'s location relative to
   * <code>parent</code>. If <code>parent</code> is not a parent of
   * <code>file</code>, <code>file.toString()</code> is returned.
   * 
   * @param parent
   * @param file
   * @return the relative location, or the file's own path string.
   */
  public static String getRelative(File parent, File file)
  {
    // makeRelative is reached only for nested paths. Any other pair returns the file's own path.
    if (!isParentFile(parent, file))
      return file.toString();
    try
    {
      URL parentUrl = parent.toURL();
      URL childUrl = file.toURL();
      return UrlUtil.makeRelative(parentUrl, childUrl).toString();
    }
    catch (MalformedURLException e)
    {
      return file.toString();
    }
  }
}

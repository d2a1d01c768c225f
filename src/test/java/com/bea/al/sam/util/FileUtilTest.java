/*
 * Checks FileUtil's copy and relative-path helpers on files made under a JUnit temporary folder.
 */
package com.bea.al.sam.util;

import static org.junit.Assert.assertEquals;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileUtilTest
{
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  /**
   * mkdirs runs first so the write always has an existing folder, even for nested paths such as
   * "sub/b.txt".
   */
  private File file(File dir, String path, String text) throws Exception
  {
    File f = new File(dir, path);
    f.getParentFile().mkdirs();
    FileUtil.writeTextFile(f, text);
    return f;
  }

  @Test
  public void copyMergesFolderIntoDestOverwritingSameNamedFiles() throws Exception
  {
    File src = tmp.newFolder("src");
    file(src, "a.txt", "new");
    file(src, "sub/b.txt", "b");
    File dest = tmp.newFolder("dest");
    file(dest, "a.txt", "old");
    file(dest, "c.txt", "kept");

    // Copying merges: a.txt is overwritten, sub/b.txt is created in a new subfolder, c.txt (only
    // in dest) survives, and the source is left as it was.
    FileUtil.copyFiles(src, dest);

    assertEquals("new", FileUtil.readTextFile(new File(dest, "a.txt")));
    assertEquals("b", FileUtil.readTextFile(new File(dest, "sub/b.txt")));
    assertEquals("kept", FileUtil.readTextFile(new File(dest, "c.txt")));
    assertEquals("new", FileUtil.readTextFile(new File(src, "a.txt")));
  }

  @Test
  public void copyOfAFileCreatesTheMissingParentsOfDest() throws Exception
  {
    File src = file(tmp.getRoot(), "a.txt", "text");
    // Neither x nor y exists yet; the copy has to create them.
    File dest = new File(tmp.getRoot(), "x/y/copy.txt");

    FileUtil.copyFiles(src, dest);

    assertEquals("text", FileUtil.readTextFile(dest));
  }

  @Test
  public void relativePathOnlyForFilesBelowTheParent() throws Exception
  {
    File parent = tmp.newFolder("p");
    File child = file(parent, "sub/b.txt", "b");
    // "pq" starts with the same text as "p", so this case shows that getRelative checks folders,
    // not string prefixes. Such a path, and the parent itself, come back as their full path.
    File sibling = file(tmp.getRoot(), "pq/c.txt", "c");

    assertEquals("sub/b.txt", FileUtil.getRelative(parent, child));
    assertEquals(sibling.toString(), FileUtil.getRelative(parent, sibling));
    assertEquals(parent.toString(), FileUtil.getRelative(parent, parent));
  }
}

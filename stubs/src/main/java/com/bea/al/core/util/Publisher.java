/* Stand-in for the maker's class Publisher (not available): reads the .composite files of a folder into
 * a SyncModel and writes the composites of a SyncModel back to .composite files. Reading and writing to
 * a folder need no running platform. */
package com.bea.al.core.util;

import com.bea.sync.model.SyncModel;
import com.bea.xmlns.sync.aldsp.x30.DataServiceInterface;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.osoa.xmlns.sca.x10.Composite;
import org.osoa.xmlns.sca.x10.CompositeDocument;

public final class Publisher {

    private static final String PLUGIN_ID = "com.bea.al.core";
    private static final String COMPOSITE_SUFFIX = ".composite";

    private Publisher() {
    }

    /**
     * Reads every *.composite file in the folder and its sub-folders (the files of a folder before its
     * sub-folders, each by name; folders whose name starts with "." are skipped). A composite whose name
     * was already read is ignored. Each composite remembers its file.
     *
     * @throws CoreException when the folder is missing or a file is not a readable, named composite
     */
    public static SyncModel getSyncModelForCompositeArtifact(File folder) throws CoreException {
        if (folder == null || !folder.isDirectory()) {
            throw error("Not a folder: " + folder, null);
        }
        SyncModel model = new SyncModel();
        readFolder(folder, model);
        return model;
    }

    /**
     * Writes each composite of the model back to the file it came from; a composite without a file is
     * written to "project folder/composite name.composite" and keeps that file. Then refreshes the
     * project.
     */
    public static void publishSyncModel(SyncModel model, IProject project) throws CoreException {
        IPath location = project.getLocation();
        if (location == null) {
            throw error("Project " + project.getName() + " has no local folder", null);
        }
        File projectDir = location.toFile();
        for (Composite composite : model.getComposites().values()) {
            File file = model.getCompositeFile(composite);
            if (file == null) {
                file = new File(projectDir, composite.getName() + COMPOSITE_SUFFIX);
                model.setCompositeFile(composite, file);
            }
            write(composite, file);
        }
        project.refreshLocal(IResource.DEPTH_INFINITE, null);
    }

    /**
     * Writes each composite of the model to "dir/composite name.composite" (a copy: the files the
     * composites belong to do not change).
     *
     * @param name the name of what is published, used in error messages only
     */
    public static void publishSyncModel(SyncModel model, String dir, String name) throws CoreException {
        File folder = new File(dir);
        for (Composite composite : model.getComposites().values()) {
            try {
                write(composite, new File(folder, composite.getName() + COMPOSITE_SUFFIX));
            } catch (CoreException e) {
                throw error("Unable to publish " + name + " to " + dir, e);
            }
        }
    }

    private static void readFolder(File folder, SyncModel model) throws CoreException {
        File[] children = folder.listFiles();
        if (children == null) {
            throw error("Unable to list folder " + folder, null);
        }
        Arrays.sort(children);
        for (File child : children) {
            if (child.isFile() && child.getName().endsWith(COMPOSITE_SUFFIX)) {
                Composite composite = readComposite(child);
                if (!model.getComposites().containsKey(composite.getName())) {
                    model.addComposite(composite, child);
                }
            }
        }
        for (File child : children) {
            if (child.isDirectory() && !child.getName().startsWith(".")) {
                readFolder(child, model);
            }
        }
    }

    /**
     * The composite of one .composite file.
     *
     * @throws CoreException when the file is not a readable, named composite
     */
    public static Composite readComposite(File file) throws CoreException {
        Composite composite;
        try {
            composite = CompositeDocument.Factory.parse(file).getComposite();
        } catch (XmlException | IOException e) {
            throw error("Unable to read composite file " + file, e);
        }
        if (composite == null || composite.getName() == null) {
            throw error("No named composite in " + file, null);
        }
        return composite;
    }

    /**
     * Saves the composite's document; a composite that is not the root of a composite document (for
     * example one made with Composite.Factory.newInstance()) is saved as a composite element.
     */
    private static void write(Composite composite, File file) throws CoreException {
        XmlOptions options = new XmlOptions();
        options.setSavePrettyPrint();
        options.setSavePrettyPrintIndent(4);
        options.setSaveAggressiveNamespaces();
        options.setCharacterEncoding("UTF-8");
        Map<String, String> prefixes = new HashMap<String, String>();
        prefixes.put(CompositeDocument.type.getDocumentElementName().getNamespaceURI(), "sca");
        prefixes.put(DataServiceInterface.type.getName().getNamespaceURI(), "ds");
        options.setSaveSuggestedPrefixes(prefixes);

        XmlObject root;
        try (XmlCursor cursor = composite.newCursor()) {
            cursor.toStartDoc();
            root = cursor.getObject();
        }
        try {
            File parent = file.getAbsoluteFile().getParentFile();
            if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
                throw new IOException("Unable to create folder " + parent);
            }
            if (root instanceof CompositeDocument && ((CompositeDocument) root).getComposite() == composite) {
                root.save(file, options);
            } else {
                options.setSaveSyntheticDocumentElement(CompositeDocument.type.getDocumentElementName());
                composite.save(file, options);
            }
        } catch (IOException e) {
            throw error("Unable to write composite file " + file, e);
        }
    }

    private static CoreException error(String message, Throwable cause) {
        return new CoreException(new Status(IStatus.ERROR, PLUGIN_ID, message, cause));
    }
}

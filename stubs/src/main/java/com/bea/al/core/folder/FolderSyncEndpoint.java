/* Stand-in for the maker's product endpoints (not available; they read a product's server): a sync
 * endpoint whose "product" is a folder of .composite files (its own files, not its sub-folders).
 * Contributed to SyncPluginMgr.ENDPOINTS_EXTENSION_POINT in the stubs bundle's plugin.xml, with
 * FolderCandidatePage. */
package com.bea.al.core.folder;

import com.bea.al.core.AbstractSyncEndpoint;
import com.bea.al.core.util.Publisher;
import com.bea.sync.model.ProductInfo;
import com.bea.sync.model.SyncModel;
import com.bea.sync.read.ModelIdentifier;

import java.io.File;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.osoa.xmlns.sca.x10.Composite;

public class FolderSyncEndpoint extends AbstractSyncEndpoint {

    /** The property that holds the folder the composites are read from. */
    public static final String FOLDER = "folder";

    private static final ProductInfo PRODUCT = new ProductInfo("SCA Composite Folder", "1.0");

    @Override
    public ProductInfo getProductInfo() {
        return PRODUCT;
    }

    /**
     * The composites of the folder's own .composite files (not its sub-folders), by composite name, in
     * file-name order; the first of two composites of the same name wins.
     *
     * @throws CoreException when the folder can't be listed or a file is not a readable, named composite
     */
    public static Map<String, Composite> readComposites(File folder) throws CoreException {
        File[] files = folder == null ? null : folder.listFiles((dir, name) -> name.endsWith(".composite"));
        if (files == null) {
            throw error("Not a folder: " + folder, null);
        }
        Arrays.sort(files);
        Map<String, Composite> composites = new LinkedHashMap<String, Composite>();
        for (File file : files) {
            Composite composite = Publisher.readComposite(file);
            composites.putIfAbsent(composite.getName(), composite);
        }
        return composites;
    }

    /**
     * Reads the composites of the folder named by the FOLDER property and keeps the selected ones
     * (by composite name, in the order given); each belongs to "scaDir/name.composite". Touches no
     * widgets.
     */
    @Override
    public SyncModel newSyncModel(Map<?, ?> properties, String scaDir, Collection<ModelIdentifier> selected)
        throws CoreException {
        Object folder = properties == null ? null : properties.get(FOLDER);
        Map<String, Composite> read = readComposites(folder == null ? null : new File(folder.toString()));
        SyncModel model = new SyncModel();
        model.setProductInfo(PRODUCT);
        for (ModelIdentifier id : selected) {
            Composite composite = read.get(id.getName());
            if (composite == null) {
                throw error("No composite " + id.getName() + " in " + folder, null);
            }
            model.addComposite(composite, new File(scaDir, composite.getName() + ".composite"));
        }
        return model;
    }

    private static CoreException error(String message, Throwable cause) {
        return new CoreException(new Status(IStatus.ERROR, "com.bea.al.core", message, cause));
    }
}

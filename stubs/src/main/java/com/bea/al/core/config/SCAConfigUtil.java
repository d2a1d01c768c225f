/* Stand-in for the maker's class SCAConfigUtil (not available): applies a project's settings to the
 * SyncModel read from it. */
package com.bea.al.core.config;

import com.bea.sync.model.ProductInfo;
import com.bea.sync.model.SyncModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;

public final class SCAConfigUtil {

    private SCAConfigUtil() {
    }

    /**
     * Sets the model's product from the "productName;productVersion" the new-project wizard stores as
     * the project comment; a project without one leaves the model unchanged.
     */
    public static void updateSyncModelConfiguration(SyncModel model, IProject project) throws CoreException {
        String comment = project.getDescription().getComment();
        if (comment == null) {
            return;
        }
        int semi = comment.indexOf(';');
        if (semi > 0) {
            model.setProductInfo(new ProductInfo(comment.substring(0, semi), comment.substring(semi + 1)));
        }
    }
}

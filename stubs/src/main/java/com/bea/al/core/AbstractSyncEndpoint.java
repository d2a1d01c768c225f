/* Stand-in for the maker's class AbstractSyncEndpoint (not available): a source of SCA models (a
 * product) that builds a SyncModel from the models the user selected. Endpoints are contributed to the
 * extension point SyncPluginMgr.ENDPOINTS_EXTENSION_POINT. */
package com.bea.al.core;

import com.bea.sync.model.ProductInfo;
import com.bea.sync.model.SyncModel;
import com.bea.sync.read.ModelIdentifier;

import java.util.Collection;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;

public abstract class AbstractSyncEndpoint {

    /** The product this endpoint reads models from; its name is the endpoint's name. */
    public abstract ProductInfo getProductInfo();

    /**
     * Builds a SyncModel of the selected models.
     *
     * @param properties the connection properties entered by the user
     * @param scaDir the folder the model's composites will be published to
     * @param selected the models to read
     */
    public abstract SyncModel newSyncModel(Map<?, ?> properties, String scaDir, Collection<ModelIdentifier> selected)
        throws CoreException;
}

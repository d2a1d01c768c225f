/* Stand-in for the maker's class SyncPluginMgr (not available): gives the SyncModel of a project (read
 * from the .composite files of its folder), the sync endpoints contributed to the extension point
 * ENDPOINTS_EXTENSION_POINT (elements <endpoint class="AbstractSyncEndpoint subclass"
 * page="CandidateSelectionPage subclass"/>) and persists model changes. */
package com.bea.al.core;

import com.bea.al.core.event.SCAModelEvent;
import com.bea.al.core.util.Publisher;
import com.bea.al.core.wizard.CandidateSelectionPage;
import com.bea.sync.model.ProductInfo;
import com.bea.sync.model.SyncModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.RegistryFactory;
import org.eclipse.core.runtime.Status;

public final class SyncPluginMgr {

    /** Full id of the extension point sync endpoints are contributed to. */
    public static final String ENDPOINTS_EXTENSION_POINT = "com.bea.al.core.syncEndpoints";

    private static final String PLUGIN_ID = "com.bea.al.core";

    private SyncPluginMgr() {
    }

    /** The model of the .composite files in the project's folder (and its sub-folders). */
    public static SyncModel getSyncModelForProject(IProject project) throws CoreException {
        IPath location = project.getLocation();
        if (location == null) {
            throw new CoreException(new Status(IStatus.ERROR, PLUGIN_ID,
                "Project " + project.getName() + " has no local folder"));
        }
        return Publisher.getSyncModelForCompositeArtifact(location.toFile());
    }

    /**
     * The endpoint the project was created from: the contributed endpoint whose product matches the
     * "productName;productVersion" the new-project wizard stores as the project comment. Null when the
     * project is null or has no such endpoint.
     */
    public static AbstractSyncEndpoint getSyncEndPointForProject(IProject project) throws CoreException {
        if (project == null) {
            return null;
        }
        String comment = project.getDescription().getComment();
        if (comment == null) {
            return null;
        }
        for (AbstractSyncEndpoint endpoint : createEndpoints().values()) {
            ProductInfo pi = endpoint.getProductInfo();
            if (pi != null && comment.equals(pi.getProductName() + ";" + pi.getProductVersion())) {
                return endpoint;
            }
        }
        return null;
    }

    /** The names (product names) of the contributed endpoints. */
    public static String[] getEndpointsForSAMProject() {
        try {
            return createEndpoints().keySet().toArray(new String[0]);
        } catch (CoreException e) {
            throw new IllegalStateException(e.getStatus().getMessage(), e);
        }
    }

    /** A new selection page for each contributed endpoint that names one, by endpoint name. */
    public static Map<String, CandidateSelectionPage> getWizardPages() {
        Map<String, CandidateSelectionPage> pages = new LinkedHashMap<String, CandidateSelectionPage>();
        try {
            for (IConfigurationElement element : endpointElements()) {
                if (element.getAttribute("page") != null) {
                    AbstractSyncEndpoint endpoint = (AbstractSyncEndpoint) element.createExecutableExtension("class");
                    pages.put(endpoint.getProductInfo().getProductName(),
                        (CandidateSelectionPage) element.createExecutableExtension("page"));
                }
            }
        } catch (CoreException e) {
            throw new IllegalStateException(e.getStatus().getMessage(), e);
        }
        return pages;
    }

    /**
     * Persists the changes the events report: the model is published back to its files in the project
     * (the file's project when project is null). Nothing happens when there are no events or no
     * project.
     */
    public static void fireEvents(List<SCAModelEvent> events, IProject project, IFile file, SyncModel model) {
        if (events == null || events.isEmpty()) {
            return;
        }
        if (project == null && file != null) {
            project = file.getProject();
        }
        if (project == null) {
            return;
        }
        try {
            Publisher.publishSyncModel(model, project);
        } catch (CoreException e) {
            throw new IllegalStateException(e.getStatus().getMessage(), e);
        }
    }

    /** The contributed endpoints by name, in contribution order. */
    private static Map<String, AbstractSyncEndpoint> createEndpoints() throws CoreException {
        Map<String, AbstractSyncEndpoint> endpoints = new LinkedHashMap<String, AbstractSyncEndpoint>();
        for (IConfigurationElement element : endpointElements()) {
            AbstractSyncEndpoint endpoint = (AbstractSyncEndpoint) element.createExecutableExtension("class");
            endpoints.put(endpoint.getProductInfo().getProductName(), endpoint);
        }
        return endpoints;
    }

    private static List<IConfigurationElement> endpointElements() {
        List<IConfigurationElement> result = new ArrayList<IConfigurationElement>();
        IExtensionRegistry registry = RegistryFactory.getRegistry();
        if (registry != null) {
            for (IConfigurationElement element : registry.getConfigurationElementsFor(ENDPOINTS_EXTENSION_POINT)) {
                if ("endpoint".equals(element.getName())) {
                    result.add(element);
                }
            }
        }
        return result;
    }
}

/* Stand-in for the maker's sync-model class SyncModel (not available): the SCA composites of one model
 * (usually read from the .composite files of a project folder), with the lookups that resolve the
 * wiring URIs (promote, target) of those composites to the XMLBeans objects they name. Needs no running
 * platform. */
package com.bea.sync.model;

import com.bea.sync.exception.InternalFailureException;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.osoa.xmlns.sca.x10.Component;
import org.osoa.xmlns.sca.x10.ComponentReference;
import org.osoa.xmlns.sca.x10.ComponentService;
import org.osoa.xmlns.sca.x10.Composite;
import org.osoa.xmlns.sca.x10.Implementation;
import org.osoa.xmlns.sca.x10.JavaImplementation;
import org.osoa.xmlns.sca.x10.Reference;
import org.osoa.xmlns.sca.x10.SCAImplementation;
import org.osoa.xmlns.sca.x10.Service;

public class SyncModel {

    /** composite name -> composite, in the order the composites were added */
    private final Map<String, Composite> composites = new LinkedHashMap<String, Composite>();

    /** composite -> the file it was read from or last published to (XMLBeans objects compare by identity) */
    private final Map<Composite, File> files = new IdentityHashMap<Composite, File>();

    private ProductInfo productInfo;

    /**
     * The composites of this model by name, in the order they were added (for a model read from a
     * folder: reading order). The values are the model's own XMLBeans objects. Read-only view.
     */
    public Map<String, Composite> getComposites() {
        return Collections.unmodifiableMap(composites);
    }

    /** Adds a composite under its name, with the file it was read from. */
    public void addComposite(Composite composite, File file) {
        composites.put(composite.getName(), composite);
        files.put(composite, file);
    }

    /** The file the composite was read from or last published to, or null. */
    public File getCompositeFile(Composite composite) {
        return files.get(composite);
    }

    public void setCompositeFile(Composite composite, File file) {
        files.put(composite, file);
    }

    /** The product the model was read from, or null when unknown. */
    public ProductInfo getProductInfo() {
        return productInfo;
    }

    public void setProductInfo(ProductInfo productInfo) {
        this.productInfo = productInfo;
    }

    /**
     * For a composite-level service: the component service its promote URI "Component[/Service]" names
     * in that composite (the component's first service when the URI names none). Empty when the
     * service promotes nothing or the URI names nothing.
     */
    public WireEndpoint[] findWiredTargets(Composite composite, Service service) {
        List<WireEndpoint> result = new ArrayList<WireEndpoint>();
        WireEndpoint wep = resolveServiceURI(composite, service.getPromote());
        if (wep != null) {
            result.add(wep);
        }
        return result.toArray(new WireEndpoint[0]);
    }

    /**
     * For a component of the composite: one endpoint per target URI "Component[/Service]" of each of the
     * component's references that names a component service of the composite, then one endpoint per
     * composite-level reference whose promote list names a reference of this component
     * ("Component/reference"); the latter carry that composite reference as getReference() and have
     * no component or service.
     */
    public WireEndpoint[] findWiredTargets(Composite composite, Component component) {
        List<WireEndpoint> result = new ArrayList<WireEndpoint>();
        for (ComponentReference ref : component.getReferenceArray()) {
            for (String target : uris(ref.getTarget())) {
                WireEndpoint wep = resolveServiceURI(composite, target);
                if (wep != null) {
                    result.add(wep);
                }
            }
        }
        for (Reference compositeRef : composite.getReferenceArray()) {
            for (String promote : uris(compositeRef.getPromote())) {
                if (promotes(promote, component)) {
                    result.add(new WireEndpoint(null, null, compositeRef));
                    break;
                }
            }
        }
        return result.toArray(new WireEndpoint[0]);
    }

    /**
     * For a composite-level reference: one target per target URI "OtherComposite/Service" that names
     * another composite of this model and one of its composite-level services.
     *
     * @throws InternalFailureException when the composite is not part of this model
     */
    public ReferenceTarget[] findInModelLinks(Composite composite, Reference reference)
        throws InternalFailureException {
        if (!composites.containsValue(composite)) {
            throw new InternalFailureException("Composite " + composite.getName() + " is not part of this model");
        }
        List<ReferenceTarget> result = new ArrayList<ReferenceTarget>();
        for (String target : uris(reference.getTarget())) {
            int slash = target.lastIndexOf('/');
            if (slash <= 0) {
                continue;
            }
            String compositeName = target.substring(0, slash);
            String serviceName = target.substring(slash + 1);
            for (Composite other : composites.values()) {
                if (other != composite && compositeName.equals(other.getName())) {
                    Service service = findByName(other.getServiceArray(), serviceName);
                    if (service != null) {
                        result.add(new ReferenceTarget(other, service));
                    }
                }
            }
        }
        return result.toArray(new ReferenceTarget[0]);
    }

    /**
     * Resolves "Component[/Service]" within the composite: the component named by the whole URI (then
     * its first service), else the component named by the part before the last "/" and its service
     * named by the rest. Null when nothing matches.
     */
    private static WireEndpoint resolveServiceURI(Composite composite, String uri) {
        if (uri == null || uri.length() == 0) {
            return null;
        }
        Component comp = findByName(composite.getComponentArray(), uri);
        if (comp != null) {
            ComponentService[] services = comp.getServiceArray();
            return services.length > 0 ? new WireEndpoint(comp, services[0], null) : null;
        }
        int slash = uri.lastIndexOf('/');
        if (slash <= 0) {
            return null;
        }
        comp = findByName(composite.getComponentArray(), uri.substring(0, slash));
        if (comp == null) {
            return null;
        }
        ComponentService service = findByName(comp.getServiceArray(), uri.substring(slash + 1));
        return service != null ? new WireEndpoint(comp, service, null) : null;
    }

    /**
     * True when the promote URI "Component/reference" names a reference of the given component (the
     * bare "Component" names its first reference).
     */
    private static boolean promotes(String uri, Component component) {
        String name = component.getName();
        if (uri.equals(name)) {
            return component.getReferenceArray().length > 0;
        }
        int slash = uri.lastIndexOf('/');
        return slash > 0 && uri.substring(0, slash).equals(name)
            && findByName(component.getReferenceArray(), uri.substring(slash + 1)) != null;
    }

    private static <T> T findByName(T[] items, String name) {
        for (T item : items) {
            String itemName;
            if (item instanceof Component) {
                itemName = ((Component) item).getName();
            } else if (item instanceof Service) {
                itemName = ((Service) item).getName();
            } else {
                itemName = ((Reference) item).getName();
            }
            if (name.equals(itemName)) {
                return item;
            }
        }
        return null;
    }

    /** The items of an XMLBeans list attribute (promote, target) as strings; empty when unset. */
    private static List<String> uris(List<?> list) {
        List<String> result = new ArrayList<String>();
        if (list != null) {
            for (Object o : list) {
                result.add(o.toString());
            }
        }
        return result;
    }

    /**
     * Maps an implementation to the files it names, as project-relative paths.
     */
    public static class Extension {

        /**
         * implementation.composite name="X" names "X.composite"; implementation.java class="a.b.C" names
         * "a/b/C.java". Other implementations name no files (empty array).
         */
        public static String[] getURIsInExtension(Implementation impl) {
            if (impl instanceof SCAImplementation) {
                String name = ((SCAImplementation) impl).getName();
                if (name != null && name.length() > 0) {
                    return new String[] { name + ".composite" };
                }
            } else if (impl instanceof JavaImplementation) {
                String cls = ((JavaImplementation) impl).getClass1();
                if (cls != null && cls.length() > 0) {
                    int inner = cls.indexOf('$');
                    if (inner > 0) {
                        cls = cls.substring(0, inner);
                    }
                    return new String[] { cls.replace('.', '/') + ".java" };
                }
            }
            return new String[0];
        }
    }
}

/* Stand-in for the maker's sync-model class ModelIdentifier (not available): names one model (for
 * example a service or a composite) that a sync endpoint can read into a SyncModel. */
package com.bea.sync.read;

public final class ModelIdentifier {

    private final String name;

    public ModelIdentifier(String name) {
        if (name == null) {
            throw new NullPointerException("name");
        }
        this.name = name;
    }

    public String getName() {
        return name;
    }
}

/* Stand-in for the maker's sync-model class ProductInfo (not available): the name and version of the
 * product a sync endpoint reads models from. */
package com.bea.sync.model;

public final class ProductInfo {

    private final String productName;
    private final String productVersion;

    public ProductInfo(String productName, String productVersion) {
        this.productName = productName;
        this.productVersion = productVersion;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductVersion() {
        return productVersion;
    }
}

/*
 * A product on sale, read-only through getters. The pay screen sends getId when it confirms an
 * order. The prices are BigDecimal, so decimal amounts stay exact, and the features the product
 * grants are listed.
 */
package com.dravetix.core.net.common.vo;

import java.math.BigDecimal;
import java.util.List;

public class ProductVO {
    private long id;
    private String name;
    private String description;
    /**
     * This is the earlier price, shown next to price; it is not used in any calculation here.
     */
    private BigDecimal oldPrice;
    private BigDecimal price;
    private List<ProductFeatureVO> productFeatures;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public BigDecimal getOldPrice() {
        return oldPrice;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public List<ProductFeatureVO> getProductFeatures() {
        return productFeatures;
    }
}

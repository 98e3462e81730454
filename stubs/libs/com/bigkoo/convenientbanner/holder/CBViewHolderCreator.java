package com.bigkoo.convenientbanner.holder;

/**
 * Stand-in for ConvenientBanner's holder factory (com.bigkoo.convenientbanner, not served by any
 * registry): one new Holder per page.
 */
public interface CBViewHolderCreator {
    Holder createHolder();
}

package com.google.purchase.alipay;

/**
 * One product of Products.
 */
public final class ProductDetail {
}

/*
 * Holds a package-visible list of ProductDetail entries, starting empty.
 */
package com.google.purchase.alipay;

import java.util.ArrayList;

public final class Products {
	ArrayList<ProductDetail> details = new ArrayList<ProductDetail>();

}

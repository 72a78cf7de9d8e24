/*
 * Empty class with no fields or methods.
 */
package com.wb.tower.util;

public class Constant {
}

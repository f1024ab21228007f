/*
 * Declares an empty public utility class with no members.
 */
package com.obretor.utils;

public class DongTaiLoadDataUtil {
}

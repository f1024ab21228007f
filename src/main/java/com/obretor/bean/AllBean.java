/*
 * Empty class with no fields or methods, so an instance holds no data.
 */
package com.obretor.bean;

public class AllBean {
}

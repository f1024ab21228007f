/*
 * Declares a public class with no fields or methods.
 */
package com.obretor.bean.old;

public class OrderDayShowListBean {

}

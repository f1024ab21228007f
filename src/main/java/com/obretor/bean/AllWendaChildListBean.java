/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.obretor.bean;

public class AllWendaChildListBean {
}

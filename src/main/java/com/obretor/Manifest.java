/*
 * Holds the package-scoped custom permission names used for receiving and processing push messages
 * and for read and write access to the push provider.
 */
package com.obretor;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
  public static final class permission {
    public static final String MIPUSH_RECEIVE = "com.obretor.permission.MIPUSH_RECEIVE";
    public static final String PROCESS_PUSH_MSG = "com.obretor.permission.PROCESS_PUSH_MSG";
    public static final String PUSH_PROVIDER = "com.obretor.permission.PUSH_PROVIDER";
    public static final String PUSH_WRITE_PROVIDER = "com.obretor.permission.PUSH_WRITE_PROVIDER";
  }
}

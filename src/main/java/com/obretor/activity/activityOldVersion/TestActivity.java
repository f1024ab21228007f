/*
 * Declares an empty class with no members and no supertype.
 */
package com.obretor.activity.activityOldVersion;

public class TestActivity  {
}

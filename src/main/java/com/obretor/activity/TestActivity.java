/*
 * Declares TestActivity as an empty class with no members.
 */
package com.obretor.activity;

public class TestActivity {
}

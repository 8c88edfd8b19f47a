/*
 * Declares an empty public class with no fields or methods.
 */
package com.u8.sdk;

public class PayFactory {
}

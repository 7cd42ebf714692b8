/*
 * Empty public class with no fields or methods beyond its implicit public no-argument constructor.
 */
package com.vallavan.lib.pay.common;

public class LetoCommonPay {
}

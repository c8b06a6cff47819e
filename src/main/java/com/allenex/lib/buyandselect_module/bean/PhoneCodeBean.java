/*
 * Declares no fields or methods, so every instance carries no data.
 */
package com.allenex.lib.buyandselect_module.bean;

public class PhoneCodeBean {
}

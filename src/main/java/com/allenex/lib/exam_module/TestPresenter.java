/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.allenex.lib.exam_module;

public class TestPresenter {
}

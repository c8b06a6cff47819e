/*
 * Requires implementers to supply a letter-name string through getLetterName.
 */
package com.allenex.app.dongaoacc.newVersion.bean;

public interface SideBase {
    String getLetterName();
}

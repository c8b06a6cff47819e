/*
 * Extends IStatusView with no members of its own; the Rx helpers and error handlers accept this
 * type.
 */
package com.allenex.lib.live_module.mvp;

public interface IView extends IStatusView {

}

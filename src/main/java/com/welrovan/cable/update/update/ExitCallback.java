/*
 * A callback with one method, exit(), which takes no arguments.
 */
package com.welrovan.cable.update.update;

public interface ExitCallback {
   void exit();
}
